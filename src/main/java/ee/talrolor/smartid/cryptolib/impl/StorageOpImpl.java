/*
 * Persists objects as JSON strings in Android SharedPreferences and reads them back as a requested
 * type, using a separate preferences file for each tag. storeData serializes with a Gson instance
 * that has a Bundle adapter and writes the string under a key derived from the tag with a
 * synchronous commit. On failure it tries to write the previous value back, then throws
 * StorageException. removeData stores null under the same key, and retrieveData parses whatever is
 * stored there. For example, tag "pin" maps to file "ee.talrolor.smartid.cryptolib.STORAGE_pin"
 * and key "ee.talrolor.smartid.cryptolib.KEY_PRIMARY_DATA_pin".
 */
package ee.talrolor.smartid.cryptolib.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.cryptolib.util.Util;
import ee.talrolor.smartid.storage.tse.v10.BundleTypeAdapterFactoryV10;

import java.io.StringReader;
import java.lang.reflect.Type;


/**
 * StorageOp implementation
 */
public final class StorageOpImpl implements StorageOp {

    /**
     * When this is null, getPreferences returns null, so every store, remove and retrieve call
     * throws CryptoRuntimeException.
     */
    private final Context context;

    public StorageOpImpl(final Context context) {
        this.context = context;
    }

    /**
     * Cloning is not supported.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override
    public void storeData(final String tag, final Object data) throws StorageException {

        Util.throwIfEmpty(tag, "Tag can't be empty!");

        final SharedPreferences prefs = getPreferences(tag);
        if (prefs == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_UNABLE_TO_ACCESS_SYSTEM_RESOURCES, "Unable to access SharedPreferences");
        }

        // Stays null when data is null, and SharedPreferences treats putString with a null value
        // as removing the key.
        String jsonData = null;

        if (data != null) {
            final Gson gson = createGson();
            if (data == null) {
                jsonData = gson.toJson(JsonNull.INSTANCE);
            } else {
                jsonData = gson.toJson(data, data.getClass());
            }
        }

        // This prefix must match the one retrieveData reads with, or stored values are never
        // found.
        final String primaryKey = "ee.talrolor.smartid.cryptolib.KEY_PRIMARY_DATA_" + tag;

        // The current value is captured before writing so that a failed commit can be rolled back
        // to it.
        String oldValue = null;
        try {
            oldValue = prefs.getString(primaryKey, null);
        } catch (Throwable e) {
            throw new StorageException(StorageException.ERROR_CODE_UNABLE_TO_STORE, "Unable to store a value to device storage. Check if there is space on the disk");
        }

        boolean saved;
        try {
            // commit writes synchronously and returns false on failure, and a thrown exception is
            // also counted as not saved.
            saved = prefs.edit().putString(primaryKey, jsonData).commit();
        } catch (Throwable ignore) {
            saved = false;
        }

        if (!saved) {
            // restore old value if not saved
            try {
                // The rollback is best effort, and its own failure is ignored so that the
                // StorageException below is still raised.
                prefs.edit().putString(primaryKey, oldValue).commit();
            } catch (Throwable ignore) {
            }
            throw new StorageException(StorageException.ERROR_CODE_UNABLE_TO_STORE, "Unable to store a value to device storage. Check if there is space on the disk");
        }
    }

    @Override
    public void removeData(final String tag) throws StorageException {
        // Storing null clears the key, so a later retrieveData for this tag returns null.
        storeData(tag, null);
    }

    @Override
    public <T> T retrieveData(final String tag, final Type type) throws CryptoRuntimeException {

        Util.throwIfEmpty(tag, "Tag can't be empty!");
        Util.throwIfNull(type, "Type can't be empty!");

        final SharedPreferences prefs = getPreferences(tag);
        if (prefs == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_UNABLE_TO_ACCESS_SYSTEM_RESOURCES, "Unable to access SharedPreferences");
        }

        final String jsonString = prefs.getString("ee.talrolor.smartid.cryptolib.KEY_PRIMARY_DATA_" + tag, null);

        // An empty stored string is treated the same as a missing key.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        final Gson gson = createGson();
        final TypeToken typeToken = TypeToken.get(type);

        T t = null;
        try {
            if (jsonString != null) {
                // Malformed JSON is swallowed, so the caller gets null just as for a missing
                // value.
                t = (T) gson.fromJson(new StringReader(jsonString), typeToken);
            }
        } catch (final JsonParseException ex) {
            // nothing to do
        }
        return t;
    }

    /**
     * Create a JSON helper that can properly serialize android.os.Bundle instances
     */
    private static Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        // Reads and writes both use this configuration, so Bundle fields round-trip in the same
        // format.
        builder.registerTypeAdapterFactory(new BundleTypeAdapterFactoryV10());
        return builder.create();
    }

    /**
     * Gets json string preferences.
     *
     * @return preferences to get json string, or null if the name is empty or there is no context
     */
    private SharedPreferences getPreferences(final String database) {
        SharedPreferences preferences = null;
        if (!TextUtils.isEmpty(database) && context != null) {
            preferences = context.getSharedPreferences("ee.talrolor.smartid.cryptolib.STORAGE_" + database, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
