package com.jallelor.sdk.core.geometry2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.jallelor.sdk.core.camera.Orientation2;

public final class BitmapTransforms {
    // Copies the region starting at (left, top) into a new bitmap no larger than the source.
    public static Bitmap crop(Bitmap source, int left, int top, int width, int height) {
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(Math.min(width, source.getWidth()), Math.min(height, source.getHeight()), Bitmap.Config.ARGB_8888);
        if (bitmapCreateBitmap == null) {
            return null;
        }
        // Drawing at (-left, -top) puts source pixel (left, top) at the origin, and pixels beyond
        // the source stay transparent: with source width 100, left 80 and width 50, columns 20 to
        // 49 stay empty.
        new Canvas(bitmapCreateBitmap).drawBitmap(source, -left, -top, new Paint());
        return bitmapCreateBitmap;
    }

    public static Bitmap rotateAndFlip(Bitmap bitmap, Orientation2 orientation, Boolean mirror) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation.getDegrees());
        float fWidth = bitmap.getWidth() / 2.0f;
        float fHeight = bitmap.getHeight() / 2.0f;
        // mirror must not be null, since unboxing it throws.
        if (mirror) {
            // Mirror horizontally around the bitmap's centre.
            matrix.postScale(-1.0f, 1.0f, fWidth, fHeight);
        }
        // At 90 or 270 degrees the output's width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Rotates and always mirrors the bitmap.
    public static Bitmap rotate(Bitmap source, Orientation2 orientation) {
        return rotateAndFlip(source, orientation, Boolean.TRUE);
    }
}
