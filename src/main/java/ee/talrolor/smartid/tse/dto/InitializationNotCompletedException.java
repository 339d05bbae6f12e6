package ee.talrolor.smartid.tse.dto;


public class InitializationNotCompletedException extends IllegalStateException {
    public InitializationNotCompletedException(String message) {
        super(message);
    }
}
