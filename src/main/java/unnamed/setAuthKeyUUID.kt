/*
 * Builds a session-received analytics event from the fixed app, library name and device, plus the
 * features read from featureSource at each call. Features that change between calls therefore show
 * up in later events.
 */
package unnamed

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.App
import nl.galtatia.analytics.models.Device
import nl.galtatia.analytics.models.LibFeature
import nl.galtatia.analytics.models.SessionReceivedData
import nl.galtatia.analytics.models.SessionReceivedEvent
import nl.galtatia.analytics.utils.AnalyticsUtils

class setAuthKeyUUID(
    private val libraryName: String,
    private val featureSource: setAESKeyStoreTestResult,
    private val app: App,
    private val device: Device
) : (AnalyticsManager.SessionEventData) -> SessionReceivedEvent {
    override fun invoke(session: AnalyticsManager.SessionEventData): SessionReceivedEvent {
        // If featureSource.features is null, keys stays null and that null is passed on to getLib.
        val keys =
            featureSource.features?.entries?.map {
                // Both casts throw ClassCastException if any entry's key or value is not a String.
                val key = it.key as String
                val value = it.value as String

                key to LibFeature(value)
            }?.let { showConnectionError.pairsToMap(it) }

        val data = SessionReceivedData(app, AnalyticsUtils.getLib(libraryName, keys), device)
        return SessionReceivedEvent(session, data)
    }
}
