package nl.galtatia.iddoc.connector.data.orchestration;

/**
 * The error body of an orchestration answer.
 */
public class ErrorResponse {
    private final String message;

    public ErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
