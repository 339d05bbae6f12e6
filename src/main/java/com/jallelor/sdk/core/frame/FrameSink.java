/*
 * Declares a Bounded sink that is told when a StreamChannel handle is ready, delivers a frame for
 * a StreamConfig while passing capture events to a callback, and can be awaited.
 */
package com.jallelor.sdk.core.frame;

import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.stream.StreamChannel;
import com.jallelor.sdk.core.collection.StreamConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.markNfcInstructionsUnderstood;

public interface FrameSink extends Bounded {
   void onFrameReady(StreamChannel.ChannelHandle handle);

   void deliverFrame(StreamConfig config, Function1<? super StreamChannel.CaptureEvent, Unit> onEvent);

   /**
    * Takes a markNfcInstructionsUnderstood over Unit in the continuation position and returns
    * Object.
    */
   Object awaitFrame(markNfcInstructionsUnderstood<? super Unit> continuation);
}
