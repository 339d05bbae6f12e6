/*
 * Holds one camera's id, lens facing, active sensor area, sensor orientation, chosen preview size,
 * zoom level and frame-rate range, all fixed when the object is built from CameraCharacteristics.
 * The constructor copies the SurfaceTexture output sizes from the stream configuration map, lets a
 * size selector choose the preview size, and gets the fps range from FpsRangeHelper.dispatch. Each
 * getter puts the instance in an argument array and calls the static dispatch with a fixed key
 * pair and sampled values; dispatch turns these into a selector and switches to a branch. Branches
 * rewrite the shared static fields flowState and flowCounter, and some throw depending on the
 * parity of the new value.
 */
package com.jallelor.sdk.core.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass;
import com.jallelor.sdk.core.extends_.TextureSurface;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is package-private, so instances are created only from this package, and every
 * field except sensorOrientation is final.
 */
public final class CameraConfig implements CameraParams {
    /**
     * flowState and flowCounter are static, so every instance and every getter call reads and
     * rewrites the same pair; each branch of dispatch derives one from the other and reduces it
     * modulo 128.
     */
    private static int flowState = 1;
    private static int flowCounter;
    private final String cameraId;
    private final LensFacing facing;
    private final Rect activeArraySize;
    private final Size previewSize;
    /**
     * Stored exactly as passed in, with no check, so it may be null.
     */
    private final Float zoomLevel;
    private final Range<Integer> fpsRange;
    /**
     * Holds new Size copies of each SurfaceTexture output size, in the order the stream map
     * reports them; the same list is handed to the size selector.
     */
    protected final List<Size> outputSizes;
    private Integer sensorOrientation;

    /**
     * The checks run in a fixed order: a missing sensor orientation throws CameraException with
     * CAMERA_ERROR before the stream map is read, and a missing stream map throws next, so no
     * half-built config is returned. The active array rectangle is stored without a null check.
     */
    CameraConfig(float previewAspectRatio, int outputWidth, int outputHeight, String cameraId, LensFacing facing, CameraCharacteristics characteristics, Float zoomLevel, SizeSelector2 sizeSelector) throws CameraException {
        this.cameraId = cameraId;
        this.facing = facing;
        this.zoomLevel = zoomLevel;
        StreamConfigurationMap streamMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Integer rotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (rotation == null) {
            throw new CameraException(CameraException.ErrorCode.CAMERA_ERROR, "Camera rotation unavailable");
        } else {
            this.sensorOrientation = rotation;
            this.activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (streamMap == null) {
                throw new CameraException(CameraException.ErrorCode.CAMERA_ERROR, "StreamConfiguration unavailable");
            } else {
                this.outputSizes = new ArrayList<>();
                Size[] sizes = streamMap.getOutputSizes(SurfaceTexture.class);
                int count = sizes.length;

                for (int index = 0; index < count; index++) {
                    Size outputSize = sizes[index];
                    this.outputSizes.add(new Size(outputSize.getWidth(), outputSize.getHeight()));
                }

                // The selector gets the requested aspect ratio and output dimensions.
                this.previewSize = sizeSelector.selectSize(previewAspectRatio, outputWidth, outputHeight, this.outputSizes);
                // The characteristics go in a one-element array to FpsRangeHelper.dispatch, whose
                // Object result is cast unchecked to Range<Integer>, so the fps range is fixed at
                // construction.
                Object[] args = {characteristics};
                int seed = ClientLuxOuterClass.sampleCpuTime();
                int seed1 = ClientLuxOuterClass.sampleCpuTime();
                int seed2 = ClientLuxOuterClass.sampleCpuTime();
                this.fpsRange = (Range<Integer>) FpsRangeHelper.dispatch(554134717, ClientLuxOuterClass.sampleCpuTime(), seed1, args, seed, -554134717, seed2);
            }
        }
    }

    /**
     * Every getter follows this pattern: it wraps this in a one-element array and passes dispatch
     * a fixed key pair plus four memory samples taken at call time, and dispatch's arithmetic, not
     * the getter's name, decides which branch runs.
     */
    public final Rect getActiveArraySize() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (Rect) dispatch(seed, TextureSurface.sampleMaxMemory(), -2098467784, 2098467789, seed1, seed2, args);
    }

    final String getCameraId() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (String) dispatch(seed, TextureSurface.sampleMaxMemory(), 12408434, -12408428, seed1, seed2, args);
    }

    final Range<Integer> getFpsRange() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (Range<Integer>) dispatch(seed, TextureSurface.sampleMaxMemory(), 1935849258, -1935849258, seed1, seed2, args);
    }

    /**
     * The dispatch branches that read previewSize build a new Size with the same width and height,
     * so callers never receive the stored object.
     */
    public final Size getPreviewSize() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (Size) dispatch(seed, TextureSurface.sampleMaxMemory(), -1591001998, 1591002000, seed1, seed2, args);
    }

    @Override
    public final Float getZoomLevel() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (Float) dispatch(seed, TextureSurface.sampleMaxMemory(), -2077147507, 2077147510, seed1, seed2, args);
    }

    @Override
    public final Integer getSensorOrientation() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (Integer) dispatch(seed, TextureSurface.sampleMaxMemory(), -1411648625, 1411648629, seed1, seed2, args);
    }

    public final Size getOutputSize() {
        Object[] args = {this};
        int seed = TextureSurface.sampleMaxMemory();
        int seed1 = TextureSurface.sampleMaxMemory();
        int seed2 = TextureSurface.sampleMaxMemory();
        return (Size) dispatch(seed, TextureSurface.sampleMaxMemory(), 1451907912, -1451907911, seed1, seed2, args);
    }

    // Routes a call to the accessor chosen by the key arguments.
    public static Object dispatch(int noise, int noise1, int keyA, int keyB, int noise2, int noise3, Object[] args) {
        // The keys and noise values are mixed with bitwise masks and 32-bit multiplications that
        // wrap on overflow; the switch on the resulting int picks a branch, and any value outside
        // 1 to 6 goes to getFpsRangeValue.
        int notKeyB = ~keyB;
        int notKeyA = ~keyA;
        int bothClear = ~(notKeyB | notKeyA);
        int maskA = ~(notKeyB | noise) | bothClear;
        int maskB = ~(~noise | notKeyB | keyA) | ~(notKeyA | keyB);
        int sum = keyB + keyA + noise2 + 531708263 * noise3 + -608630064 * noise1;
        int sumSquared = sum * sum;
        int hash = keyB * -1679524527 - 150938974 + -1679524527 * keyA + bothClear * 282 + maskA * 282 + maskB * 282 + -1679524245 * noise2
                + -166744051 * noise3 + 2062148848 * noise1 + -865337344 * sumSquared;
        switch (keyB * -228234701 + 730857472 + keyA * -228234701 + bothClear * -1010133554 + maskA * -1010133554 + maskB * -1010133554
                + noise2 * -1238368256 + noise3 * -45088768 + noise1 * -419430400 + sumSquared * -1471938560 + hash * hash * -1617166336) {
            case 1:
                return copyPreviewSize(args);
            case 2: {
                CameraConfig config = (CameraConfig) args[0];
                Size size = new Size(config.previewSize.getWidth(), config.previewSize.getHeight());
                // This branch rewrites only flowCounter and never throws, while copyPreviewSize
                // returns the same kind of copy but can throw.
                int state = flowState;
                int shared = state & 0x29;
                flowCounter = (((state ^ 0x29 | shared) << 1) - ((state | 0x29) & ~shared)) % 128;
                return size;
            }
            case 3:
                return getZoomValue(args);
            case 4:
                return getOrientationValue(args);
            case 5: {
                CameraConfig config = (CameraConfig) args[0];
                // Traced from flowState 1: shared is 1 and merged is 1, so flowCounter becomes 2;
                // then sharedBits 2, diffBits 33 and carry 4 give flowState 37, which is
                // flowCounter plus 0x23. The rectangle itself is returned, not a copy.
                int state = flowState;
                int shared = state & 1;
                int merged = state ^ 1 | shared;
                int counter = ((shared & merged) + (merged | shared)) % 128;
                flowCounter = counter;
                Rect activeArraySize = config.activeArraySize;
                int sharedBits = counter & 0x23;
                int diffBits = (counter | 0x23) & ~sharedBits;
                int carry = sharedBits << 1;
                flowState = ((diffBits ^ carry) + ((carry & diffBits) << 1)) % 128;
                return activeArraySize;
            }
            case 6:
                return getCameraIdValue(args);
            default:
                return getFpsRangeValue(args);
        }
    }

    private static Object copyPreviewSize(Object[] args) {
        CameraConfig config = (CameraConfig) args[0];
        Size size = new Size(config.previewSize.getWidth(), config.previewSize.getHeight());
        // ~step + (step << 1) equals step - 1, so next is flowCounter + 53. From flowCounter 0
        // that gives 53, which is odd, so the copy is returned; an even result ends in a
        // NullPointerException from throw null.
        int step = flowCounter + 54;
        int next = ~step + (step << 1);
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return size;
    }

    private static Object getOrientationValue(Object[] args) {
        CameraConfig config = (CameraConfig) args[0];
        int counter = flowCounter;
        // diff plus carry equals counter + 0x43. From flowCounter 0, next is 67, which is odd, so
        // the orientation is returned; an even value throws.
        int diff = counter ^ 0x43;
        int carry = (counter & 0x43) << 1;
        int next = (diff & carry) + (carry | diff);
        flowState = next % 128;
        Integer sensorOrientation = config.sensorOrientation;
        if (next % 2 == 0) {
            throw null;
        }
        return sensorOrientation;
    }

    private static Object getZoomValue(Object[] args) {
        CameraConfig config = (CameraConfig) args[0];
        // The parity test is the reverse of the other branches: from flowState 1, next is 30,
        // which is even, so the zoom level is returned and flowCounter becomes 30.
        int next = flowState + 29;
        flowCounter = next % 128;
        Float zoomLevel = config.zoomLevel;
        if (next % 2 != 0) {
            throw null;
        }
        return zoomLevel;
    }

    private static Object getFpsRangeValue(Object[] args) {
        CameraConfig config = (CameraConfig) args[0];
        int counter = flowCounter;
        // XOR plus shifted AND is plain addition, so next is flowCounter + 0x43, the same step
        // getOrientationValue uses, and an even result throws.
        int next = (counter ^ 0x43) + ((counter & 0x43) << 1);
        flowState = next % 128;
        Range<Integer> fpsRange = config.fpsRange;
        if (next % 2 == 0) {
            throw null;
        }
        return fpsRange;
    }

    private static Object getCameraIdValue(Object[] args) {
        CameraConfig config = (CameraConfig) args[0];
        int state = flowState;
        int shared = state & 0x7b;
        int merged = state ^ 0x7b | shared;
        flowCounter = (((shared | merged) << 1) - (shared ^ merged)) % 128;
        String cameraId = config.cameraId;
        // 2 * (state | 0x1d) - (state ^ 0x1d) equals state + 29 and overwrites the value just
        // stored in flowCounter. From flowState 1 this gives 30, which is even, so the id is
        // returned.
        int next = ((state | 0x1d) << 1) - (state ^ 0x1d);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return cameraId;
    }
}
