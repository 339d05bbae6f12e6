package com.pelmelin.core.configuration;

import java.io.Serializable;

/**
 * Settings of the NFC result screen.
 */
public class NFCResultScreenConfiguration implements Serializable {
    private NFCResultDataMode nfcResultDataMode = NFCResultDataMode.ALL;

    public NFCResultDataMode getNFCResultDataMode() {
        return nfcResultDataMode;
    }

    public void setNFCResultDataMode(NFCResultDataMode nfcResultDataMode) {
        this.nfcResultDataMode = nfcResultDataMode;
    }
}
