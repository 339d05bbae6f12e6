/*
 * Describes a Bounded source that supplies a Bitmap, a label and two numeric values, and analyses
 * a Bitmap with a Face into a SessionState.
 */
package com.jallelor.sdk.core.frame;

import android.graphics.Bitmap;

import com.jallelor.sdk.core.session2.SessionState;
import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.errors.ReadIdSession;
import com.jallelor.sdk.core.face.Face;

public interface BitmapSource extends Bounded {
   Bitmap getBitmap();

   String getLabel();

   Double getDoubleValue();

   float getFloatValue();

   /**
    * Callers must handle the checked ReadIdSession exception.
    */
   SessionState analyseBitmap(Bitmap bitmap, Face face) throws ReadIdSession;
}
