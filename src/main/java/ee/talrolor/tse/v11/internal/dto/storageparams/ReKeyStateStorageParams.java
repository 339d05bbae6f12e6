package ee.talrolor.tse.v11.internal.dto.storageparams;

/** The re-key process that the request belongs to. */
public final class ReKeyStateStorageParams extends CreateStartKeyOperationStateStorageParams {
    private final String reKeyProcessUUID;

    public ReKeyStateStorageParams(String reKeyProcessUUID) {
        this.reKeyProcessUUID = reKeyProcessUUID;
    }

    public String getReKeyProcessUUID() {
        return reKeyProcessUUID;
    }
}
