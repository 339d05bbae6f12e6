package unnamed

import nl.galtatia.iddoc.connector.model.ClientServerReadIDSession
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import nl.galtatia.iddoc.connector.api.CompletionHandler
import nl.galtatia.mrtd.util.ErrorHandler

/**
 * Starts a client-server session: the server's client configuration, then a challenge, whose token authorizes the
 * session's later calls. The handlers hear the end on the main thread.
 */
class CreateSessionTask(
    private val sessionCreator: ServerClient,
    private val context: Context,
    private val completionHandler: CompletionHandler,
    private val errorHandler: ErrorHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val clientConfiguration = sessionCreator.fetchConfig()
            val challenge = sessionCreator.fetchChallenge()
            val session = ClientServerReadIDSession(
                context,
                sessionCreator.configuration,
                challenge,
                clientConfiguration,
                (challenge as? TimedChallenge)?.value,
            )
            sessionCreator.handler.post { completionHandler.requestSucceeded(session) }
        } catch (e: Exception) {
            sessionCreator.handler.post { errorHandler.onError(e) }
        }
    }
}
