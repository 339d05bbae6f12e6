package nl.galtatia.iddoc.connector.data.orchestration;

/**
 * The orchestration service's answer: the state it reports and, for a failure, its error body.
 */
public class OrchestrationResult {
    public enum State {
        SUCCESS,
        ERROR
    }

    private final State state;
    private final ErrorResponse error;

    public OrchestrationResult(State state, ErrorResponse error) {
        this.state = state;
        this.error = error;
    }
}
