package unnamed

import com.pelmelin.core.repositories.SessionRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import nl.galtatia.iddoc.connector.api.CompletionHandler
import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Keeps the session that the document server started and resumes the waiting session retrieval with it.
 */
class NewSessionSuccessCallback(
    private val sessionRepository: SessionRepository,
    private val continuation: Continuation<ReadIDSession?>,
) : CompletionHandler {
    override fun requestSucceeded(session: ReadIDSession?) {
        sessionRepository.storeReadIDSession(session)
        continuation.resume(session)
    }
}
