package nl.galtatia.iddoc.connector.api

import nl.galtatia.logging.data.LogMessage

/**
 * A session that forwards log messages to the document server's analytics.
 */
interface AnalyticsSender {
    fun sendAnalytics(logMessage: LogMessage)
}
