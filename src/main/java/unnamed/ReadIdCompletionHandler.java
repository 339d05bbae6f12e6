/*
 * Bridges a callback-style ID read to a coroutine: on success it saves the ReadIDSession in the
 * session repository and resumes the waiting continuation with it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import nl.galtatia.iddoc.connector.api.CompletionHandler;
import nl.galtatia.mrtd.model.ReadIDSession;

public final class ReadIdCompletionHandler implements CompletionHandler {
    private com.pelmelin.core.repositories.SessionRepository sessionRepository;
    private Continuation<? super ReadIDSession> continuation;

    public ReadIdCompletionHandler(com.pelmelin.core.repositories.SessionRepository sessionRepository, Continuation<? super ReadIDSession> continuation) {
        this.sessionRepository = sessionRepository;
        this.continuation = continuation;
    }

    @Override
    public final void requestSucceeded(ReadIDSession readIDSession) {
        // Storing comes before resuming, so code that runs once the coroutine continues can find
        // the session in the repository.
        this.sessionRepository.getReadIDDataRepository().setReadIDSession(readIDSession);
        // A successful kotlin.Result is its value itself.
        this.continuation.resumeWith(readIDSession);
    }
}
