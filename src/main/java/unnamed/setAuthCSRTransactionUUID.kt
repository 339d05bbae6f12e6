package unnamed

import nl.galtatia.analytics.AnalyticsManager

/**
 * Never returns normally; only cancellation or an exception from sendEvents or the delay ends this
 * loop.
 */
suspend fun ReadIDViewModel.setAuthCSRTransactionUUID(analytics: AnalyticsManager) {
    // Sends the pending events, then waits the configured delay, for as long as the coroutine lives.
    while (true) {
        analytics.sendEvents()
        setProgressPercentage.delay(analytics.sendDelay)
    }
}
