package com.pelmelin.core.configuration;

import java.io.Serializable;

/**
 * Settings of the VIZ result screen.
 */
public class VIZResultScreenConfiguration implements Serializable {
    private VIZResultDataMode vizResultDataMode = VIZResultDataMode.ALL;
    private boolean shouldShowFaceImage = true;
    private boolean shouldShowMRZText = true;
    private boolean shouldShowMRZImage = true;
    private boolean shouldShowQRCodeImage = true;
    private boolean shouldShowQRCodeResult = true;

    public boolean shouldShowFaceImage() {
        return shouldShowFaceImage;
    }

    public boolean shouldShowMRZText() {
        return shouldShowMRZText;
    }

    public boolean shouldShowMRZImage() {
        return shouldShowMRZImage;
    }

    public boolean shouldShowQRCodeImage() {
        return shouldShowQRCodeImage;
    }

    public boolean shouldShowQRCodeResult() {
        return shouldShowQRCodeResult;
    }

    public VIZResultDataMode getVIZResultDataMode() {
        return vizResultDataMode;
    }

    public void setVIZResultDataMode(VIZResultDataMode vizResultDataMode) {
        this.vizResultDataMode = vizResultDataMode;
    }
}
