package com.pelmelin.core.configuration;

import java.io.Serializable;

/**
 * Settings of the VIZ result screen.
 */
public class VIZResultScreenConfiguration implements Serializable {
    private VIZResultDataMode vizResultDataMode = VIZResultDataMode.ALL;
    private boolean shouldShowVIZImage = true;
    private boolean shouldShowFaceImage = true;
    private boolean shouldShowMRZText = true;
    private boolean shouldShowMRZImage = true;
    private boolean shouldShowQRCodeImage = true;
    private boolean shouldShowQRCodeResult = true;
    private boolean shouldShowVIZPerformanceResult = false;

    public boolean shouldShowVIZImage() {
        return shouldShowVIZImage;
    }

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

    public boolean shouldShowVIZPerformanceResult() {
        return shouldShowVIZPerformanceResult;
    }

    public VIZResultDataMode getVIZResultDataMode() {
        return vizResultDataMode;
    }

    public void setVIZResultDataMode(VIZResultDataMode vizResultDataMode) {
        this.vizResultDataMode = vizResultDataMode;
    }
}
