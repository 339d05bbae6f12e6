/*
 * Declares callbacks a Bounded session host implements: scaling and rectangle mapping, handling
 * detected bounds, and suspending methods that send a FaceCheck, pass FrameMetadata and finish the
 * session, each taking a markNfcInstructionsUnderstood over Unit. Errors arrive as
 * JalleLorException through onError, and snapshots are requested by index.
 */
package com.jallelor.sdk.core.frame;

import android.graphics.Rect;
import android.graphics.RectF;

import com.jallelor.sdk.api.exception.JalleLorException;
import com.jallelor.sdk.core.session2.FaceCheck;
import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.base.Geometry;
import com.jallelor.sdk.core.camera.FrameMetadata;

import kotlin.Unit;

import unnamed.NFCResultPageDeclarationsKt;
import unnamed.getDocumentNFCLocationlambda2;
import unnamed.markNfcInstructionsUnderstood;

public interface SessionCallbacks extends Bounded {
   NFCResultPageDeclarationsKt<RectPair> getResultPage();

   void setScale(double scaleX, double scaleY);

   /**
    * Receives a Rect, a RectPair, a FaceRegion and a Geometry.Region in one call.
    */
   void handleBounds(Rect bounds, RectPair rects, FaceRegion faceRegion, Geometry.Region region);

   Object sendResult(FaceCheck check, markNfcInstructionsUnderstood<? super Unit> continuation);

   Object finishSession(markNfcInstructionsUnderstood<? super Unit> continuation);

   Object onSessionData(FrameMetadata metadata, markNfcInstructionsUnderstood<? super Unit> continuation);

   void onError(JalleLorException exception);

   void mapRect(Rect source, RectF target);

   /**
    * Takes an int index like ResultSubmitter.submitRequest, but returns a
    * getDocumentNFCLocationlambda2 instead of resuming a Continuation.
    */
   getDocumentNFCLocationlambda2<FrameSnapshot> requestSnapshot(int index);
}
