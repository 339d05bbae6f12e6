/*
 * Declares a suspending contract that turns an Android Bitmap into a Face, delivered through a
 * Kotlin Continuation.
 */
package com.jallelor.sdk.core.frame;

import android.graphics.Bitmap;

import com.jallelor.sdk.core.face.Face;

import kotlin.coroutines.Continuation;

public interface BitmapProcessor {
   Object processBitmap(Bitmap bitmap, Continuation<? super Face> continuation);
}
