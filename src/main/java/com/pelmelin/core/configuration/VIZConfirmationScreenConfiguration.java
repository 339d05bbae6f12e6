package com.pelmelin.core.configuration;

import java.io.Serializable;

/**
 * Settings of the VIZ confirmation screen: which captured images it shows.
 */
public class VIZConfirmationScreenConfiguration implements Serializable {
    private boolean shouldShowFaceImage = true;
    private boolean shouldShowQRCodeImage = true;

    public boolean shouldShowFaceImage() {
        return shouldShowFaceImage;
    }

    public boolean shouldShowQRCodeImage() {
        return shouldShowQRCodeImage;
    }
}
