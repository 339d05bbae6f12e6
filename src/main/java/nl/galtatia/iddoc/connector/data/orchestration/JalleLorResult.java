package nl.galtatia.iddoc.connector.data.orchestration;

/**
 * An orchestration answer about liveness, with the liveness service's response when there is one.
 */
public class JalleLorResult<T> extends OrchestrationResult {
    private final T jallelorResponse;

    public JalleLorResult(State state, T jallelorResponse, ErrorResponse error) {
        super(state, error);
        this.jallelorResponse = jallelorResponse;
    }

    public T getJallelorResponse() {
        return jallelorResponse;
    }
}
