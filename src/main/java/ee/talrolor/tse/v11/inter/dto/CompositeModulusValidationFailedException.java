package ee.talrolor.tse.v11.inter.dto;


public class CompositeModulusValidationFailedException extends RuntimeException {
    public CompositeModulusValidationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
