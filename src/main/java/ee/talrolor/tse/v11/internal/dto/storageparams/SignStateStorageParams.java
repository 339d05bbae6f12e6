package ee.talrolor.tse.v11.internal.dto.storageparams;

/** The client's signature share of a transaction hash, with the scheme, hash and salt it was made for. */
public final class SignStateStorageParams extends CreateStartKeyOperationStateStorageParams {
    private final String transactionUUID;
    private final String signatureShare;
    private final String signatureSalt;
    private final String signatureScheme;
    private final String digest;
    private final String digestAlgorithm;

    public SignStateStorageParams(String transactionUUID, String signatureShare, String signatureSalt,
            String signatureScheme, String digest, String digestAlgorithm) {
        this.transactionUUID = transactionUUID;
        this.signatureShare = signatureShare;
        this.signatureSalt = signatureSalt;
        this.signatureScheme = signatureScheme;
        this.digest = digest;
        this.digestAlgorithm = digestAlgorithm;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    public String getSignatureShare() {
        return signatureShare;
    }

    public String getSignatureSalt() {
        return signatureSalt;
    }

    public String getSignatureScheme() {
        return signatureScheme;
    }

    public String getDigest() {
        return digest;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }
}
