package ee.talrolor.tse.v11.inter.dto;


public class InitializationNotCompletedException extends IllegalStateException {
    public InitializationNotCompletedException(String message) {
        super(message);
    }
}
