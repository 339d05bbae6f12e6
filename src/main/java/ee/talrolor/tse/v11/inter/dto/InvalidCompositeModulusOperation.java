package ee.talrolor.tse.v11.inter.dto;


public class InvalidCompositeModulusOperation extends Exception {
    private final long errorCode;

    public InvalidCompositeModulusOperation(long errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
