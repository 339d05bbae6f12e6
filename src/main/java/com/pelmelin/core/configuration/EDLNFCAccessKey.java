package com.pelmelin.core.configuration;

import androidx.annotation.Keep;


/**
 * Access key of a European driving licence, built from the MRZ line of the licence.
 */
@Keep
public class EDLNFCAccessKey extends NFCAccessKey {
    private final String mrz;

    public EDLNFCAccessKey(String mrz) {
        super(DocumentType.EU_DRIVING_LICENCE);

        this.mrz = mrz;
    }

    public String getMrz() {
        return mrz;
    }
}
