package nl.galtatia.iddoc.connector.api;

import nl.galtatia.mrtd.util.ErrorHandler;

/**
 * A ReadID session kept by the document server, to which the client commits what it read.
 */
public interface Committable {
    /**
     * How far the session's commit has come.
     */
    enum CommitStatus {
        UNCOMMITTED,
        SENDING,
        COMMITTED
    }

    void commit(CompletionHandler completionHandler, ErrorHandler errorHandler);

    CommitStatus getCommitStatus();
}
