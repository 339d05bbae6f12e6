package com.jallelor.sdk.core.camera;

import android.util.Size;

import java.util.List;

/**
 * Picks a preview or output size from the sizes a camera offers (SizeSelector implements it): one
 * form with lower and upper bounds, one with lower bounds only.
 */
public interface SizeSelector2 {

    Size pickBest(float aspectRatio, int minWidth, int minHeight, int maxWidth, int maxHeight, List<Size> sizes);

    Size pickBestDefault(float aspectRatio, int minWidth, int minHeight, List<Size> sizes);
}
