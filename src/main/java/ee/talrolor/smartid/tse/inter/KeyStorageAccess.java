/*
 * Declares storage operations for keys, key states, their metadata and per-key freshness tokens,
 * and leaves the implementation to other classes. Every method except the get lookups declares
 * StorageException. A key-state operation is named by keyStateId and referenceId, which start,
 * finish and rollback all take. The token and nonce given to start are passed again to rollback.
 */
package ee.talrolor.smartid.tse.inter;

import androidx.core.util.Pair;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.dto.Key;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;

public interface KeyStorageAccess {
    Pair<KeyState, KeyStateMeta> startKeyStateOperation(String keyStateId, String referenceId, int payment, String pubKeyHash, String keyAlgoId, String freshnessToken, String token, String nonce, String responseData, String responseDataEncoding, String responseDataSignature, String responseDataSignAlgoId) throws StorageException;
    void finishKeyStateOperation(String keyStateId, String referenceId, String responseData, String responseDataEncoding, String responseDataSignature, String responseDataSignAlgoId) throws StorageException;
    void rollbackKeyStateOperation(String keyStateId, String referenceId, String token, String nonce) throws StorageException;

    void updateFreshnessToken(String pubKeyHash, String freshnessToken) throws StorageException;
    /**
     * Paired with updateFreshnessToken through the same pubKeyHash, and returns the stored token
     * as a String.
     */
    String consumeFreshnessToken(String pubKeyHash) throws StorageException;

    KeyState getKeyStateByKeyId(String keyId);

    KeyState getKeyStateById(String keyStateId);

    Key getKey(String keyId);

    KeyStateMeta getKeyStateMetaById(String keyStateId);

    KeyStateMeta getKeyStateMetaByKeyStateId(String keyStateId);

    void updateKeyStateMeta(KeyStateMeta keyStateMeta) throws StorageException;

    void deleteKeyAndRelatedObjects(String keyId) throws StorageException;

    void initializeKey(String pubKeyHash, Key key) throws StorageException;

    void initializeKeyState(String keyId, String keyStateId, String serialNo, String keyAlgoId, String keySignAlgoId) throws StorageException;
}
