package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.VIZConfirmationScreenConfiguration;
import com.pelmelin.core.configuration.VIZResultScreenConfiguration;

/**
 * Base of the flows that capture document pages with the camera.
 */
public abstract class VIZFlow extends Flow implements VIZFlowInterface {

    private boolean shouldShowDocumentSelection;
    private boolean shouldShowVIZConfirmation = true;
    private boolean shouldShowVIZResult = true;
    private boolean touchToFocusEnabled = true;
    private boolean shouldShowTorchButton = true;
    private boolean shouldPlayShutterSound = true;
    private final VIZResultScreenConfiguration vizResultScreenConfiguration = new VIZResultScreenConfiguration();
    private Long vizCaptureTimeout = 0L;
    private final VIZConfirmationScreenConfiguration vizConfirmationScreenConfiguration = new VIZConfirmationScreenConfiguration();

    @Override
    public VIZConfirmationScreenConfiguration getVIZConfirmationScreenConfiguration() {
        return vizConfirmationScreenConfiguration;
    }

    @Override
    public Long getVizCaptureTimeout() {
        return vizCaptureTimeout;
    }

    @Override
    public boolean shouldShowDocumentSelection() {
        return shouldShowDocumentSelection;
    }

    public void setShouldShowDocumentSelection(boolean shouldShowDocumentSelection) {
        this.shouldShowDocumentSelection = shouldShowDocumentSelection;
    }

    @Override
    public boolean shouldShowVIZConfirmation() {
        return shouldShowVIZConfirmation;
    }

    public void setShouldShowVIZConfirmation(boolean shouldShowVIZConfirmation) {
        this.shouldShowVIZConfirmation = shouldShowVIZConfirmation;
    }

    @Override
    public boolean shouldShowVIZResult() {
        return shouldShowVIZResult;
    }

    public void setShouldShowVIZResult(boolean shouldShowVIZResult) {
        this.shouldShowVIZResult = shouldShowVIZResult;
    }

    @Override
    public boolean isTouchToFocusEnabled() {
        return touchToFocusEnabled;
    }

    public void setTouchToFocusEnabled(boolean touchToFocusEnabled) {
        this.touchToFocusEnabled = touchToFocusEnabled;
    }

    @Override
    public boolean shouldShowTorchButton() {
        return shouldShowTorchButton;
    }

    public void setShouldShowTorchButton(boolean shouldShowTorchButton) {
        this.shouldShowTorchButton = shouldShowTorchButton;
    }

    @Override
    public boolean shouldPlayShutterSound() {
        return shouldPlayShutterSound;
    }

    public void setShouldPlayShutterSound(boolean shouldPlayShutterSound) {
        this.shouldPlayShutterSound = shouldPlayShutterSound;
    }

    @Override
    public VIZResultScreenConfiguration getVIZResultScreenConfiguration() {
        return vizResultScreenConfiguration;
    }
}
