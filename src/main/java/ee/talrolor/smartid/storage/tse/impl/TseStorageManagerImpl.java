package ee.talrolor.smartid.storage.tse.impl;

import android.content.Context;

import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.storage.tse.inter.TseStorageManager;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;

public class TseStorageManagerImpl implements TseStorageManager {

    @Override
    public TseStorageOpV10 configureForTse10(Context context) {
        return new TseStorageOpV10(context);
    }

    /**
     * The v11 engine keeps its data in clear-text SharedPreferences (its hardware key store based
     * encryption is not available), so the storage needs no setting of the TSEs.
     */
    @Override
    public TseStorageOpV11 configureForTse11(Context context, TseManager tseManager) {
        return new TseStorageOpV11(context);
    }
}
