package ee.talrolor.tse.v11.internal.manager.inter;

import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.ReKeyStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.RefreshCloneDetectionStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SignStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SubmitClientSecondPartStateStorageParams;

/** Builds the active state of each operation, with its request payload encrypted to the key's TEK. */
public interface KeyStateFactory {
    KeyState createSubmitSignatureState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, SignStateStorageParams params);

    KeyState createRefreshCloneDetectionState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, RefreshCloneDetectionStateStorageParams params);

    KeyState createSubmitClientSecondPartState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, SubmitClientSecondPartStateStorageParams params);

    KeyState createReKeyState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, ReKeyStateStorageParams params);

    /** The key that a state is built for: ids, type, TEK, size and secure zone. */
    final class Key {
        private final String keyId;
        private final String keyType;
        private final String keyUUID;
        private final byte[] dhDerivedKeyMaterial;
        private final int keySize;
        private final String szId;

        public Key(String keyId, String keyType, String keyUUID, byte[] dhDerivedKeyMaterial, int keySize, String szId) {
            this.keyId = keyId;
            this.keyType = keyType;
            this.keyUUID = keyUUID;
            this.dhDerivedKeyMaterial = dhDerivedKeyMaterial;
            this.keySize = keySize;
            this.szId = szId;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getKeyUUID() {
            return keyUUID;
        }

        public byte[] getDhDerivedKeyMaterial() {
            return dhDerivedKeyMaterial;
        }

        public int getKeySize() {
            return keySize;
        }

        public String getSzId() {
            return szId;
        }
    }
}
