/*
 * Wraps an android.media.Image and gives per-plane pixel and row strides, single bytes, bulk byte
 * copies and the image's width and height through the PlaneAccess methods. The constructor caches,
 * for each PlaneType constant, the plane at that constant's ordinal and the plane's ByteBuffer.
 * Each public method packs its arguments into an array and calls the static dispatch with a fixed
 * key pair and sampled values; dispatch computes a selector and runs a helper. The helpers advance
 * the shared static flowState and flowCounter, and most of them throw depending on the parity of
 * the result.
 */
package com.jallelor.sdk.core.camera;

import android.media.Image;

import com.jallelor.sdk.core.activity.BackCallback.ReadIdSuspendLambda;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

final class ImageWrapper implements PlaneAccess {
    private static int flowState = 1;
    private static int flowCounter;
    private final Image image;
    /**
     * Holds one plane per PlaneType constant, taken at the constant's ordinal, so the enum order
     * must match the order returned by image.getPlanes().
     */
    private final Map<PlaneType, Image.Plane> planesByType = new HashMap<>();
    /**
     * readIntoBuffer moves each buffer's position, and that position is kept between calls;
     * getByteAtOffset reads at an absolute index and ignores it.
     */
    private final Map<PlaneType, ByteBuffer> buffersByType = new HashMap<>();

    /**
     * getPlanes() is indexed by ordinal, so an image with fewer planes than PlaneType has
     * constants fails here with ArrayIndexOutOfBoundsException.
     */
    public ImageWrapper(Image image) {
        this.image = image;
        PlaneType[] types;
        int count = (types = PlaneType.values()).length;

        for (int index = 0; index < count; index++) {
            PlaneType type = types[index];
            this.planesByType.put(type, image.getPlanes()[type.ordinal()]);
            this.buffersByType.put(type, image.getPlanes()[type.ordinal()].getBuffer());
        }

    }

    @Override
    public final int getPixelStride(PlaneType plane) {
        Object[] args = {this, plane};
        int seed = ReadIdSuspendLambda.nextStartTime();
        int seed1 = ReadIdSuspendLambda.nextStartTime();
        return ((Integer) dispatch(args, seed, ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), seed1, 2035648486, -2035648486)).intValue();
    }

    @Override
    public final int getRowStride(PlaneType plane) {
        Object[] args = {this, plane};
        int seed = ReadIdSuspendLambda.nextStartTime();
        int seed1 = ReadIdSuspendLambda.nextStartTime();
        return ((Integer) dispatch(args, seed, ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), seed1, 1733469876, -1733469875)).intValue();
    }

    @Override
    public final byte readByte(PlaneType plane, int where) {
        Object[] args = {this, plane, where};
        int seed = ReadIdSuspendLambda.nextStartTime();
        int seed1 = ReadIdSuspendLambda.nextStartTime();
        return ((Byte) dispatch(args, seed, ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), seed1, 1493689793, -1493689788)).byteValue();
    }

    @Override
    public final void readBytes(PlaneType plane, int indexPlane, byte[] dst, int indexDst, int count) {
        Object[] args = new Object[]{this, plane, indexPlane, dst, indexDst, count};
        int seed = ReadIdSuspendLambda.nextStartTime();
        int seed1 = ReadIdSuspendLambda.nextStartTime();
        dispatch(args, seed, ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), seed1, 183823164, -183823160);
    }

    @Override
    public final int getWidth() {
        Object[] args = {this};
        int seed = ReadIdSuspendLambda.nextStartTime();
        int seed1 = ReadIdSuspendLambda.nextStartTime();
        return ((Integer) dispatch(args, seed, ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), seed1, -1871986760, 1871986762)).intValue();
    }

    @Override
    public final int getHeight() {
        Object[] args = {this};
        int seed = ReadIdSuspendLambda.nextStartTime();
        int seed1 = ReadIdSuspendLambda.nextStartTime();
        return ((Integer) dispatch(args, seed, ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), seed1, -53923052, 53923055)).intValue();
    }

    // Routes a call to the accessor chosen by the key arguments.
    public static Object dispatch(Object[] args, int noise, int noise1, int noise2, int noise3, int keyA, int keyB) {
        // Masks and wrapping multiplications combine the keys and noise into a selector; the
        // values 1 to 5 pick the listed helpers, and every other value runs getRowStrideValue.
        int notKeyA = ~keyA;
        int maskA = ~(notKeyA | keyB) | noise;
        int notKeyB = ~keyB;
        int notNoise = ~noise;
        int maskB = ~(notKeyB | notNoise) | keyA;
        int maskC = ~(noise | (notKeyB | keyA)) | ~(notKeyA | notKeyB | notNoise) | ~(notNoise | keyB | keyA);
        int sum = keyB + keyA + noise3 + -104759182 * noise1 + -453318476 * noise2;
        int sumSquared = sum * sum;
        int hash = keyB * -1431886989 - 1507491630 + -1431886989 * keyA + maskA * -122 + maskB * 244 + maskC * 122
                + -1431886867 * noise3 + 722567050 * noise1 + -1618605404 * noise2 + 297664512 * sumSquared;
        int selector = keyB * 1504131295 + 1805123584 + keyA * 1504131295 + maskA * 179255518 + maskB * -358511036 + maskC * -179255518
                + noise3 * 1324875776 + noise1 * 711983104 + noise2 * 1180696576 + sumSquared * 1022754816 + hash * hash * -277217280;
        switch (selector) {
            case 1:
                return getPixelStrideValue(args);
            case 2:
                return getImageHeight(args);
            case 3:
                return getImageWidth(args);
            case 4:
                return readIntoBuffer(args);
            case 5:
                return getByteAtOffset(args);
            default:
                return getRowStrideValue(args);
        }
    }

    private static Object getImageWidth(Object[] args) {
        ImageWrapper wrapper = (ImageWrapper) args[0];
        int counter = flowCounter;
        // With shared = counter & 7, the doubled and negated terms add up to 2 * (counter | 7) -
        // (counter ^ 7), which equals counter + 7. From flowCounter 0, next is 7, which is odd, so
        // the check passes; the second step gives flowState + 0x75 = 124, which is even, so the
        // width is returned. Either failed parity check throws ArithmeticException.
        int shared = counter & 7;
        int doubled = (counter ^ 7 | shared) << 1;
        int negated = -((counter | 7) & ~shared);
        int next = (doubled & negated) + (negated | doubled);
        flowState = next % 128;
        int width = wrapper.image.getWidth();
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        int state = flowState;
        int stateShared = state & 0x75;
        int stateDoubled = (state ^ 0x75 | stateShared) << 1;
        int stateNegated = -((state | 0x75) & ~stateShared);
        int stateNext = (stateDoubled & stateNegated) + (stateNegated | stateDoubled);
        flowCounter = stateNext % 128;
        if (stateNext % 2 != 0) {
            throw new ArithmeticException();
        }
        return width;
    }

    private static Object getImageHeight(Object[] args) {
        ImageWrapper wrapper = (ImageWrapper) args[0];
        int state = flowState;
        // next is flowState + 0x7b. From flowState 1 that is 124, which is even, so the height is
        // read; an odd value reads the height once and then throws.
        int diff = state ^ 0x7b;
        int carry = (state & 0x7b) << 1;
        int next = (diff & carry) + (carry | diff);
        flowCounter = next % 128;
        Image image = wrapper.image;
        if (next % 2 != 0) {
            image.getHeight();
            throw null;
        }
        int height = image.getHeight();
        int counter = flowCounter;
        // shared XOR merged plus their doubled AND equals counter + 0x77, so from 124 flowState
        // becomes 243 mod 128 = 115.
        int shared = counter & 0x77;
        int merged = counter ^ 0x77 | shared;
        flowState = ((shared ^ merged) + ((merged & shared) << 1)) % 128;
        return height;
    }

    private static Object getPixelStrideValue(Object[] args) {
        ImageWrapper wrapper = (ImageWrapper) args[0];
        PlaneType type = (PlaneType) args[1];
        int state = flowState;
        // This is the same step as in getImageHeight, flowState + 0x7b, and the pixel stride is
        // returned only when the result is even.
        int diff = state ^ 0x7b;
        int carry = (state & 0x7b) << 1;
        int next = (diff ^ carry) + ((carry & diff) << 1);
        flowCounter = next % 128;
        Image.Plane plane = wrapper.planesByType.get(type);
        if (next % 2 != 0) {
            plane.getPixelStride();
            throw null;
        }
        return plane.getPixelStride();
    }

    private static Object getRowStrideValue(Object[] args) {
        ImageWrapper wrapper = (ImageWrapper) args[0];
        PlaneType type = (PlaneType) args[1];
        int state = flowState;
        // Subtracting ~x and then 1 adds x, so next is flowState + 0x41. From flowState 1 that
        // gives 66, which is even, so the stride is read.
        int next = (state ^ 0x41) - ~((state & 0x41) << 1) - 1;
        flowCounter = next % 128;
        int parity = next % 2;
        Image.Plane plane = wrapper.planesByType.get(type);
        if (parity != 0) {
            plane.getRowStride();
            throw null;
        }
        int rowStride = plane.getRowStride();
        int laterState = flowState;
        // A second check adds 0x17 to flowState. From 1 that gives 24, which is even, so the
        // stride is returned; an odd sum throws ArithmeticException.
        int laterDiff = laterState ^ 0x17;
        int laterCarry = (laterState & 0x17) << 1;
        int laterNext = (laterDiff & laterCarry) + (laterCarry | laterDiff);
        flowCounter = laterNext % 128;
        if (laterNext % 2 != 0) {
            throw new ArithmeticException();
        }
        return rowStride;
    }

    private static Object getByteAtOffset(Object[] args) {
        ImageWrapper wrapper = (ImageWrapper) args[0];
        PlaneType type = (PlaneType) args[1];
        int offset = ((Number) args[2]).intValue();
        // Here the counters only advance, by 85 and then by 83, with no parity check, so this path
        // never throws on its own. ByteBuffer.get(int) leaves the position unchanged and throws
        // IndexOutOfBoundsException for an offset outside the limit.
        flowCounter = (flowState + 85) % 128;
        byte value = wrapper.buffersByType.get(type).get(offset);
        flowState = (flowCounter + 83) % 128;
        return value;
    }

    private static Object readIntoBuffer(Object[] args) {
        ImageWrapper wrapper = (ImageWrapper) args[0];
        PlaneType planeType = (PlaneType) args[1];
        int srcOffset = ((Number) args[2]).intValue();
        byte[] dst = (byte[]) args[3];
        int target = ((Number) args[4]).intValue();
        int count = ((Number) args[5]).intValue();
        flowState = (flowCounter + 93) % 128;
        ByteBuffer byteBuffer = wrapper.buffersByType.get(planeType);
        ((Buffer) byteBuffer).position(srcOffset);
        byteBuffer.get(dst, target, count);
        // next is flowState + 59, and an odd value throws; readBytes is void, so the null result
        // is discarded.
        int next = flowState + 59;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

}
