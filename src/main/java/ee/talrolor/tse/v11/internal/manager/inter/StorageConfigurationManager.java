package ee.talrolor.tse.v11.internal.manager.inter;

import android.content.Context;

import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoLibInternal;

import java.util.List;

/** Chooses the storage of the TSE's crypto library from its properties. */
public interface StorageConfigurationManager {
    void configure(Context context, CryptoLibInternal cryptoLib, boolean hardwareKeyStoreBasedStorageEncryptionEnabled,
            String hardwareKeyStoreBasedStorageEncryptionPreferredType,
            List<String> hardwareKeyStoreBasedStorageEncryptionBlocklist);

    String getSelectedStorageName();
}
