/*
 * Sets up a reading session from the connector configuration and a server challenge, and reports
 * the result on the root's handler. start fetches the client configuration, derives analytics
 * credentials and the events URL, and checks the server certificate against the configured pins.
 * It then fetches a challenge to build the DeviceLinkParams that go to the completion handler. Any
 * failure along the way, including a failed pin check, is caught and posted to the error handler.
 */
package unnamed

import android.content.Context

import java.net.URL

import nl.galtatia.analytics.AccessCredentials
import nl.galtatia.analytics.AnalyticsConfiguration
import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.SessionReceivedEvent
import nl.galtatia.analytics.utils.AnalyticsUtils
import nl.galtatia.iddoc.connector.api.CompletionHandler
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration.AuthMethod
import nl.galtatia.mrtd.util.ErrorHandler

class ReadIdSessionStarter(
    private val root: AttestationRoot,
    private val context: Context,
    private val completionHandler: CompletionHandler,
    private val errorHandler: ErrorHandler,
) {

    suspend fun start() {
        try {
            val configResponse = root.fetchConfig()
            val connectorConfig = root.configuration
            connectorConfig.authMethod.let {
                // Only ACCESS_KEY and OAUTH produce credentials, and only when the matching
                // configured value is non-null; every other case sets them to null.
                AnalyticsConfiguration.accessCredentials = when (it) {
                    AuthMethod.ACCESS_KEY -> connectorConfig.accessKey?.let { it1 ->
                        AccessCredentials.AccessKey(
                            it1
                        )
                    }
                    AuthMethod.MRTD_ATTESTATION -> null
                    AuthMethod.NONE -> null
                    AuthMethod.OAUTH -> connectorConfig.oAuthToken?.let { it1 ->
                        AccessCredentials.OAuthToken(
                            it1
                        )
                    }
                    null -> null
                }
            }
            val baseURL = connectorConfig.baseURL
            val eventsPath = configResponse.eventsPath
            // The anchored regex matches only when the first path segment has no colon, so
            // "v1/events" qualifies and "http:/x" does not.
            val regexMatch = eventsPath?.split("/")?.firstOrNull()?.let { Regex("^((?!:).)*\$").containsMatchIn(it) } ?: false
            AnalyticsConfiguration.postEventsUrl = eventsPath?.let { path ->
                when {
                    path.isEmpty() -> null
                    path.startsWith("https", true) -> path
                    // A leading slash keeps the base URL's scheme, host and port but drops its
                    // path, so a base path of /api with an events path of /events yields just
                    // /events on that host.
                    path.startsWith("/") -> URL(baseURL.protocol, baseURL.host, baseURL.port, "").toString() + path
                    path.startsWith(".") -> null
                    regexMatch -> {
                        val u = baseURL.toString()
                        // A relative path is appended to the full base URL, with a slash inserted
                        // only if the base URL lacks one.
                        if (u.endsWith("/")) u + path else u + "/" + path
                    }
                    else -> null
                }
            }
            val certificate = configResponse.certificate
            // When pins are configured, a missing certificate aborts; otherwise isPinned decides,
            // and either SessionCreationException reaches the catch below.
            if (connectorConfig.applicationLevelTransportPins.isNotEmpty() && certificate == null) {
                throw SessionCreationException("Not creating ReadIDSession, server did not send certificate in client configuration")
            } else if (!AttestedKeymaster.isPinned(
                    certificate,
                    connectorConfig.applicationLevelTransportPins
                )
            ) {
                throw SessionCreationException("Not creating ReadIDSession, no valid pin for server certificate found")
            }
            val challenge = root.fetchChallenge()
            val deviceParams = DeviceLinkParams(
                context,
                connectorConfig,
                challenge,
                configResponse,
                challenge.serverTimeOffset
            )
            val sessionID = deviceParams.sessionId
            AnalyticsManager.configureWithAppContext(context)
            val sessionMetadata = SessionMetadata(
                baseURL.toString(),
                configResponse,
                AnalyticsUtils.getApp(context),
                AnalyticsUtils.getDevice(context)
            )

            AnalyticsManager.sendEvent(SessionReceivedEvent::class, sessionID, sessionMetadata)
            // Both outcomes are posted to root.handler, so the callbacks run on that handler's
            // thread rather than on the coroutine's.
            root.handler.post {
                completionHandler.requestSucceeded(deviceParams)
            }
        } catch (t: Throwable) {
            root.handler.post {
                errorHandler.onError(t)
            }
        }
    }
}
