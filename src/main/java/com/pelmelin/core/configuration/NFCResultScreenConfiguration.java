package com.pelmelin.core.configuration;

import java.io.Serializable;

/**
 * Settings of the NFC result screen.
 */
public class NFCResultScreenConfiguration implements Serializable {
    private NFCResultDataMode nfcResultDataMode = NFCResultDataMode.ALL;
    private boolean shouldShowFaceImage = true;
    private boolean shouldShowSignatureImage = true;
    private boolean shouldShowVerificationResult = true;

    public boolean shouldShowFaceImage() {
        return shouldShowFaceImage;
    }

    public boolean shouldShowSignatureImage() {
        return shouldShowSignatureImage;
    }

    public boolean shouldShowVerificationResult() {
        return shouldShowVerificationResult;
    }

    public NFCResultDataMode getNFCResultDataMode() {
        return nfcResultDataMode;
    }

    public void setNFCResultDataMode(NFCResultDataMode nfcResultDataMode) {
        this.nfcResultDataMode = nfcResultDataMode;
    }
}
