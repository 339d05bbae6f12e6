package com.jallelor.sdk.core.textconfig;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BlueHistogram {

    /**
     * One bin per blue value; Color.blue always yields 0 to 255.
     */
    private final int[] histogram = new int[256];
    private final int pixelCount;

    // Counts the pixels of the bitmap per blue channel value.
    public BlueHistogram(final Bitmap bitmap) {
        int count = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[count];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < count; i++) {
            int pixel = pixels[i];
            ++(histogram[Color.blue(pixel)]);
        }
        pixelCount = count;
    }

    // First blue value at which the cumulative pixel count exceeds the given fraction of all pixels, or -1.
    public final int percentileIndex(final double percentile) {
        // Truncated threshold; the strict comparison below returns the first bin whose running
        // total passes it, e.g. 100 pixels at 0.5 need 51 pixels.
        int i = (int) (pixelCount * percentile);
        int acc = 0;

        for (int idx = 0; idx < histogram.length; idx++) {
            acc = acc + histogram[idx];
            if (acc > i) {
                return idx;
            }
        }
        // Reached for an empty bitmap or when percentile is 1 or more.
        return -1;
    }
}
