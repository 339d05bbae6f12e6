package ee.talrolor.tse.v11.inter.dto;


public class InitTseException extends Exception {
    private final long errorCode;

    public InitTseException(long errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
