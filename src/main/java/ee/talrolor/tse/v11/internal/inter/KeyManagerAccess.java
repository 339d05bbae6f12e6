package ee.talrolor.tse.v11.internal.inter;

import ee.talrolor.tse.v11.internal.dto.EncryptKeyWrapper;

/** The key manager as the key-state side sees it: the key storage, and the PIN-encrypted keys waiting for the server. */
public interface KeyManagerAccess extends KeyStorageAccess {
    EncryptKeyWrapper loadEncryptedKey(String id);

    void removeEncryptedKey(String id);

    void removeAllExpiredEncryptedKeys();
}
