package ee.talrolor.smartid.storage.tse.v11;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.lang.reflect.Type;

/**
 * The v11 engine's storage as the key migrations write it: the same SharedPreferences, JSON values
 * and key prefix that the engine's storage configuration gives its crypto library.
 */
public final class TseStorageOpV11 implements StorageOp {
    private static final String STORAGE_NAME = "ee.talrolor.tse.v11.storage";
    private static final String KEY_PREFIX = "ee.talrolor.tse.v11._";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TseStorageOpV11(Context context) {
        this.preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void storeData(String key, Object value) throws StorageException {
        String json = value != null ? gson.toJson(value) : null;
        if (!preferences.edit().putString(KEY_PREFIX + key, json).commit()) {
            throw new StorageException(1, "Unable to store a value to device storage");
        }
    }

    @Override
    public <T> T retrieveData(String key, Type type) {
        String json = preferences.getString(KEY_PREFIX + key, null);
        return json != null ? gson.fromJson(json, type) : null;
    }

    @Override
    public void removeData(String key) throws StorageException {
        if (!preferences.edit().remove(KEY_PREFIX + key).commit()) {
            throw new StorageException(3, "Unable to remove a value from device storage");
        }
    }
}
