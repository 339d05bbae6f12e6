package nl.galtatia.analytics

import android.content.Context
import nl.galtatia.analytics.models.LibFeature
import nl.galtatia.analytics.models.SessionCreatedSdkData
import nl.galtatia.analytics.models.SessionCreatedSdkEvent
import nl.galtatia.analytics.utils.AnalyticsUtils

/**
 * The analytics of a session that the SDK made on the device (client-only): no document server, so no base URL.
 */
object ClientOnlyAnalyticsManager {
    fun sendSessionCreatedSdkEvent(sessionId: String, context: Context, features: Map<String, LibFeature>?) {
        val app = AnalyticsUtils.getApp(context)
        val lib = AnalyticsUtils.getLib("", features ?: emptyMap()).copy(baseUrl = null)
        val device = AnalyticsUtils.getDevice(context)
        AnalyticsManager.sendEvent(SessionCreatedSdkEvent::class, sessionId) {
            SessionCreatedSdkEvent(it, SessionCreatedSdkData(app, lib, device))
        }
    }
}
