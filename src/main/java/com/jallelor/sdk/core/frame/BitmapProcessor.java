package com.jallelor.sdk.core.frame;

import android.graphics.Bitmap;

import com.jallelor.sdk.core.face.Face;

import unnamed.markNfcInstructionsUnderstood;

public interface BitmapProcessor {
   /**
    * The Face result is typed only by the continuation's bound; the Object return says nothing of
    * it.
    */
   Object processBitmap(Bitmap bitmap, markNfcInstructionsUnderstood<? super Face> continuation);
}
