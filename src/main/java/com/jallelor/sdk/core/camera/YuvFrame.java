/*
 * Copies a camera image's Y, U and V planes into private arrays when the frame is built, records a
 * Clock timestamp, and later serves the data as semi-planar or planar byte buffers, a full-color
 * Bitmap, a downscaled grayscale Bitmap, or the timestamp. Each public accessor packs the frame
 * and its arguments into an Object array and calls the static dispatch, which picks a case from
 * the sum of its first two arguments. encodeForCodec calls back into dispatch to pick a layout. No
 * shown code writes the plane arrays after construction, and every output is built in a fresh
 * array.
 */
package com.jallelor.sdk.core.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.jallelor.sdk.core.camera.PlaneAccess.PlaneType;
import com.jallelor.sdk.core.defaults.DocumentLocationCollector;
import com.jallelor.sdk.core.defaults.RangeRecord;
import com.jallelor.sdk.core.crypto2.LockFlag;
import com.jallelor.sdk.core.capture2.ProviderSource;
import com.jallelor.sdk.core.loader.MethodCache;
import com.jallelor.sdk.core.geometry2.AppUtils;
import com.jallelor.sdk.core.geometry2.Clock;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class YuvFrame implements FrameMetadata {

    private final List<RangeRecord> records;
    private final long timestamp;
    private final byte[] luma;
    private final byte[] uPlane;
    private final byte[] vPlane;
    private final int width;
    private final int height;

    /**
     * The frame's width comes from the source's height and its height from the source's width.
     * Luma rows are copied width bytes at a time, with the source offset for each row taken as the
     * Y pixel stride times the row index.
     */
    private YuvFrame(PlaneAccess planeAccess) {
        this.records = new ArrayList();
        int chromaOffset = 0;
        this.width = planeAccess.getHeight();
        this.height = planeAccess.getWidth();
        this.luma = new byte[(this.width * this.height)];
        int row = 0;
        int lumaOffset = 0;
        while (row < this.height) {
            planeAccess.readBytes(PlaneType.Y, planeAccess.getPixelStride(PlaneType.Y) * row, this.luma, lumaOffset, this.width);
            row++;
            lumaOffset += this.width;
        }
        // U and V are read at the same source offset using the U plane's strides. The offset grows
        // by rowStride for each column and then moves back to pixelStride past the start of the
        // row, e.g. rowStride 8, pixelStride 2, width/2 = 2 reads offsets 0, 8, then 2, 10.
        int rowStride = planeAccess.getRowStride(PlaneType.U);
        int pixelStride = planeAccess.getPixelStride(PlaneType.U);
        this.uPlane = new byte[((this.height * this.width) / 4)];
        this.vPlane = new byte[((this.height * this.width) / 4)];
        int chromaRow = 0;
        int chromaIndex = 0;
        while (chromaRow < (this.height / 2)) {
            int chromaColumn = 0;
            while (chromaColumn < (this.width / 2)) {
                this.uPlane[chromaIndex] = planeAccess.readByte(PlaneType.U, chromaOffset);
                this.vPlane[chromaIndex] = planeAccess.readByte(PlaneType.V, chromaOffset);
                chromaIndex++;
                chromaColumn++;
                chromaOffset += rowStride;
            }
            chromaRow++;
            chromaOffset += pixelStride - ((this.width / 2) * rowStride);
        }
        // The time is taken after all copying, so it marks when the frame finished filling.
        this.timestamp = Clock.INSTANCE.now();
    }

    /**
     * Package-private entry point that adapts an Image through ImageWrapper to the PlaneAccess
     * constructor.
     */
    YuvFrame(Image image) {
        this(new ImageWrapper(image));
    }

    /**
     * Key sum 2, so this gives the interleaved layout of dispatch case 2.
     */
    private byte[] toSemiPlanar() {
        Object[] args = {this};
        int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
        return (byte[]) dispatch(-898544699, 898544701, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], args);
    }

    /**
     * Key sum 0 matches no case, so this falls to copyPlanar.
     */
    private byte[] toPlanar() {
        Object[] args = {this};
        int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
        return (byte[]) dispatch(85500564, -85500564, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], args);
    }

    @Override
    public final long getTimestamp() {
        Object[] args = {this};
        int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
        // Key sum 4 routes to readTimestamp, whose boxed Long is unboxed here.
        return ((Long) dispatch(651502252, -651502248, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], args)).longValue();
    }

    @Override
    public final byte[] getPlane(int codecFormat) {
        Object[] args = {this, Integer.valueOf(codecFormat)};
        int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
        // Key sum 3 routes to encodeForCodec, which may throw IllegalArgumentException for a
        // format it does not handle.
        return (byte[]) dispatch(1188787521, -1188787518, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], args);
    }

    @Override
    public final Bitmap toBitmap() {
        Object[] args = {this};
        int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
        // Key sum 1 routes to convertToColorBitmap.
        return (Bitmap) dispatch(1434358056, -1434358055, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], args);
    }

    @Override
    public final Bitmap getBitmap(int scale) {
        Object[] args = {this, Integer.valueOf(scale)};
        int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
        // Key sum 5 routes to the grayscale case; scale 0 fails with ArithmeticException when the
        // pixel array is sized.
        return (Bitmap) dispatch(1886534454, -1886534449, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], args);
    }

    // The operation is selected by the sum of the first two arguments; the padding arguments do not affect it.
    public static Object dispatch(int key, int keyOffset, int pad1, int pad2, int pad3, int pad4, Object[] args) {
        switch (key + keyOffset) {
            case 1:
                return convertToColorBitmap(args);
            case 2: {
                // Luma plane followed by interleaved U and V samples.
                YuvFrame frame = (YuvFrame) args[0];
                int index = frame.width * frame.height;
                // For width 4 and height 2, index starts at 8, the buffer holds 12 bytes, and U0
                // V0 U1 V1 fill positions 8 to 11.
                byte[] bytes = new byte[(int) (index * 1.5F)];
                byte[] lumaPlane = frame.luma;
                System.arraycopy(lumaPlane, 0, bytes, 0, lumaPlane.length);
                int chromaIndex = 0;
                while (chromaIndex < frame.uPlane.length) {
                    bytes[index++] = frame.uPlane[chromaIndex];
                    bytes[index++] = frame.vPlane[chromaIndex];
                    chromaIndex++;
                }
                return bytes;
            }
            case 3:
                return encodeForCodec(args);
            case 4:
                return readTimestamp(args);
            case 5: {
                // Grayscale bitmap sampling every scale-th luma value in both directions.
                YuvFrame frame = (YuvFrame) args[0];
                int scale = ((Number) args[1]).intValue();
                // Loops run floor(height/scale) by floor(width/scale) times, matching the Bitmap
                // size, and this array is at least that long. For example, a 4x4 frame with scale
                // 2 samples luma 0, 2, 8, 10 into a 2x2 Bitmap.
                int[] pixels = new int[frame.luma.length / (scale * scale)];
                int rowStart = 0;
                int pixelIndex = 0;
                for (int row = 0; row <= frame.height - scale; row += scale) {
                    int lumaIndex = rowStart;
                    for (int column = 0; column <= frame.width - scale; column += scale) {
                        Object[] lumaArgs = {(frame.luma[lumaIndex] & 0xff) - 16};
                        int random1 = ProviderSource.nextRandom();
                        int random2 = ProviderSource.nextRandom();
                        int random3 = ProviderSource.nextRandom();
                        // Each sample goes through AppUtils.dispatch and its Integer result is
                        // used for all three channels.
                        int gray = ((Integer) AppUtils.dispatch(-255514098, ProviderSource.nextRandom(), lumaArgs, random1, 255514098, random2, random3)).intValue();
                        pixels[pixelIndex] = Color.rgb(gray, gray, gray);
                        lumaIndex += scale;
                        pixelIndex++;
                    }
                    rowStart += frame.width * scale;
                }
                return Bitmap.createBitmap(pixels, frame.width / scale, frame.height / scale, Bitmap.Config.ARGB_8888);
            }
            default:
                return copyPlanar(args);
        }
    }

    private static Object convertToColorBitmap(Object[] args) {
        YuvFrame frame = (YuvFrame) args[0];
        float chromaRowLength = frame.width / 2.0F;
        int[] pixels = new int[frame.luma.length];
        int rowStart = 0;
        int pixelIndex = 0;
        for (int row = 0; row < frame.height; row++) {
            int lumaIndex = rowStart;
            for (int column = 0; column < frame.width; column++) {
                // Each 2x2 block of pixels shares one chroma sample. For width 4, row 3 and column
                // 3 give 1 * 2.0 + 1.5 = 3.5, truncated to index 3.
                int chromaIndex = (int) ((int) (row / 2.0F) * chromaRowLength + column / 2.0F);
                Object[] lumaArgs = {(frame.luma[lumaIndex] & 0xff) - 16};
                int random1 = ProviderSource.nextRandom();
                int random2 = ProviderSource.nextRandom();
                int random3 = ProviderSource.nextRandom();
                int lumaValue = ((Integer) AppUtils.dispatch(-255514098, ProviderSource.nextRandom(), lumaArgs, random1, 255514098, random2, random3)).intValue();
                int u = frame.uPlane[chromaIndex] & 0xff;
                int v = frame.vPlane[chromaIndex] & 0xff;
                // YUV to RGB conversion in fixed point.
                Object[] redArgs = {lumaValue + v * 1436 / 1024 - 179};
                Object[] greenArgs = {lumaValue - 46549 * u / 131072 - 93604 * v / 131072 + 135};
                Object[] blueArgs = {lumaValue + u * 1814 / 1024 - 227};
                random1 = ProviderSource.nextRandom();
                random2 = ProviderSource.nextRandom();
                random3 = ProviderSource.nextRandom();
                int red = ((Integer) AppUtils.dispatch(-255514098, ProviderSource.nextRandom(), redArgs, random1, 255514098, random2, random3)).intValue();
                random1 = ProviderSource.nextRandom();
                random2 = ProviderSource.nextRandom();
                random3 = ProviderSource.nextRandom();
                int green = ((Integer) AppUtils.dispatch(-255514098, ProviderSource.nextRandom(), greenArgs, random1, 255514098, random2, random3)).intValue();
                random1 = ProviderSource.nextRandom();
                random2 = ProviderSource.nextRandom();
                random3 = ProviderSource.nextRandom();
                int blue = ((Integer) AppUtils.dispatch(-255514098, ProviderSource.nextRandom(), blueArgs, random1, 255514098, random2, random3)).intValue();
                // Red, green and blue each pass through the same AppUtils.dispatch call as the
                // luma value before being packed.
                pixels[pixelIndex] = Color.rgb(red, green, blue);
                lumaIndex++;
                pixelIndex++;
            }
            rowStart += frame.width;
        }
        return Bitmap.createBitmap(pixels, frame.width, frame.height, Bitmap.Config.ARGB_8888);
    }

    private static Object encodeForCodec(Object[] args) {
        try {
            YuvFrame frame = (YuvFrame) args[0];
            int codecFormat = ((Number) args[1]).intValue();
            // The Method is taken from MethodCache by key, or resolved when the lookup returns
            // null, and invoked statically with LockFlag.AND1. This happens before the format
            // check, so it also runs for formats that are then rejected.
            LockFlag flag = LockFlag.AND1;
            try {
                Object[] flagArgs = {flag};
                Object cached = MethodCache.lookup(1165157982);
                ((Method) (cached == null
                        ? MethodCache.resolve(35 - KeyEvent.normalizeMetaState(0),
                        (char) (19466 - Color.blue(0)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 212,
                        -1308601519, false, "do", new Class[]{LockFlag.class}) : cached))
                        .invoke(null, flagArgs);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the invoked method in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Format 19 gets the planar layout and formats 21 and 2130706688 get the interleaved
            // layout. Any other value throws.
            if (codecFormat != 19) {
                if (codecFormat != 21 && codecFormat != 2130706688) {
                    throw new IllegalArgumentException("Unsupported codec format ".concat(String.valueOf(codecFormat)));
                }
                Object[] frameArgs = {frame};
                int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
                return (byte[]) dispatch(-898544699, 898544701, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], frameArgs);
            }
            Object[] frameArgs = {frame};
            int[] noise = new int[]{DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory(), DocumentLocationCollector.sampleFreeMemory()};
            return (byte[]) dispatch(85500564, -85500564, noise[0], noise[1], DocumentLocationCollector.sampleFreeMemory(), noise[2], frameArgs);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static Object readTimestamp(Object[] args) {
        YuvFrame frame = (YuvFrame) args[0];
        // Autoboxed to Long, which getTimestamp unboxes.
        return frame.timestamp;
    }

    // Luma plane followed by the full U plane and then the full V plane.
    private static Object copyPlanar(Object[] args) {
        YuvFrame frame = (YuvFrame) args[0];
        int lumaSize = frame.width * frame.height;
        // The chroma planes are each a quarter of the luma size, so the buffer is 1.5 times the
        // luma size. The V plane starts right after the U plane's last byte.
        byte[] bytes = new byte[(int) (lumaSize * 1.5F)];
        byte[] lumaPlane = frame.luma;
        System.arraycopy(lumaPlane, 0, bytes, 0, lumaPlane.length);
        byte[] u = frame.uPlane;
        System.arraycopy(u, 0, bytes, lumaSize, u.length);
        byte[] v = frame.vPlane;
        System.arraycopy(v, 0, bytes, lumaSize + frame.uPlane.length, v.length);
        return bytes;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
