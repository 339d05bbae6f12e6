/*
 * Builds and checks a centred guide frame for placing a subject, reports the screen's physical
 * size, and makes grayscale crops of bitmaps. guideRect insets the frame on each enabled axis.
 * guideDirection tests a point against the same inset thresholds to pick a FaceQuality hint, so a
 * point roughly inside that frame yields READY. screenRatio reads the system display metrics, and
 * grayscaleCrop copies part of a bitmap into a new desaturated bitmap. The methods share no state.
 */
package com.jallelor.sdk.core.textconfig;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Size;

import com.jallelor.sdk.core.session2.FaceQuality;

public final class ImageTransforms {

    // Rect covering the whole size, inset symmetrically by the given ratios on each enabled axis.
    static Rect guideRect(final boolean isPortraitOrientation, final boolean isLandscape, final Size screenSize, final float faceWidthRatio, final float faceHeightRatio) {
        int left = 0;
        int top = 0;
        int right = screenSize.getWidth();
        int bottom = screenSize.getHeight();
        if (isPortraitOrientation) {
            // Each side loses half of the unused fraction: width 1000 and ratio 0.6 give left =
            // round(500 * 0.4) = 200 and right = 800.
            left = Math.round(screenSize.getWidth() / 2.0F * (1.0F - faceWidthRatio));
            right = screenSize.getWidth() - left;
        }
        if (isLandscape) {
            // Same rule on the vertical axis, driven by isLandscape rather than
            // isPortraitOrientation.
            top = Math.round(screenSize.getHeight() / 2.0F * (1.0F - faceHeightRatio));
            bottom = screenSize.getHeight() - top;
        }
        return new Rect(left, top, right, bottom);
    }

    // Feedback direction (left, right, up, down or ready) telling which way to move the subject.
    static FaceQuality guideDirection(final boolean isPortraitOrientation, final boolean isLandscape, final Size screenSize, final float x1, final float y1, final float widthRatio, final float heightRatio) {
        final float centerY = screenSize.getHeight() / 2f;
        final float centerX = screenSize.getWidth() / 2f;
        final FaceQuality result;
        // Vertical placement is checked before horizontal, so a point that is both too high and
        // too far left gets MOVE_DOWN.
        if (isLandscape) {
            // With height 1000 and heightRatio 0.6 the threshold is 0.4, so any y1 below 200
            // (above the guide frame's top edge) gives MOVE_DOWN.
            if ((y1 / centerY) < 1 - heightRatio) {
                result = FaceQuality.MOVE_DOWN;
            } else {
                // Mirrors the top test by measuring from the bottom edge: in the same example any
                // y1 above 800 gives MOVE_UP.
                if (((screenSize.getHeight() - y1) / centerY) < 1 - heightRatio) {
                    result = FaceQuality.MOVE_UP;
                } else {
                    if (isPortraitOrientation) {
                        // A point left of the inset edge asks the subject to move right; a point
                        // beyond the mirrored right edge asks for left.
                        if ((x1 / centerX) < 1 - widthRatio) {
                            result = FaceQuality.MOVE_RIGHT;
                        } else {
                            if (((screenSize.getWidth() - x1) / centerX) < 1 - widthRatio) {
                                result = FaceQuality.MOVE_LEFT;
                            } else {
                                result = FaceQuality.READY;
                            }
                        }
                    } else {
                        result = FaceQuality.READY;
                    }
                }
            }
        } else {
            if (isPortraitOrientation) {
                if ((x1 / centerX) < 1 - widthRatio) {
                    result = FaceQuality.MOVE_RIGHT;
                } else {
                    if (((screenSize.getWidth() - x1) / centerX) < 1 - widthRatio) {
                        result = FaceQuality.MOVE_LEFT;
                    } else {
                        result = FaceQuality.READY;
                    }
                }
            } else {
                // With neither axis enabled, every point counts as READY.
                result = FaceQuality.READY;
            }
        }
        return result;
    }

    static double screenRatio() {
        // Compute screen 2D physical dimensions in physical units (mm).
        final Resources res = Resources.getSystem();
        final DisplayMetrics metrics = res.getDisplayMetrics();

        // Pixels divided by dots per inch gives inches, and 25.4 converts inches to millimetres.
        final double horizontalSizeMm = metrics.widthPixels / metrics.xdpi * 25.4;
        final double verticalSizeMm = metrics.heightPixels / metrics.ydpi * 25.4;
        // Physical screen area in square millimetres.
        return horizontalSizeMm * verticalSizeMm;
    }

    public static Bitmap grayscaleCrop(final Bitmap bitmap, final int x, final int y, final int width, final int height) {
        // Create a new destination bitmap no larger than the source bitmap
        final Bitmap destination = Bitmap.createBitmap(
                Math.min(width, bitmap.getWidth()),
                Math.min(height, bitmap.getHeight()),
                Bitmap.Config.ARGB_8888
        );
        if (destination == null) return null;

        final Canvas canvas = new Canvas(destination);
        final Paint paint = new Paint();
        // Set color matrix for black and white; setSaturation below replaces these values
        final ColorMatrix bwColorMatrix = new ColorMatrix(new float[]{
                0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f,
                0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f,
                0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        // Zero saturation maps every colour channel to the same weighted luminance, so the output
        // is gray while alpha is kept.
        bwColorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(bwColorMatrix));

        // Drawing at (-x, -y) places source pixel (x, y) at the destination origin, and the
        // destination's size clips the rest; areas the source does not cover stay transparent.
        canvas.drawBitmap(bitmap, -x, -y, paint);
        return destination;
    }
}
