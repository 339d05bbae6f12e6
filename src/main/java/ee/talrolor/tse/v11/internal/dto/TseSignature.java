package ee.talrolor.tse.v11.internal.dto;

/** The final signature that the secure zone returns, with the scheme and digest it says it used. */
public final class TseSignature {
    private String signatureScheme;
    private String digestAlgorithm;
    private String value;

    public String getSignatureScheme() {
        return signatureScheme;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public String getValue() {
        return value;
    }
}
