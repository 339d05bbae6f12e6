package unnamed;

import nl.galtatia.iddoc.connector.api.CompletionHandler;
import nl.galtatia.mrtd.model.ReadIDSession;

public final class ReadIdCompletionHandler implements CompletionHandler {
    private com.pelmelin.core.repositories.SessionRepository sessionRepository;
    private LoggingRepository continuation;

    public ReadIdCompletionHandler(com.pelmelin.core.repositories.SessionRepository sessionRepository, LoggingRepository continuation) {
        this.sessionRepository = sessionRepository;
        this.continuation = continuation;
    }

    @Override
    public final void requestSucceeded(ReadIDSession readIDSession) {
        this.sessionRepository.readIDDataRepository.setReadIDSession(readIDSession);
        kotlin.Result.Companion companion = kotlin.Result.Companion;
        this.continuation.resumeWith(kotlin.Result.constructor_impl(readIDSession));
    }
}
