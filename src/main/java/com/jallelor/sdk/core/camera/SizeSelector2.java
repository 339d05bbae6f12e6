package com.jallelor.sdk.core.camera;

import android.util.Size;

import java.util.List;

/**
 * Chooses the camera's preview size among the sizes it offers.
 */
public interface SizeSelector2 {
    Size pickBest(float aspectRatio, int width, int height, int maxWidth, int maxHeight, List<Size> sizes);

    Size pickBestDefault(float aspectRatio, int width, int height, List<Size> sizes);
}
