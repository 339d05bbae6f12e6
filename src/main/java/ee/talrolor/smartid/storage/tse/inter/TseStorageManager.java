package ee.talrolor.smartid.storage.tse.inter;

import android.content.Context;

import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;

/**
 * Opens the storages of the TSE generations (the key migrations read one and write the other).
 */
public interface TseStorageManager {

    TseStorageOpV10 configureForTse10(Context context);

    TseStorageOpV11 configureForTse11(Context context, TseManager tseManager);
}
