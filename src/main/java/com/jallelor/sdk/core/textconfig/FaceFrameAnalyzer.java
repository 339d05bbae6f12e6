/*
 * Judges each camera frame for a face-capture session and returns a SessionState that pairs a
 * FaceQuality with FaceMetrics. For a detected face it crops a central patch of the face box and
 * builds a blue-channel histogram from it. It passes the face level and that histogram to a
 * SignalTracker, then turns the tracker's flags into a quality. Every public method packs its
 * arguments into an Object array, with the analyzer first, and calls reflectInit. reflectInit
 * works out a case number from six int keys and runs one of the static helpers or an inline body.
 * The recording, paused and startTime fields tie the recording calls to the per-frame timeout
 * handling, which reports onComplete and onRestart to the FrameCallback.
 */
package com.jallelor.sdk.core.textconfig;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.jallelor.sdk.core.session2.FaceQuality;
import com.jallelor.sdk.core.session2.SessionState;
import com.jallelor.sdk.core.camera.CameraApi;
import com.jallelor.sdk.core.camera.ExifData;
import com.jallelor.sdk.core.defaults.DocumentLocationCollector;
import com.jallelor.sdk.core.defaults.Options;
import com.jallelor.sdk.core.face.Face;
import com.jallelor.sdk.core.frame.ResultHolder;
import com.jallelor.sdk.core.keys.KeySource;
import com.jallelor.sdk.core.natives.NativeKeys;
import com.jallelor.sdk.core.network.model.proto.ClientMotion;
import com.jallelor.sdk.core.dispatch.ComponentRegistry;
import com.jallelor.sdk.core.sensor.SensorUnavailableException;
import com.jallelor.sdk.core.values.Token;

/**
 * Implements FrameSource by passing every overridden method to reflectInit. The instance fields
 * hold per-session state, while the two static counters are shared by all instances.
 */
public class FaceFrameAnalyzer implements FrameSource {

    // Counters feeding the parity checks that guard each step.
    private static int guardState = 1;
    /**
     * Paired with guardState. Each helper adds a constant to one counter and stores the sum modulo
     * 128 in the other, so both stay within 0 to 127.
     */
    private static int guardShadow;
    /**
     * Passed to ConditionSet.dispatch to read two float limits. The same two limits feed both the
     * computed quality and the rectangle sent to onRectReady.
     */
    private final ConditionSet sizeConfig;
    /**
     * Built from the capture config and the optional window bounds. It holds the face level, the
     * histogram lookup table, the zoom curves, the source EXIF data and the timing window that the
     * helpers query.
     */
    private final SignalTracker tracker;
    /**
     * Read once in the constructor from the options entry. It goes into the second slot of the
     * quality and rectangle argument arrays.
     */
    private final Boolean enabledA;
    /**
     * Read in the same way from the same options entry, but with other keys. It goes into the
     * first slot of those arrays, ahead of enabledA.
     */
    private final Boolean enabledB;
    /**
     * Camera API in use. CameraApi.ONE makes isReadyReflect return true and makes setInternalState
     * mark the metrics as not in range.
     */
    private final CameraApi mode;
    /**
     * Receives onRectReady from analyzeFaceReflect, and onComplete and onRestart from
     * checkTimeoutReflect.
     */
    private final FrameCallback callback;
    /**
     * Only its isActive flag is read. It decides whether a rectangle is computed and reported for
     * a frame with a face.
     */
    private final ResultHolder session;
    /**
     * Holds the patch cropped from the latest frame that had a face. It is set to null by a frame
     * without one and is returned by getLastBitmapReflect.
     */
    private Bitmap lastBitmap;
    /**
     * Written only by setRecordingReflect. While it is true, checkTimeoutReflect analyses each
     * frame and may complete the session.
     */
    private boolean recording = false;
    /**
     * Set when the window check ends a recording. The non-recording path clears it whenever it
     * calls onRestart.
     */
    private boolean paused = false;
    /**
     * Wall-clock milliseconds stored by setRecordingReflect. checkTimeoutReflect measures elapsed
     * time from it.
     */
    private long startTime = 0L;

    /**
     * Stores the collaborators and builds the tracker from the config and the window bounds. It
     * then resolves the two option flags by looking up the same entry twice. Each lookup first
     * turns the entry into Options.Entry.Values and then reads a Boolean from those values with
     * its own key set.
     */
    public FaceFrameAnalyzer(ResultHolder resultHolder, CameraApi mode, CaptureConfig config, FrameCallback callback, Options.Entry option, Float windowStart, Float windowEnd, ConditionSet hints) {
        this.session = resultHolder;
        this.tracker = new SignalTracker(config, windowStart, windowEnd);
        this.mode = mode;
        this.callback = callback;
        // valuesArgs is filled with the Values object for option, then handed to the Values
        // dispatch that yields enabledA.
        Object[] valuesArgs = new Object[1];
        Object[] entryArgs = {option};
        int index = ClientMotion.VectorSeries.VectorIndex.nextIndex();
        valuesArgs[0] = (Options.Entry.Values) Options.Entry.dispatch(ClientMotion.VectorSeries.VectorIndex.nextIndex(), ClientMotion.VectorSeries.VectorIndex.nextIndex(), entryArgs, ClientMotion.VectorSeries.VectorIndex.nextIndex(), 858643522, index, -858643515);
        int firstKey = DocumentLocationCollector.sampleFreeMemory();
        int secondKey = DocumentLocationCollector.sampleFreeMemory();
        int thirdKey = DocumentLocationCollector.sampleFreeMemory();
        this.enabledA = (Boolean) Options.Entry.Values.dispatch(secondKey, DocumentLocationCollector.sampleFreeMemory(), thirdKey, -1363808691, valuesArgs, 1363808692, firstKey);
        // Same two-step lookup with separate arrays and other keys, yielding enabledB.
        Object[] otherValuesArgs = new Object[1];
        Object[] otherEntryArgs = {option};
        int otherIndex = ClientMotion.VectorSeries.VectorIndex.nextIndex();
        otherValuesArgs[0] = (Options.Entry.Values) Options.Entry.dispatch(ClientMotion.VectorSeries.VectorIndex.nextIndex(), ClientMotion.VectorSeries.VectorIndex.nextIndex(), otherEntryArgs, ClientMotion.VectorSeries.VectorIndex.nextIndex(), 858643522, otherIndex, -858643515);
        int fourthKey = DocumentLocationCollector.sampleFreeMemory();
        int fifthKey = DocumentLocationCollector.sampleFreeMemory();
        int sixthKey = DocumentLocationCollector.sampleFreeMemory();
        this.enabledB = (Boolean) Options.Entry.Values.dispatch(fifthKey, DocumentLocationCollector.sampleFreeMemory(), sixthKey, 1411679159, otherValuesArgs, -1411679154, fourthKey);
        this.sizeConfig = hints;
    }

    /**
     * Hands the frame's EXIF data to the tracker. args holds the analyzer, then the ExifData.
     */
    private static Object setSourceReflect(Object[] args) {
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        ExifData exifData = (ExifData) args[1];
        int step = guardState + 33;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            analyzer.tracker.setSource(exifData);
            throw new ArithmeticException();
        }
        analyzer.tracker.setSource(exifData);
        return null;
    }

    /**
     * Passes the zoom factor to the tracker's curve update. The zoom is read through Number, so
     * any boxed numeric type is accepted.
     */
    private static Object setZoomReflect(Object[] args) {
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        float zoom = ((Number) args[1]).floatValue();
        int step = guardState + 101;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            analyzer.tracker.updateCurves(zoom);
            throw null;
        }
        analyzer.tracker.updateCurves(zoom);
        return null;
    }

    /**
     * First checks a running flag, using the same keys as isRunning. When the flag is true, the
     * frame goes to the target of buildResult's keys. Otherwise it goes to the target of
     * processBitmap's keys, and that SessionState is returned. Both calls get the analyzer, bitmap
     * and face in that order.
     */
    private static Object processFrameReflect(Object[] args) {
        Object[] selfArgs = new Object[1];
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        selfArgs[0] = analyzer;
        Bitmap bitmap = (Bitmap) args[1];
        Face face = (Face) args[2];
        guardShadow = (guardState + 81) % 128;
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        if ((Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 687285369, selfArgs, -687285360, SensorUnavailableException.readCpuTimeCached(), secondKey)) {
            int step = guardState + 95;
            guardShadow = step % 128;
            if (step % 2 == 0) {
                Object[] frameArgs = {analyzer, bitmap, face};
                int firstResultKey = SensorUnavailableException.readCpuTimeCached();
                int secondResultKey = SensorUnavailableException.readCpuTimeCached();
                SessionState result = (SessionState) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstResultKey, -478425745, frameArgs, 478425750, SensorUnavailableException.readCpuTimeCached(), secondResultKey);
                guardShadow = (guardState + 59) % 128;
                return result;
            }
            Object[] frameArgs = {analyzer, bitmap, face};
            int firstResultKey = SensorUnavailableException.readCpuTimeCached();
            int secondResultKey = SensorUnavailableException.readCpuTimeCached();
            reflectInit(SensorUnavailableException.readCpuTimeCached(), firstResultKey, -478425745, frameArgs, 478425750, SensorUnavailableException.readCpuTimeCached(), secondResultKey);
            throw new ArithmeticException();
        }
        // Not running: the same three arguments go to the target of processBitmap's keys, which
        // are also the keys checkTimeoutReflect uses while recording.
        Object[] frameArgs = {analyzer, bitmap, face};
        int firstResultKey = SensorUnavailableException.readCpuTimeCached();
        int secondResultKey = SensorUnavailableException.readCpuTimeCached();
        SessionState result = (SessionState) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstResultKey, 1004805331, frameArgs, -1004805321, SensorUnavailableException.readCpuTimeCached(), secondResultKey);
        int step = guardShadow + 67;
        guardState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Turns one frame into a SessionState in a fixed order. It updates or clears the tracker,
     * takes a metrics snapshot, sets inRange and chooses a quality. For a face in an active
     * session it also reports a rectangle. Any Throwable is rethrown unchanged through varInit.
     */
    private static Object analyzeFaceReflect(Object[] args) {
        try {
            FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
            Bitmap bitmap = (Bitmap) args[1];
            Face face = (Face) args[2];
            int sensorKey = SensorUnavailableException.readCpuTimeCached();
            int identity = System.identityHashCode(analyzer);
            // Both sides are constants; the guard never fires.
            if (0x65cb36a6 - 859 * (sensorKey | 0xa4bcfebf) + 859 * ((sensorKey & ~0xa4bcfebf) | ~(sensorKey | 0x7fdb6be4))
                    + 859 * ((sensorKey & ~0x7d9b6aa4) | 0x2400140)
                    > 0x83a3edd - 756 * (~(identity | 0xf9bf7fff) | 0x80081e02) + 756 * (~identity | 0xf9bf7fff)) {
                throw null;
            }
            // No face: the tracker's level and lookup table are cleared and the stored crop is
            // dropped, so lastBitmap stays null until the next frame with a face.
            if (face == null) {
                analyzer.tracker.updateLevel(null);
                analyzer.tracker.setLookupTable(null);
                analyzer.lastBitmap = null;
                guardShadow = (guardState + 51) % 128;
            } else {
                Object[] cropArgs = new Object[5];
                cropArgs[0] = bitmap;
                Object[] boundsArgs = {face};
                int firstKey = KeySource.next();
                int secondKey = KeySource.next();
                int thirdKey = KeySource.next();
                // bounds is the face box as a RectF, fetched through Face.dispatch. The same keys
                // fetch it again later for the centre point.
                RectF bounds = (RectF) Face.dispatch(KeySource.next(), boundsArgs, secondKey, thirdKey, firstKey, -844762808, 844762811);
                // The crop keeps the middle 40% of the box width and the middle 60% of its height.
                // insetX is 30% of the width on each side and insetY is 20% of the height on each
                // side. Example: a box 200 wide and 100 high at (50, 40) gives insetX 60 and
                // insetY 20, so the crop is at (110, 60) and measures 80 by 60.
                int insetX = (int) ((bounds.right - bounds.left) * 0.6 / 2.0);
                int insetY = (int) ((bounds.bottom - bounds.top) * 0.4 / 2.0);
                cropArgs[1] = (int) bounds.left + insetX;
                cropArgs[2] = (int) bounds.top + insetY;
                // Width and height are truncated to int before the insets are subtracted, so
                // fractional box edges can shift the crop size by a pixel.
                cropArgs[3] = (int) (bounds.right - bounds.left) - 2 * insetX;
                cropArgs[4] = (int) (bounds.bottom - bounds.top) - 2 * insetY;
                // cropArgs holds the source bitmap, then x, y, width and height. The Bitmap
                // returned by ImageTransforms.dispatch is stored as lastBitmap and used for the
                // histogram.
                Bitmap cropped = (Bitmap) ImageTransforms.dispatch(NativeKeys.Source.next(), NativeKeys.Source.next(), NativeKeys.Source.next(), -1806565241, 1806565243, cropArgs, NativeKeys.Source.next());
                analyzer.lastBitmap = cropped;
                // The histogram is built before the level update, but it is installed as the
                // tracker's lookup table only after the level has been set.
                BlueHistogram histogram = new BlueHistogram(cropped);
                SignalTracker tracker = analyzer.tracker;
                Object[] levelArgs = {face};
                int firstLevelKey = KeySource.next();
                int secondLevelKey = KeySource.next();
                int thirdLevelKey = KeySource.next();
                // A Double read from the face through Face.dispatch becomes the tracker's level
                // for this frame.
                tracker.updateLevel(((Double) Face.dispatch(KeySource.next(), levelArgs, secondLevelKey, thirdLevelKey, firstLevelKey, -626953265, 626953269)).doubleValue());
                analyzer.tracker.setLookupTable(histogram);
                guardShadow = (guardState + 53) % 128;
            }

            SignalTracker tracker = analyzer.tracker;
            Object[] selfArgs = {analyzer};
            int firstKey = SensorUnavailableException.readCpuTimeCached();
            int secondKey = SensorUnavailableException.readCpuTimeCached();
            // The snapshot is taken after this frame's tracker update, so the metrics reflect the
            // new level and histogram, or the cleared ones. The Boolean passed in comes from the
            // same keys as isRunning.
            FaceMetrics metrics = tracker.takeSnapshot((Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 687285369, selfArgs, -687285360, SensorUnavailableException.readCpuTimeCached(), secondKey));
            // Fills metrics.inRange from the camera mode before the metrics are placed in the
            // result.
            analyzer.setInternalState(metrics);
            FaceQuality quality;
            // Quality is chosen in this priority order. No face gives NO_FACE. Otherwise a paused
            // tracker gives TOO_BRIGHT, an active one gives TOO_FAR, a not-ready one gets a
            // computed quality, and anything else gives TOO_CLOSE.
            if (face == null) {
                guardShadow = (guardState + 121) % 128;
                quality = FaceQuality.NO_FACE;
                guardShadow = (guardState + 91) % 128;
            } else if (!analyzer.tracker.isPaused()) {
                if (analyzer.tracker.isActive()) {
                    guardState = (guardShadow + 59) % 128;
                    quality = FaceQuality.TOO_FAR;
                    guardState = (guardShadow + 35) % 128;
                } else if (!analyzer.tracker.isReady()) {
                    // Neither active nor ready: the quality comes from ImageTransforms.dispatch.
                    // Its arguments, in order, are the two option flags, the full bitmap size, the
                    // centre of the face box and the two sizeConfig limits.
                    Object[] qualityArgs = new Object[7];
                    qualityArgs[0] = analyzer.enabledB;
                    qualityArgs[1] = analyzer.enabledA;
                    qualityArgs[2] = new Size(bitmap.getWidth(), bitmap.getHeight());
                    Object[] centerXArgs = {face};
                    int xFirstKey = KeySource.next();
                    int xSecondKey = KeySource.next();
                    int xThirdKey = KeySource.next();
                    // The face box is fetched separately for each centre coordinate, with the same
                    // dispatch keys used for the crop bounds.
                    float centerX = ((RectF) Face.dispatch(KeySource.next(), centerXArgs, xSecondKey, xThirdKey, xFirstKey, -844762808, 844762811)).centerX();
                    Object[] centerYArgs = {face};
                    int yFirstKey = KeySource.next();
                    int ySecondKey = KeySource.next();
                    int yThirdKey = KeySource.next();
                    float centerY = ((RectF) Face.dispatch(KeySource.next(), centerYArgs, ySecondKey, yThirdKey, yFirstKey, -844762808, 844762811)).centerY();
                    Object[] firstLimitArgs = {analyzer.sizeConfig};
                    int firstLimitKey = Token.Descriptor.sampleFreeMemory();
                    // The two limits are read from sizeConfig with different key pairs. The same
                    // pair of reads is repeated below for the rectangle.
                    float firstLimit = ((Float) ConditionSet.dispatch(firstLimitArgs, -1981559433, Token.Descriptor.sampleFreeMemory(), Token.Descriptor.sampleFreeMemory(), 1981559433, Token.Descriptor.sampleFreeMemory(), firstLimitKey)).floatValue();
                    Object[] secondLimitArgs = {analyzer.sizeConfig};
                    int secondLimitKey = Token.Descriptor.sampleFreeMemory();
                    float secondLimit = ((Float) ConditionSet.dispatch(secondLimitArgs, -239985051, Token.Descriptor.sampleFreeMemory(), Token.Descriptor.sampleFreeMemory(), 239985059, Token.Descriptor.sampleFreeMemory(), secondLimitKey)).floatValue();
                    qualityArgs[3] = centerX;
                    qualityArgs[4] = centerY;
                    qualityArgs[5] = firstLimit;
                    qualityArgs[6] = secondLimit;
                    quality = (FaceQuality) ImageTransforms.dispatch(NativeKeys.Source.next(), NativeKeys.Source.next(), NativeKeys.Source.next(), -799171031, 799171032, qualityArgs, NativeKeys.Source.next());
                    guardState = (guardShadow + 19) % 128;
                } else {
                    guardState = (guardShadow + 73) % 128;
                    quality = FaceQuality.TOO_CLOSE;
                    guardState = (guardShadow + 89) % 128;
                }
            } else {
                int step = guardState + 107;
                guardShadow = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                quality = FaceQuality.TOO_BRIGHT;
                guardShadow = (guardState + 105) % 128;
            }

            // A rectangle is reported only for a detected face while the session is active. Its
            // inputs are those of the quality call without the face centre.
            if (face != null) {
                int step = guardShadow + 41;
                guardState = step % 128;
                if (step % 2 == 0) {
                    analyzer.session.isActive();
                    throw new ArithmeticException();
                }
                if (analyzer.session.isActive()) {
                    Object[] rectArgs = new Object[5];
                    rectArgs[0] = analyzer.enabledB;
                    rectArgs[1] = analyzer.enabledA;
                    rectArgs[2] = new Size(bitmap.getWidth(), bitmap.getHeight());
                    Object[] firstLimitArgs = {analyzer.sizeConfig};
                    int firstLimitKey = Token.Descriptor.sampleFreeMemory();
                    float firstLimit = ((Float) ConditionSet.dispatch(firstLimitArgs, -1981559433, Token.Descriptor.sampleFreeMemory(), Token.Descriptor.sampleFreeMemory(), 1981559433, Token.Descriptor.sampleFreeMemory(), firstLimitKey)).floatValue();
                    Object[] secondLimitArgs = {analyzer.sizeConfig};
                    int secondLimitKey = Token.Descriptor.sampleFreeMemory();
                    float secondLimit = ((Float) ConditionSet.dispatch(secondLimitArgs, -239985051, Token.Descriptor.sampleFreeMemory(), Token.Descriptor.sampleFreeMemory(), 239985059, Token.Descriptor.sampleFreeMemory(), secondLimitKey)).floatValue();
                    rectArgs[3] = firstLimit;
                    rectArgs[4] = secondLimit;
                    // The Rect goes straight to onRectReady. It is computed on every such frame,
                    // whatever quality was chosen above.
                    Rect rect = (Rect) ImageTransforms.dispatch(NativeKeys.Source.next(), NativeKeys.Source.next(), NativeKeys.Source.next(), 1061599534, -1061599531, rectArgs, NativeKeys.Source.next());
                    analyzer.callback.onRectReady(rect);
                    guardShadow = (guardState + 107) % 128;
                }
            }

            // The result pairs the chosen quality with the same metrics object that
            // setInternalState just updated.
            SessionState result = new SessionState(quality, metrics);
            int step = guardState + 61;
            guardShadow = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            // varInit rethrows the original Throwable unchecked, so checked exceptions from the
            // dispatch calls pass out unchanged.
            throw varInit(thrown);
        }
    }

    /**
     * Handles a frame against the recording timer; args are the analyzer, bitmap and face. While
     * recording, it analyses the frame and decides whether the session completes. Otherwise it
     * decides whether to restart.
     */
    private static Object checkTimeoutReflect(Object[] args) {
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        Bitmap bitmap = (Bitmap) args[1];
        Face face = (Face) args[2];
        int step = guardShadow + 101;
        guardState = step % 128;
        long elapsed;
        if (step % 2 == 0) {
            elapsed = System.currentTimeMillis() & analyzer.startTime;
        } else {
            // elapsed is the wall-clock time in milliseconds since startTime was stored. For
            // example, startTime 1000 and a current time of 4500 give 3500.
            elapsed = System.currentTimeMillis() - analyzer.startTime;
        }

        // While recording, the frame is analysed first through processBitmap's keys. Its
        // SessionState is therefore computed even on a frame that completes the session.
        if (analyzer.recording) {
            Object[] frameArgs = {analyzer, bitmap, face};
            int firstKey = SensorUnavailableException.readCpuTimeCached();
            int secondKey = SensorUnavailableException.readCpuTimeCached();
            SessionState result = (SessionState) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 1004805331, frameArgs, -1004805321, SensorUnavailableException.readCpuTimeCached(), secondKey);
            // Losing the face while recording calls onComplete at once. With a face present,
            // completion waits for the window check on elapsed.
            if (face == null) {
                int faceStep = guardState + 21;
                guardShadow = faceStep % 128;
                if (faceStep % 2 != 0) {
                    analyzer.callback.onComplete();
                    throw new ArithmeticException();
                }
                analyzer.callback.onComplete();
                guardShadow = (guardState + 61) % 128;
            } else {
                Object[] windowArgs = {analyzer, elapsed};
                int firstWindowKey = SensorUnavailableException.readCpuTimeCached();
                int secondWindowKey = SensorUnavailableException.readCpuTimeCached();
                // The window check gets the analyzer and elapsed through checkWindow's keys. When
                // it returns true, paused is set before onComplete, so a later faceless frame
                // outside recording restarts without the expiry check.
                if ((Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstWindowKey, -1159409467, windowArgs, 1159409475, SensorUnavailableException.readCpuTimeCached(), secondWindowKey)) {
                    guardShadow = (guardState + 107) % 128;
                    analyzer.paused = true;
                    analyzer.callback.onComplete();
                    guardState = (guardShadow + 43) % 128;
                }
            }

            int endStep = guardState + 31;
            guardShadow = endStep % 128;
            if (endStep % 2 == 0) {
                return result;
            }
            throw new ArithmeticException();
        }

        // Not recording: a face, or a set paused flag, restarts at once. A faceless frame with
        // paused clear restarts only when the expiry check on elapsed returns true. Each restart
        // clears paused and calls onRestart.
        if (face == null) {
            int shadowStep = (guardShadow + 51) % 128;
            guardState = shadowStep;
            if (!analyzer.paused) {
                int expiryStep = shadowStep + 45;
                guardShadow = expiryStep % 128;
                if (expiryStep % 2 != 0) {
                    Object[] expiryArgs = {analyzer, elapsed};
                    int firstExpiryKey = SensorUnavailableException.readCpuTimeCached();
                    int secondExpiryKey = SensorUnavailableException.readCpuTimeCached();
                    reflectInit(SensorUnavailableException.readCpuTimeCached(), firstExpiryKey, -1205311461, expiryArgs, 1205311464, SensorUnavailableException.readCpuTimeCached(), secondExpiryKey);
                    throw null;
                }
                Object[] expiryArgs = {analyzer, elapsed};
                int firstExpiryKey = SensorUnavailableException.readCpuTimeCached();
                int secondExpiryKey = SensorUnavailableException.readCpuTimeCached();
                // The expiry check uses isExpired's keys with the analyzer and elapsed.
                if ((Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstExpiryKey, -1205311461, expiryArgs, 1205311464, SensorUnavailableException.readCpuTimeCached(), secondExpiryKey)) {
                    analyzer.paused = false;
                    analyzer.callback.onRestart();
                    guardShadow = (guardState + 63) % 128;
                }
            } else {
                analyzer.paused = false;
                analyzer.callback.onRestart();
                guardShadow = (guardState + 63) % 128;
            }
        } else {
            analyzer.paused = false;
            analyzer.callback.onRestart();
            guardShadow = (guardState + 63) % 128;
        }

        // Outside recording no SessionState is produced; the value returned on this path is null.
        int endStep = guardState + 63;
        guardShadow = endStep % 128;
        if (endStep % 2 == 0) {
            return null;
        }
        throw new ArithmeticException();
    }

    /**
     * Returns true only when the camera API is CameraApi.ONE. The mode is read before the guard
     * check.
     */
    private static Object isReadyReflect(Object[] args) {
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        int step = guardShadow + 63;
        guardState = step % 128;
        CameraApi currentMode = analyzer.mode;
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        if (currentMode == CameraApi.ONE) {
            guardShadow = (guardState + 41) % 128;
            return Boolean.TRUE;
        }
        guardShadow = (guardState + 31) % 128;
        return Boolean.FALSE;
    }

    /**
     * Starts or stops recording, with args holding the analyzer and the flag. recording and
     * startTime change only when the check made with isRunning's keys returns true. When that
     * check is false the call changes nothing.
     */
    private static Object setRecordingReflect(Object[] args) {
        Object[] selfArgs = new Object[1];
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        selfArgs[0] = analyzer;
        boolean active = (Boolean) args[1];
        guardShadow = (guardState + 13) % 128;
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        if ((Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 687285369, selfArgs, -687285360, SensorUnavailableException.readCpuTimeCached(), secondKey)) {
            guardShadow = (guardState + 37) % 128;
            analyzer.recording = active;
            // startTime is refreshed on both start and stop, so elapsed counts from the most
            // recent accepted change.
            analyzer.startTime = System.currentTimeMillis();
            // Only a start runs the target of reset's keys; a stop skips that step.
            if (active) {
                int step = guardShadow + 77;
                guardState = step % 128;
                if (step % 2 == 0) {
                    Object[] resetArgs = {analyzer};
                    int firstResetKey = SensorUnavailableException.readCpuTimeCached();
                    int secondResetKey = SensorUnavailableException.readCpuTimeCached();
                    reflectInit(SensorUnavailableException.readCpuTimeCached(), firstResetKey, -2133276354, resetArgs, 2133276365, SensorUnavailableException.readCpuTimeCached(), secondResetKey);
                    throw new ArithmeticException();
                }
                Object[] resetArgs = {analyzer};
                int firstResetKey = SensorUnavailableException.readCpuTimeCached();
                int secondResetKey = SensorUnavailableException.readCpuTimeCached();
                reflectInit(SensorUnavailableException.readCpuTimeCached(), firstResetKey, -2133276354, resetArgs, 2133276365, SensorUnavailableException.readCpuTimeCached(), secondResetKey);
            }
        }

        int endStep = guardState + 65;
        guardShadow = endStep % 128;
        if (endStep % 2 != 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * Reports whether the tracker considers elapsed expired. elapsed is read through Number, so a
     * boxed Long or Integer is accepted.
     */
    private static Object isWithinRangeReflect(Object[] args) {
        try {
            FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
            long elapsed = ((Number) args[1]).longValue();
            int step = guardShadow + 39;
            guardState = step % 128;
            SignalTracker tracker = analyzer.tracker;
            if (step % 2 == 0) {
                tracker.hasExpired(elapsed);
                throw null;
            }
            boolean expired = tracker.hasExpired(elapsed);
            int endStep = guardState + 85;
            guardShadow = endStep % 128;
            if (endStep % 2 != 0) {
                throw null;
            }
            return expired;
        } catch (Throwable thrown) {
            throw varInit(thrown);
        }
    }

    /**
     * Clears the tracker's state. The analyzer's own recording, paused, startTime and lastBitmap
     * fields are untouched.
     */
    private static Object resetStateReflect(Object[] args) {
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        guardShadow = (guardState + 69) % 128;
        analyzer.tracker.resetState();
        int step = guardState + 23;
        guardShadow = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * Returns the patch stored by the last frame with a face. It is null after a faceless frame or
     * before any frame has been analysed.
     */
    private static Object getLastBitmapReflect(Object[] args) {
        FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
        int step = guardShadow + 73;
        guardState = step % 128;
        Bitmap bitmap = analyzer.lastBitmap;
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        return bitmap;
    }

    /**
     * Sets metrics.inRange to true for any camera API other than CameraApi.ONE, and to false for
     * ONE, while holding the analyzer's lock.
     */
    private void setInternalState(FaceMetrics metrics) {
        try {
            synchronized (this) {
                guardShadow = (guardState + 55) % 128;
                boolean inRange;
                if (this.mode != CameraApi.ONE) {
                    guardShadow = (guardState + 109) % 128;
                    guardState = (guardShadow + 27) % 128;
                    inRange = true;
                } else {
                    guardShadow = (guardState + 41) % 128;
                    inRange = false;
                }

                metrics.inRange = inRange;
                int step = guardShadow + 87;
                guardState = step % 128;
                if (step % 2 != 0) {
                    return;
                }
                throw new ArithmeticException();
            }
        } catch (Throwable thrown) {
            throw varInit(thrown);
        }
    }

    @Override
    public final String getLabel() {
        Object[] args = {this};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (String) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 746937470, args, -746937463, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    @Override
    public final double getScore() {
        Object[] args = {this};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return ((Double) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 1736790222, args, -1736790220, SensorUnavailableException.readCpuTimeCached(), secondKey)).doubleValue();
    }

    @Override
    public final Bitmap getPreview() {
        Object[] args = {this};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (Bitmap) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 363143301, args, -363143301, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    /**
     * Uses the same keys as the start branch of setRecordingReflect, so both reach the same
     * target.
     */
    private void reset() {
        Object[] args = {this};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -2133276354, args, 2133276365, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    /**
     * Packs this and elapsed. elapsed is autoboxed to Long, which any helper reading it through
     * Number.longValue accepts.
     */
    private boolean isExpired(long elapsed) throws CaptureFlow {
        Object[] args = {this, elapsed};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -1205311461, args, 1205311464, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    /**
     * Shares its keys with the window check that checkTimeoutReflect makes while recording.
     */
    private boolean checkWindow(long elapsed) throws CaptureFlow {
        Object[] args = {this, elapsed};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -1159409467, args, 1159409475, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    @Override
    public final void setActive(boolean active) {
        Object[] args = {this, active};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 1766837939, args, -1766837927, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    /**
     * Its keys are the ones that processFrameReflect, setRecordingReflect and analyzeFaceReflect
     * use for their running check.
     */
    private boolean isRunning() {
        Object[] args = {this};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (Boolean) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 687285369, args, -687285360, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    /**
     * Its keys match the running branch of processFrameReflect.
     */
    private SessionState buildResult(Bitmap bitmap, Face face) throws CaptureFlow {
        Object[] args = {this, bitmap, face};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (SessionState) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -478425745, args, 478425750, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    /**
     * Its keys match the non-running branch of processFrameReflect and the recording branch of
     * checkTimeoutReflect.
     */
    private SessionState processBitmap(Bitmap bitmap, Face face) throws CaptureFlow {
        Object[] args = {this, bitmap, face};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (SessionState) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, 1004805331, args, -1004805321, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    @Override
    public final SessionState analyze(Bitmap bitmap, Face face) throws CaptureFlow {
        Object[] args = {this, bitmap, face};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        return (SessionState) reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -1343298094, args, 1343298095, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    @Override
    public final void setZoom(float zoom) {
        Object[] args = {this, zoom};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -964377460, args, 964377466, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    @Override
    public final void onFrame(ExifData exifData) {
        Object[] args = {this, exifData};
        int firstKey = SensorUnavailableException.readCpuTimeCached();
        int secondKey = SensorUnavailableException.readCpuTimeCached();
        reflectInit(SensorUnavailableException.readCpuTimeCached(), firstKey, -1419726833, args, 1419726837, SensorUnavailableException.readCpuTimeCached(), secondKey);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException varInit(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Routes to the implementation selected by the mixed key arguments.
    public static Object reflectInit(int dispatchedInt, int dispatchedInt1, int dispatchedInt3, Object[] args, int dispatchedInt2, int dispatchedLong, int id) {
        // The case number v11 is computed from all six int keys with wrapping int arithmetic. args
        // is passed unchanged to the helper that is chosen.
        try {
            int v1 = ~dispatchedInt2;
            int v2 = ~dispatchedInt1;
            int v3 = ~(v2 | dispatchedInt2);
            int v4 = ~(v1 | dispatchedInt1) | ~(v2 | dispatchedInt3) | v3;
            int v5 = ~dispatchedInt3;
            int v6 = v3 | ~(v5 | dispatchedInt2);
            int v7 = ~(dispatchedInt1 | (v1 | v5)) | ~(v5 | v2 | dispatchedInt2);
            int v8 = dispatchedInt3 + dispatchedInt2 + id + -1369571145 * dispatchedInt + -720088171 * dispatchedLong;
            int v9 = v8 * v8;
            int v10 = -1931095572 * dispatchedInt3 - 2087550970 + -1931094842 * dispatchedInt2 + v4 * -365 + v6 * 365 + v7 * 365 + -1931095207 * id + -789048161 * dispatchedInt + 356376013 * dispatchedLong + 423362560 * v9;
            int v11 = dispatchedInt3 * -954023988 - 252706816 + dispatchedInt2 * -260227018 + v4 * -346898485 + v6 * 346898485 + v7 * 346898485 + id * -607125504 + dispatchedInt * 565182464 + dispatchedLong * 1611661312 + v9 * -409206784 + v10 * v10 * -1901854720;
            // Cases 1 to 12 run a helper or an inline body. Any other value falls through to
            // getLastBitmapReflect.
            switch (v11) {
                case 1:
                    return processFrameReflect(args);
                case 2: {
                    // Returns the tracker's ratio autoboxed as a Double.
                    FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
                    guardShadow = (guardState + 121) % 128;
                    double score = analyzer.tracker.getRatio();
                    guardShadow = (guardState + 21) % 128;
                    return score;
                }
                case 3:
                    return isWithinRangeReflect(args);
                case 4:
                    return setSourceReflect(args);
                case 5:
                    return checkTimeoutReflect(args);
                case 6:
                    return setZoomReflect(args);
                case 7: {
                    // Asks SignalTracker.dispatch for a String, with the tracker as its only
                    // argument.
                    Object[] trackerArgs = new Object[1];
                    FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
                    guardShadow = (guardState + 25) % 128;
                    trackerArgs[0] = analyzer.tracker;
                    int firstKey = ComponentRegistry.nextCachedRandom();
                    int secondKey = ComponentRegistry.nextCachedRandom();
                    String label = (String) SignalTracker.dispatch(ComponentRegistry.nextCachedRandom(), -1251476305, 1251476314, firstKey, secondKey, ComponentRegistry.nextCachedRandom(), trackerArgs);
                    guardShadow = (guardState + 31) % 128;
                    return label;
                }
                case 8: {
                    // Reports whether elapsed lies within the tracker's window. elapsed is read
                    // through Number, so a boxed Long works.
                    FaceFrameAnalyzer analyzer = (FaceFrameAnalyzer) args[0];
                    long elapsed = ((Number) args[1]).longValue();
                    guardState = (guardShadow + 93) % 128;
                    boolean withinWindow = analyzer.tracker.isWithinWindow(elapsed);
                    guardShadow = (guardState + 87) % 128;
                    return withinWindow;
                }
                case 9:
                    return isReadyReflect(args);
                case 10:
                    return analyzeFaceReflect(args);
                case 11:
                    return resetStateReflect(args);
                case 12:
                    return setRecordingReflect(args);
                default:
                    return getLastBitmapReflect(args);
            }
        } catch (Throwable thrown) {
            // Any Throwable from a case, including unchecked casts that fail, is rethrown
            // unchanged.
            throw varInit(thrown);
        }
    }
}
