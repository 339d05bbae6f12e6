package ee.talrolor.smartid.storage.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.lang.reflect.Type;

/**
 * The service's storage: the app's SharedPreferences, values as JSON.
 */
public class ServiceStorageImpl implements ServiceStorage {
    private static final String STORAGE_NAME = "ee.talrolor.smartid.storage";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ServiceStorageImpl(Context context) {
        this.preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void storeData(String key, Object value) throws StorageException {
        String json = value != null ? gson.toJson(value) : null;
        if (!preferences.edit().putString(key, json).commit()) {
            throw new StorageException(1, "Unable to store a value to device storage");
        }
    }

    @Override
    public <T> T retrieveData(String key, Type type) {
        String json = preferences.getString(key, null);
        return json != null ? gson.fromJson(json, type) : null;
    }

    @Override
    public void removeData(String key) throws StorageException {
        if (!preferences.edit().remove(key).commit()) {
            throw new StorageException(3, "Unable to remove a value from device storage");
        }
    }
}
