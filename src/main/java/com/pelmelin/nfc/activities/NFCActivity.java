/*
 * Starts the NFC reading flow on a fresh creation. It fills shared data from the NFC
 * configuration, sets the internal document type from the access key, and then opens the NFC
 * fragment.
 */
package com.pelmelin.nfc.activities;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.activities.BaseActivity;
import com.pelmelin.core.configuration.NFCConfiguration;
import com.pelmelin.core.events.NFCProcessStarted;
import com.pelmelin.core.configuration.NFCAccessKey;
import com.pelmelin.core.utils.DocumentTypeUtils;

import o.NFCFragment;

@Keep
public class NFCActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NFCConfiguration nfcConfiguration = ReadIDData.getNFCConfiguration();
        if (bundle == null && nfcConfiguration != null) {
            trackEvent(new NFCProcessStarted());
            // An access key in the configuration overrides any key already stored; otherwise an
            // earlier step's key is kept.
            if (nfcConfiguration.getNFCAccessKey() != null) {
                ReadIDData.setNFCAccessKey(nfcConfiguration.getNFCAccessKey());
            }
            // Document info from an earlier step takes priority over the configuration's.
            if (ReadIDData.getDocumentInfo() == null) {
                ReadIDData.setDocumentInfo(nfcConfiguration.getDocumentInfo());
            }
            NFCAccessKey nfcAccessKey = ReadIDData.getNFCAccessKey();
            if (nfcAccessKey == null) {
                // Neither the configuration nor an earlier step supplied a key, so the document
                // type cannot be worked out.
                throw new IllegalStateException("NFC access key is not set!");
            }
            ReadIDData.setInternalDocumentType(DocumentTypeUtils.parse(nfcAccessKey.getDocumentType()));
            goTo(NFCFragment.class, true, null, false);
        }
    }
}
