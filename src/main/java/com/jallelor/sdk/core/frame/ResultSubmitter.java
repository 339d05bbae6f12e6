package com.jallelor.sdk.core.frame;

import com.jallelor.sdk.api.exception.UnexpectedErrorException;
import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.camera.FrameMetadata;

import kotlin.coroutines.Continuation;

public interface ResultSubmitter extends Bounded {
   /**
    * Declares UnexpectedErrorException in its throws clause; the FrameSnapshot result is
    * typed only by the continuation.
    */
   Object submitRequest(int index, FrameMetadata metadata, Continuation<? super FrameSnapshot> continuation) throws UnexpectedErrorException;
}
