package ee.talrolor.tse.v11.inter.dto;


public class CompositeModulusValidationFailedException extends RuntimeException {
    public CompositeModulusValidationFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Reported as an invalid composite modulus (1056). */
    public long getErrorCode() {
        return 1056L;
    }
}
