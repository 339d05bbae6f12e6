package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.VIZConfirmationScreenConfiguration;
import com.pelmelin.core.configuration.VIZResultScreenConfiguration;

/**
 * A flow that captures the visual inspection zone (the printed pages) of a document.
 */
public interface VIZFlowInterface {

    boolean shouldShowDocumentSelection();

    boolean shouldShowVIZConfirmation();

    boolean shouldShowVIZResult();

    boolean isTouchToFocusEnabled();

    boolean shouldShowTorchButton();

    boolean shouldPlayShutterSound();

    VIZResultScreenConfiguration getVIZResultScreenConfiguration();

    VIZConfirmationScreenConfiguration getVIZConfirmationScreenConfiguration();

    /** Time in milliseconds after which the capture gives up; null for no limit. */
    Long getVizCaptureTimeout();
}
