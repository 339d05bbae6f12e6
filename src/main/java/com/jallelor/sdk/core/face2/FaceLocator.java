/*
 * Finds at most one face in a bitmap with Android's FaceDetector. It turns the eye distance and
 * midpoint into a square box and a size scale, then sends the result through this instance's
 * FramePipeline. When no usable face is found, or the scale comes out negative, the pipeline is
 * reset and null is returned, so smoothing restarts with the next face. Static counters are
 * stepped on each path, and their parity can make a call throw.
 */
package com.jallelor.sdk.core.face2;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.jallelor.sdk.core.logging.LogFacade;
import com.jallelor.sdk.core.flow.ResultCollector;
import com.jallelor.sdk.core.face.Face;
import com.jallelor.sdk.core.dispatch.ComponentRegistry;

public class FaceLocator implements FaceNormaliser {
    private static final String TAG;
    private static int initialState = 1;
    /**
     * detectFace throws when lastState + 49 is even; the first call, from 0, gives 49 and
     * proceeds.
     */
    private static int lastState = 0;
    private static int nextState = 0;
    private static int state = 1;
    /**
     * Created from the bitmap's width and height, with a limit of one face, and created again
     * whenever a bitmap of other dimensions arrives, since Android's FaceDetector requires them to match.
     */
    private FaceDetector faceDetector;
    private int detectorWidth;
    private int detectorHeight;
    /**
     * Carries smoothing across calls; every exit without a face resets it first.
     */
    private final FramePipeline processor = new FramePipeline();

    static {
        TAG = "\ud83d\udc71 new";
        int current = initialState;
        int doubled = (current ^ 9 | current & 9) << 1;
        int negated = -(current & ~9 | ~current & 9);
        // Simplifies to (initialState + 9) % 128, so nextState starts at 10.
        nextState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
    }

    @Override
    public final Face detectFace(Bitmap bitmap) {
        int next = lastState + 49;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Rebuilds the detector on first use or whenever the size changes; a 640×480 bitmap after
        // a 320×240 one forces a new detector.
        if (this.faceDetector == null || this.detectorWidth != bitmap.getWidth() || this.detectorHeight != bitmap.getHeight()) {
            this.faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
            this.detectorWidth = bitmap.getWidth();
            this.detectorHeight = bitmap.getHeight();
            int current = lastState;
            state = ((current ^ 23) + ((current & 23) << 1)) % 128;
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        // FaceDetector accepts only RGB_565 bitmaps, so it searches a converted, immutable copy
        // and leaves the caller's bitmap unchanged.
        this.faceDetector.findFaces(bitmap.copy(Bitmap.Config.RGB_565, false), faces);
        FaceDetector.Face face = faces[0];
        // With no face, sum equals state + 57. If sum is even, result (sum + 3) is odd and null is
        // returned; if sum is odd, the pipeline is reset and a NullPointerException is thrown.
        if (face == null) {
            int current = state;
            int common = current & 0x39;
            int differing = (current | 0x39) & ~common;
            int carry = common << 1;
            int sum = (differing ^ carry) + ((differing & carry) << 1);
            lastState = sum % 128;
            if (sum % 2 == 0) {
                this.processor.reset();
                int previous = lastState;
                int flipped = previous & ~3 | ~previous & 3;
                int carried = (previous & 3) << 1;
                int result = ((flipped | carried) << 1) - (carried ^ flipped);
                state = result % 128;
                if (result % 2 == 0) {
                    throw null;
                }
                return null;
            }
            this.processor.reset();
            throw null;
        }
        // An eye distance at or below 1e-6 counts as no face.
        if (face.eyesDistance() <= 1.0E-6f) {
            int current = lastState;
            state = (((current ^ 0x5d | current & 0x5d) << 1) - ~-(current & ~0x5d | ~current & 0x5d) - 1) % 128;
            this.processor.reset();
            lastState = (-2 - ~(state + 58)) % 128;
            return null;
        }
        int normalisationFactor = FaceNormaliser.normalisationFactor(bitmap.getWidth(), bitmap.getHeight());
        // Float division, then ×2.4: eyes 50 px apart with a factor of 100 give 0.5 × 2.4 = 1.2. A
        // factor of 0 yields infinity, not an exception.
        double scale = faces[0].eyesDistance() / normalisationFactor * 2.4;
        // eyesDistance is positive here, so only a negative factor makes scale negative; that case
        // is logged and treated like no face.
        if (scale < 0.0d) {
            Object[] logArgs = {TAG, "Negative face size (normalisationFactor=" + normalisationFactor + ", bitmap size[" + bitmap.getWidth() + ',' + bitmap.getHeight() + "])"};
            int first = ResultCollector.nextRandomSeed();
            int second = ResultCollector.nextRandomSeed();
            int third = ResultCollector.nextRandomSeed();
            LogFacade.dispatch(ResultCollector.nextRandomSeed(), third, 747757435, -747757432, logArgs, first, second);
            this.processor.reset();
            int current = lastState;
            int common = current & 0x31;
            int merged = current ^ 0x31 | common;
            int result = ((common | merged) << 1) - (merged ^ common);
            state = result % 128;
            if (result % 2 == 0) {
                throw null;
            }
            return null;
        }
        // The side is 2.4 times the eye distance, centred on the midpoint: eyes 50 px apart at
        // (200,150) give side 120 and bounds (140,90,260,210).
        float size = (float) (faces[0].eyesDistance() * 2.4);
        PointF pointF = new PointF();
        faces[0].getMidPoint(pointF);
        float half = size / 2.0f;
        RectF bounds = new RectF(pointF.x - half, pointF.y - half, pointF.x + half, pointF.y + half);
        Object[] args = {this.processor, new Face(scale, bounds)};
        int first = ComponentRegistry.nextCachedRandom();
        int second = ComponentRegistry.nextCachedRandom();
        // Uses the same keys and argument layout as FramePipeline.process, so this returns the
        // face as smoothed by this instance's pipeline.
        Face processedFace = (Face) FramePipeline.dispatch(ComponentRegistry.nextCachedRandom(), 1585803451, -1585803451,
                ComponentRegistry.nextCachedRandom(), first, second, args);
        int current = lastState;
        state = ((current ^ 105) + ((current & 105) << 1)) % 128;
        return processedFace;
    }
}
