package ee.talrolor.tse.v11.internal.dto.storageparams;

/** The server's share d1'' (a KTK-encrypted JWE) and the client's modulus n1. */
public final class SubmitClientSecondPartStateStorageParams extends CreateStartKeyOperationStateStorageParams {
    private final String clientSecondPart;
    private final String clientModulus;

    public SubmitClientSecondPartStateStorageParams(String clientSecondPart, String clientModulus) {
        this.clientSecondPart = clientSecondPart;
        this.clientModulus = clientModulus;
    }

    public String getClientSecondPart() {
        return clientSecondPart;
    }

    public String getClientModulus() {
        return clientModulus;
    }
}
