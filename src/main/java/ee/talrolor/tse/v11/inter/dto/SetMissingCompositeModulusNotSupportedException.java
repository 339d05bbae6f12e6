package ee.talrolor.tse.v11.inter.dto;


public class SetMissingCompositeModulusNotSupportedException extends UnsupportedOperationException {
    public SetMissingCompositeModulusNotSupportedException(String message) {
        super(message);
    }
}
