package ee.talrolor.tse.v11.internal.dto.storageparams;

/** Clone detection sends only the one-time password and the nonce. */
public final class RefreshCloneDetectionStateStorageParams extends CreateStartKeyOperationStateStorageParams {
}
