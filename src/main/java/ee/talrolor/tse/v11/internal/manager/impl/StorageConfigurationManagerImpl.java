package ee.talrolor.tse.v11.internal.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoLibInternal;
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.inter.StorageConfigurationManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gives the crypto library its storage: the app's SharedPreferences, values as JSON, keys under
 * the prefix "ee.talrolor.tse.v11._". A storage encrypted with a hardware key store is not
 * available here, so a request for it (hardwareKeyStoreBasedStorageEncryptionEnabled) falls back
 * to this storage, and the log says so.
 */
public class StorageConfigurationManagerImpl implements StorageConfigurationManager {
    private static final String STORAGE_NAME = "ee.talrolor.tse.v11.storage";
    private final Log log = Log.getInstance(this);
    private String selectedStorageName;

    @Override
    public void configure(Context context, CryptoLibInternal cryptoLib, boolean hardwareKeyStoreBasedStorageEncryptionEnabled,
            String hardwareKeyStoreBasedStorageEncryptionPreferredType,
            List<String> hardwareKeyStoreBasedStorageEncryptionBlocklist) {
        if (hardwareKeyStoreBasedStorageEncryptionEnabled) {
            log.w("configure - hardware key store based storage encryption ("
                    + hardwareKeyStoreBasedStorageEncryptionPreferredType + ") is not available, using clear text storage");
        }
        cryptoLib.setStorageOpImpl(new SharedPreferencesStorageOp(context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)));
        selectedStorageName = "SharedPreferences(" + STORAGE_NAME + ")";
    }

    @Override
    public String getSelectedStorageName() {
        return selectedStorageName;
    }

    private static final class SharedPreferencesStorageOp implements StorageOp {
        private final SharedPreferences preferences;
        private final Gson gson = new Gson();

        SharedPreferencesStorageOp(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        private static String toStorageKey(String key) {
            return "ee.talrolor.tse.v11._" + key;
        }

        @Override
        public void storeData(String key, Object value) throws StorageException {
            String json = value != null ? gson.toJson(value) : null;
            if (!preferences.edit().putString(toStorageKey(key), json).commit()) {
                throw new StorageException(1, "Unable to store a value to device storage. Check if there is space on the disk");
            }
        }

        @Override
        public <T> T retrieveData(String key, Type type) {
            String json = preferences.getString(toStorageKey(key), null);
            return json != null ? gson.fromJson(json, type) : null;
        }

        @Override
        public void removeData(String key) throws StorageException {
            if (!preferences.edit().remove(toStorageKey(key)).commit()) {
                throw new StorageException(3, "Unable to remove a value from device storage");
            }
        }
    }
}
