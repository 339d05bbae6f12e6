package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;

/**
 * The stored keys, key states and PIN-encrypted keys, as KeyStateManager reaches them through
 * KeyManager (which hands the storage calls on to KeyStorage).
 */
public interface KeyManagerAccess extends KeyStorageAccess {
    EncryptKeyWrapper loadEncryptedKey(String id);

    void removeEncryptedKey(String keyId);
}
