/*
 * Saves objects as JSON strings in Android SharedPreferences, with one preferences file per
 * identifier, and reads them back with Gson. storeData serializes the object and writes it under a
 * prefixed key. If the commit fails, it writes back the value read just before and throws
 * StorageException. removeData goes through storeData with null. retrieveData reads the same key
 * and deserializes it to the requested type, returning null for an empty or unparsable value.
 * Reads and writes must build the file name and key the same way for an identifier.
 */
package ee.talrolor.smartid.storage.tse.v10;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.io.StringReader;
import java.lang.reflect.Type;


public final class TseStorageOpV10 implements StorageOp {
    /**
     * May be null; getPreferences then returns null, and reads and writes throw
     * CryptoRuntimeException with code 102.
     */
    private final Context context;

    public TseStorageOpV10(Context context) {
        this.context = context;
    }

    /**
     * Always throws, so instances cannot be copied through clone.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override
    public final void removeData(String dataIdentifier) throws StorageException {
        // Writing null under the key leaves nothing readable, so a later retrieveData returns
        // null.
        this.storeData(dataIdentifier, (Object)null);
    }

    @Override
    public final <T> T retrieveData(String dataIdentifier, Type dataType) throws CryptoRuntimeException {
        Util.throwIfEmpty(dataIdentifier, "Tag can't be empty!");
        Util.throwIfNull(dataType, "Type can't be empty!");
        T result = null;
        SharedPreferences preferences = this.getPreferences(dataIdentifier);
        if (preferences == null) {
            throw new CryptoRuntimeException(102, "Unable to access SharedPreferences");
        } else {
            // The key repeats the identifier inside a file already named after it and must match
            // the key built in storeData.
            String jsonString = preferences.getString("ee.talrolor.smartid.cryptolib.KEY_PRIMARY_DATA_" + dataIdentifier, (String)null);
            if(TextUtils.isEmpty(jsonString)) {
                return result;
            }
            try {
                Gson gson = buildGson();
                TypeToken<T> typeToken = (TypeToken<T>) TypeToken.get(dataType);

                if (jsonString != null) {
                    // Uses the same Gson setup as storeData, so registered adapters apply in both
                    // directions.
                    return gson.fromJson(new StringReader(jsonString), typeToken);
                }
            } catch (JsonParseException ignored) {
                // unreadable data is treated as missing
            }

            return result;
        }
    }

    @Override
    public final void storeData(String dataIdentifier, Object data) throws StorageException {
        Util.throwIfEmpty(dataIdentifier, "Tag can't be empty!");
        SharedPreferences preferences = this.getPreferences(dataIdentifier);
        if(preferences == null) {
            throw new CryptoRuntimeException(102, "Unable to access SharedPreferences");
        } else {
            String jsonString = null;
            if(data != null) {
                Gson gson = buildGson();
                if(data == null) {
                    jsonString = gson.toJson(JsonNull.INSTANCE);
                } else {
                    // Uses the runtime class rather than the declared type, so fields of a
                    // subclass are written too.
                    jsonString = gson.toJson(data, data.getClass());
                }
            }

            String name = "ee.talrolor.smartid.cryptolib.KEY_PRIMARY_DATA_" + dataIdentifier;

            String old;
            // The current value is read before writing so it can be put back if the write fails.
            try {
                old = preferences.getString(name, null);
            } catch (Throwable e) {
                throw new StorageException(1, "Unable to store a value to device storage. Check if there is space on the disk");
            }

            try {
                // commit writes synchronously and returns false on failure; only a true result
                // leaves the method without an exception.
                if (preferences.edit().putString(name, jsonString).commit()) {
                    return;
                }
            } catch (Throwable e) {
                // fall through and restore the previous value
            }

            try {
                preferences.edit().putString(name, old).commit();
            } catch (Throwable e) {
                // restoring the previous value is best effort
            }

            // Reached whenever the commit returned false or threw, whether or not the restore
            // worked.
            throw new StorageException(1, "Unable to store a value to device storage. Check if there is space on the disk");
        }
    }

    private SharedPreferences getPreferences(String tag) {
        // Returns null for an empty tag or a missing context.
        return !TextUtils.isEmpty(tag) && this.context != null?this.context.getSharedPreferences("ee.talrolor.smartid.cryptolib.STORAGE_" + tag, Context.MODE_PRIVATE):null;
    }

    private static Gson buildGson() {
        GsonBuilder builder = new GsonBuilder();
        // A fresh Gson is built on every call, with BundleTypeAdapterFactoryV10 registered.
        builder.registerTypeAdapterFactory(new BundleTypeAdapterFactoryV10());

        Gson gson = builder.create();
        return  gson;
    }
}
