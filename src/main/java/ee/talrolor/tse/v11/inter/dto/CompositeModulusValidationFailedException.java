package ee.talrolor.tse.v11.inter.dto;


public class CompositeModulusValidationFailedException extends Exception {
    public CompositeModulusValidationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
