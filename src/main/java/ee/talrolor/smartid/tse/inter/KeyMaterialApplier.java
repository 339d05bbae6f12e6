package ee.talrolor.smartid.tse.inter;

/**
 * Receives the key material (the client modulus n1) that goes to the server.
 */
public interface KeyMaterialApplier {
    void applyN1(String n1);
}
