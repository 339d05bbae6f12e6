package ee.talrolor.tse.v11.internal.inter;

import android.util.Pair;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;
import ee.talrolor.tse.v11.inter.dto.InvalidCompositeModulusOperation;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.internal.dto.Key;
import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateMeta;
import ee.talrolor.tse.v11.internal.dto.KeyStateOperationType;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.CreateStartKeyOperationStateStorageParams;

/** The stored keys, their states and metadata, and their freshness tokens. */
public interface KeyStorageAccess {
    void finishKeyStateOperation(String traceId, String keyStateId, String keyId, String accountUUID, String keyType,
            String responsePayload, String payloadEncoding) throws StorageException;

    void initializeKey(String keyId, Key key) throws StorageException;

    Key getKey(String keyId);

    KeyState getKeyStateById(String keyStateId);

    KeyState getKeyStateByKeyId(String keyId);

    KeyStateMeta getKeyStateMetaById(String keyStateMetaId);

    KeyStateMeta getKeyStateMetaByKeyStateId(String keyStateId);

    void initializeKeyState(String keyStateId, String keyId, String accountUUID, String keyType, String oneTimePassword)
            throws StorageException;

    Pair<KeyState, KeyStateMeta> startKeyStateOperation(String traceId, String keyStateId, String keyId,
            String accountUUID, String keyType, KeyStateOperationType keyOperationType, String payloadNonce,
            SZRequestDataVersion szRequestDataVersion, CreateStartKeyOperationStateStorageParams params)
            throws StorageException;

    void rollbackKeyStateOperation(String traceId, String keyStateId, String keyId, String accountUUID, String keyType)
            throws StorageException;

    void updateFreshnessToken(String keyStateId, String freshnessToken) throws StorageException;

    String consumeFreshnessToken(String keyStateId) throws StorageException;

    void updateKeyStateMeta(KeyStateMeta keyStateMeta) throws StorageException;

    void deleteKeyAndRelatedObjects(String keyId) throws StorageException;

    void rekey(String keyId, String newCompositeModulus, int compositeModulusBits)
            throws StorageException, NoSuchKeysException, InvalidCompositeModulusOperation;

    String getCompositeModulusForKey(String keyId) throws InvalidCompositeModulusOperation, NoSuchKeysException;

    boolean setMissingCompositeModulusForKey(String keyId, String compositeModulus)
            throws NoSuchKeysException, CompositeModulusValidationFailedException, StorageException;
}
