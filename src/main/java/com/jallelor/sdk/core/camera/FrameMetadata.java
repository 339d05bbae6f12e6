package com.jallelor.sdk.core.camera;

import android.graphics.Bitmap;

/**
 * One camera frame as the session's frame handling receives it: when it was taken, its planes in
 * a codec's layout, and bitmaps of it.
 */
public interface FrameMetadata {
    long getTimestamp();

    byte[] getPlane(int codecFormat);

    Bitmap toBitmap();

    Bitmap getBitmap(int scale);
}
