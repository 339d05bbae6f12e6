package ee.talrolor.tse.v11.cryptolib.internal.inter;

public interface ReKeyOpInternal {
    boolean verifyReKeyCompositeModulusReplacement(String clientModulusBase64, String newCompositeModulus);
}
