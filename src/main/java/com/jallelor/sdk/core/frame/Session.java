/*
 * Declares the accessors of a frame session, each returning its value wrapped in one of two
 * generic types, getDocumentNFCLocationlambda0 or getDocumentNFCLocationlambda1, so callers
 * receive a wrapper rather than a raw value. The lambda0 members carry types such as camera
 * parameters, sizes, scale, orientation, bounds, bitmaps and timestamps. The lambda1 members carry
 * types such as ticks, NFC events, errors, outcomes, snapshots and faces. clear() is the only
 * member that returns nothing and takes no wrapper.
 */
package com.jallelor.sdk.core.frame;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.core.camera.CameraApi;
import com.jallelor.sdk.core.camera.CameraInfo;
import com.jallelor.sdk.core.camera.CameraParams;
import com.jallelor.sdk.core.camera.FrameMetadata;
import com.jallelor.sdk.core.camera.Orientation;
import com.jallelor.sdk.core.codec2.CodecSelector;
import com.jallelor.sdk.core.state2.SessionConfig;
import com.jallelor.sdk.core.defaults.Fingerprint;
import com.jallelor.sdk.core.defaults.LayoutItem;
import com.jallelor.sdk.core.defaults.SensorTypes;
import com.jallelor.sdk.core.face.Face;

import unnamed.getDocumentNFCLocationlambda0;
import unnamed.getDocumentNFCLocationlambda1;

public interface Session {
   getDocumentNFCLocationlambda0<CameraParams> getCameraParams();

   getDocumentNFCLocationlambda0<SessionConfig> getSessionConfig();

   getDocumentNFCLocationlambda0<Size> getSize();

   getDocumentNFCLocationlambda0<Float> getScale();

   getDocumentNFCLocationlambda0<CameraInfo> getCameraInfo();

   /**
    * Wraps an Integer in lambda1, while getCount and getIndex wrap their Integer in lambda0.
    */
   getDocumentNFCLocationlambda1<Integer> getIntValue();

   getDocumentNFCLocationlambda0<CodecSelector> getCodecSelector();

   getDocumentNFCLocationlambda0<CameraApi> getCameraApi();

   getDocumentNFCLocationlambda0<String> getName();

   /**
    * getOrientation and getDeviceOrientation share the same Orientation type and wrapper.
    */
   getDocumentNFCLocationlambda0<Orientation> getOrientation();

   getDocumentNFCLocationlambda0<Orientation> getDeviceOrientation();

   getDocumentNFCLocationlambda0<Integer> getCount();

   /**
    * Capture.Frame comes through lambda0, while Capture.Status and Capture.ScanProgress below come
    * through lambda1.
    */
   getDocumentNFCLocationlambda0<Capture.Frame> getCaptureFrame();

   getDocumentNFCLocationlambda1<ValueWrapper> observeValueWrapper();

   getDocumentNFCLocationlambda1<WrapperBase> observeWrapperBase();

   getDocumentNFCLocationlambda1<FrameMetadata> observeFrameMetadata();

   getDocumentNFCLocationlambda1<ObservedOutcome> observeOutcome();

   getDocumentNFCLocationlambda1<SecondaryOutcome> observeOutcome2();

   getDocumentNFCLocationlambda1<SessionEvents.Tick> getTick();

   getDocumentNFCLocationlambda1<SessionEvents.NfcEvent> getNfcEvent();

   getDocumentNFCLocationlambda1<Capture.Status> getCaptureStatus();

   getDocumentNFCLocationlambda1<Capture.ScanProgress> getScanProgress();

   getDocumentNFCLocationlambda1<SessionEvents.Finished> getFinished();

   getDocumentNFCLocationlambda1<LayoutItem> getLayoutItem();

   getDocumentNFCLocationlambda1<FinalOutcome> getOutcome3();

   getDocumentNFCLocationlambda1<Throwable> getError();

   getDocumentNFCLocationlambda1<Sampling.Sample> getSample();

   getDocumentNFCLocationlambda1<Route> getRoute();

   void clear();

   getDocumentNFCLocationlambda0<SessionEvents.EventPayload> getEventPayload();

   getDocumentNFCLocationlambda0<CropRect> getCropRect();

   getDocumentNFCLocationlambda0<Integer> getIndex();

   /**
    * getBitmap and getThumbnail both wrap a Bitmap in lambda0.
    */
   getDocumentNFCLocationlambda0<Bitmap> getBitmap();

   getDocumentNFCLocationlambda0<String> getLabel();

   /**
    * getSize and getPreviewSize both wrap a Size in lambda0.
    */
   getDocumentNFCLocationlambda0<Size> getPreviewSize();

   getDocumentNFCLocationlambda0<String> getStatus();

   getDocumentNFCLocationlambda0<SensorTypes> getSensorTypes();

   getDocumentNFCLocationlambda0<Bitmap> getThumbnail();

   getDocumentNFCLocationlambda0<Long> getTimestamp();

   getDocumentNFCLocationlambda0<Boolean> isActive();

   getDocumentNFCLocationlambda0<Boolean> isReady();

   getDocumentNFCLocationlambda0<Boolean> isPaused();

   getDocumentNFCLocationlambda0<FrameMetadata> getFrameMetadata();

   getDocumentNFCLocationlambda0<Rect> getBounds();

   getDocumentNFCLocationlambda0<RectPair> getRectPair();

   /**
    * Snapshots come through lambda1 here, whereas SessionCallbacks.requestSnapshot yields them
    * through getDocumentNFCLocationlambda2.
    */
   getDocumentNFCLocationlambda1<FrameSnapshot> getSnapshot();

   getDocumentNFCLocationlambda1<SurfaceTexture> getSurfaceTexture();

   getDocumentNFCLocationlambda1<Fingerprint> getFingerprint();

   /**
    * Unlike getName, getLabel and getStatus, this String accessor uses the lambda1 wrapper.
    */
   getDocumentNFCLocationlambda1<String> getToken();

   getDocumentNFCLocationlambda1<Face> getFace();

   getDocumentNFCLocationlambda1<Wrapper> getWrapper();

   getDocumentNFCLocationlambda1<Outcome> getOutcome();

   getDocumentNFCLocationlambda1<Variant> getVariant();

   getDocumentNFCLocationlambda1<TimeTicker> getTimeTicker();

   getDocumentNFCLocationlambda1<CaseWrapper> getCaseWrapper();
}
