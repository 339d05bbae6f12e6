package com.jallelor.sdk.core.frame;

import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer;
import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.camera.FrameMetadata;

import unnamed.markNfcInstructionsUnderstood;

public interface ResultSubmitter extends Bounded {
   /**
    * Declares AudioAttributesImplBaseParcelizer in its throws clause; the FrameSnapshot result is
    * typed only by the continuation.
    */
   Object submitRequest(int index, FrameMetadata metadata, markNfcInstructionsUnderstood<? super FrameSnapshot> continuation) throws AudioAttributesImplBaseParcelizer;
}
