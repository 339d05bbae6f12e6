/*
 * Static helpers for camera values: scaling a Rect about its centre by a factor, reading the first
 * focal length or an averaged field of view from CameraCharacteristics, and turning EXIF-style
 * Integer, Float or String values into Double. Each public wrapper packs its argument into an
 * Object array and hands it to computeCameraValue together with fixed constants and ints from
 * ContainerJni.sampleMaxMemory. computeCameraValue reduces those ints to a selector and dispatches
 * to one helper. The helpers share two static counters held in 0..127, and the parity of those
 * counters picks among branches, some of which return null or throw. A value that fails to parse
 * is logged through LogFacade and comes back as null.
 */
package com.jallelor.sdk.core.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

import com.jallelor.sdk.core.container.ContainerJni;
import com.jallelor.sdk.core.flow.ResultCollector;
import com.jallelor.sdk.core.logging.LogFacade;
import com.jallelor.sdk.core.textconfig.DoubleParser;

public final class CameraParams2 {
    /**
     * Shared counter set to 1 by the static initialiser; every later write is a sum of
     * non-negative values taken % 128, so it stays in 0..127.
     */
    private static int countObfuscation;
    /**
     * Companion counter that starts at the default 0 and is kept in 0..127 the same way; the
     * helpers read one counter to write the other.
     */
    private static int offsetObfuscation;

    static {
        countObfuscation = 1;
    }


    /**
     * The real operands travel in objArr; the int arguments only decide which operation runs. A
     * selector of 1 to 5 picks an explicit case, and any other value falls through to
     * parseExifString, which then casts objArr[0] to String.
     */
    public static Object computeCameraValue(int seed, int key, int bit_length, Object[] objArr, int message, int hash_method, int obfuscationType) {
        // Derives the operation selector from the arguments.
        int notKey = ~key;
        int maskA = ~(hash_method | notKey);
        int maskB = ~(~obfuscationType | notKey) | maskA;
        int maskC = maskA | obfuscationType;
        int maskD = ~(notKey | obfuscationType);
        // Int multiplication and addition wrap on overflow, so every intermediate here is exact
        // modulo 2^32 and can never throw.
        int linear = key + obfuscationType + bit_length + 1577873432 * seed + 977123338 * message;
        int linearSquared = linear * linear;
        int mixed = -1177406726 * key + 1326046462 + -1177405720 * obfuscationType + maskB * 503 + maskC * -503
                + maskD * 503 + -1177406223 * bit_length + 1546282648 * seed + -1884272278 * message
                + 70909952 * linearSquared;
        int selector = key * -1026819430 - 865599488 + obfuscationType * -647756440 + maskB * 189531495
                + maskC * -189531495 + maskD * 189531495 + -837287936 * bit_length + -767557632 * seed
                + 1290797056 * message + linearSquared * -539361280 + mixed * mixed * 451280896;

        switch (selector) {
            case 1: {
                // A null scale throws NullPointerException when unboxed; a scale below 1 enlarges
                // the rectangle, and a scale of 0.0 divides to Infinity, which the int cast turns
                // into Integer.MAX_VALUE.
                Rect rect = (Rect) objArr[0];
                Double scale = (Double) objArr[1];
                int width = rect.width();
                int scaledWidth = (int) (width / scale.doubleValue());
                int height = rect.height();
                int scaledHeight = (int) (height / scale.doubleValue());
                // The returned value is discarded, and none of these calls feeds into the
                // rectangle.
                ContainerJni.sampleMaxMemory();
                // Keep the scaled rectangle centred on the original one.
                int left = rect.left + (width - scaledWidth) / 2;
                int top = rect.top + (height - scaledHeight) / 2;
                ContainerJni.sampleMaxMemory();
                ContainerJni.sampleMaxMemory();
                Rect scaled = new Rect(left, top, left + scaledWidth, top + scaledHeight);
                ContainerJni.sampleMaxMemory();
                ContainerJni.sampleMaxMemory();
                return scaled;
            }
            case 2: {
                return getFieldOfView(objArr);
            }
            case 3: {
                return getFirstFocalLength(objArr);
            }
            case 4: {
                return parseExifInteger(objArr);
            }
            case 5: {
                return parseExifFloat(objArr);
            }
            default: {
                return parseExifString(objArr);
            }
        }
    }

    /**
     * Returns the first entry of the lens's available focal lengths, autoboxed to Float. An empty
     * array throws ArrayIndexOutOfBoundsException. A missing key returns null, unless the counter
     * parity takes the ArithmeticException branch.
     */
    private static Object getFirstFocalLength(Object[] objArr) {
        CameraCharacteristics cameraCharacteristics = (CameraCharacteristics) objArr[0];
        offsetObfuscation = (countObfuscation + 73) % 128;
        float[] fArr = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (fArr == null) {
            int calculateCurrentCount = offsetObfuscation + 35;
            countObfuscation = calculateCurrentCount % 128;
            if (calculateCurrentCount % 2 == 0) {
                throw new ArithmeticException();
            }
            return null;
        }
        float firstFocalLength = fArr[0];
        countObfuscation = (offsetObfuscation + 5) % 128;
        return firstFocalLength;
    }

    /**
     * Uses the first available focal length and the sensor's physical size; a missing key or null
     * array throws NullPointerException, which the catch turns into null, but an empty
     * focal-length array throws ArrayIndexOutOfBoundsException, which is not caught.
     */
    private static Object getFieldOfView(Object[] objArr) {
        CameraCharacteristics cameraCharacteristics = (CameraCharacteristics) objArr[0];
        countObfuscation = (offsetObfuscation + 63) % 128;
        try {
            Float minimumFocusDistance = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            float firstFocalLength = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)[0];
            float[] focalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            int length = focalLengths.length;
            offsetObfuscation = (countObfuscation + 25) % 128;
            int index = 0;
            // The loop reads no array elements; it only advances index by 1 or 115, depending on
            // counter parity, until index reaches length.
            while (index < length) {
                int step = countObfuscation + 63;
                offsetObfuscation = step % 128;
                index += step % 2 != 0 ? 115 : 1;
            }
            float focusLength;
            // Every branch below sets focusLength to the first focal length; the minimum focus
            // distance only matters through the parity check, which can return null early.
            if (minimumFocusDistance != null) {
                int calculateCurrentCount = countObfuscation + 27;
                offsetObfuscation = calculateCurrentCount % 128;
                if (calculateCurrentCount % 2 != 0) {
                    return null;
                }
                if (minimumFocusDistance.floatValue() < 1e-07) {
                    focusLength = firstFocalLength;
                    offsetObfuscation = (countObfuscation + 27) % 128;
                } else {
                    focusLength = firstFocalLength;
                    countObfuscation = (offsetObfuscation + 85) % 128;
                }
            } else {
                focusLength = firstFocalLength;
                offsetObfuscation = (countObfuscation + 27) % 128;
            }
            SizeF sizeF = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            float width = sizeF.getWidth();
            float height = sizeF.getHeight();
            // Example: a 6.4 x 4.8 mm sensor and a 4 mm focal length give 2*atan(0.8) ≈ 1.3495 rad
            // horizontally and 2*atan(0.6) ≈ 1.0808 rad vertically, so the method returns about
            // 1.2151.
            float horizontalFieldOfView = (float) (Math.atan(width / (focusLength * 2.0F)) * 2.0);
            double halfVerticalFieldOfView = Math.atan(height / (focusLength * 2.0F));
            offsetObfuscation = (countObfuscation + 119) % 128;
            // Average of the horizontal and vertical field of view, in radians.
            return (horizontalFieldOfView + (float) (halfVerticalFieldOfView * 2.0)) / 2.0F;
        } catch (NullPointerException unused) {
            return null;
        }
    }

    /**
     * Turns EXIF text into a Double. Text containing "/" goes to DoubleParser, other text goes to
     * Double.valueOf, and null or unparsable text yields null unless a parity check throws first.
     */
    private static Object parseExifString(Object[] objArr) {
        String str = (String) objArr[0];
        // valueOf holds the raw String until parsing succeeds, so the failure log below prints the
        // original input text.
        Object valueOf = str;
        int calculateCurrentCount = countObfuscation + 59;
        offsetObfuscation = calculateCurrentCount % 128;
        if (calculateCurrentCount % 2 != 0) {
            throw null;
        }
        if (valueOf == null) {
            int trunc = offsetObfuscation + 115;
            countObfuscation = trunc % 128;
            if (trunc % 2 == 0) {
                throw new ArithmeticException();
            }
            trunc = offsetObfuscation + 83;
            countObfuscation = trunc % 128;
            if (trunc % 2 == 0) {
                throw null;
            }
            return null;
        }
        if (str.contains("/")) {
            double parsed = new DoubleParser().parse(str);
            calculateCurrentCount = countObfuscation + 111;
            offsetObfuscation = calculateCurrentCount % 128;
            if (calculateCurrentCount % 2 != 0) {
                throw null;
            }
            return parsed;
        }
        try {
            valueOf = Double.valueOf(str);
        } catch (NumberFormatException unused) {
            // The log entry carries a tag and the failing text; the remaining ints for
            // LogFacade.dispatch come from ResultCollector and fixed constants.
            Object[] objArr2 = {"AcmeCamera", "Exif Value NaN: " + valueOf};
            int firstSeed = ResultCollector.nextRandomSeed();
            int secondSeed = ResultCollector.nextRandomSeed();
            int thirdSeed = ResultCollector.nextRandomSeed();
            LogFacade.dispatch(ResultCollector.nextRandomSeed(), thirdSeed, 747757435, -747757432, objArr2, firstSeed,
                    secondSeed);
            return null;
        }
        calculateCurrentCount = offsetObfuscation + 15;
        countObfuscation = calculateCurrentCount % 128;
        if (calculateCurrentCount % 2 == 0) {
            throw null;
        }
        return valueOf;
    }


    /**
     * Packs the rectangle and scale factor into the argument array, passes fixed constants with
     * sampled ints, and casts the returned Object to Rect.
     */
    public static Rect scaleRect(Rect rect, Double d) {
        Object[] objArr = {rect, d};
        int first = ContainerJni.sampleMaxMemory();
        int second = ContainerJni.sampleMaxMemory();
        return (Rect) computeCameraValue(ContainerJni.sampleMaxMemory(), -842698401, second, objArr,
                ContainerJni.sampleMaxMemory(), first, 842698402);
    }

    /**
     * Same call pattern with a single Float operand; the result is cast to Double.
     */
    public static Double convertFloatToDouble(Float f) {
        Object[] objArr = {f};
        int first = ContainerJni.sampleMaxMemory();
        int second = ContainerJni.sampleMaxMemory();
        return (Double) computeCameraValue(ContainerJni.sampleMaxMemory(), 852547505, second, objArr,
                ContainerJni.sampleMaxMemory(), first, -852547500);
    }

    /**
     * Same call pattern with a single Integer operand; the result is cast to Double.
     */
    public static Double convertIntegerToDouble(Integer num) {
        Object[] objArr = {num};
        int first = ContainerJni.sampleMaxMemory();
        int second = ContainerJni.sampleMaxMemory();
        return (Double) computeCameraValue(ContainerJni.sampleMaxMemory(), -255848811, second, objArr,
                ContainerJni.sampleMaxMemory(), first, 255848815);
    }

    /**
     * Same call pattern with a String operand; the result is cast to Double.
     */
    public static Double convertStringToDouble(String str) {
        Object[] objArr = {str};
        int first = ContainerJni.sampleMaxMemory();
        int second = ContainerJni.sampleMaxMemory();
        return (Double) computeCameraValue(ContainerJni.sampleMaxMemory(), 1179473965, second, objArr,
                ContainerJni.sampleMaxMemory(), first, -1179473965);
    }

    /**
     * Same call pattern with CameraCharacteristics; the result is cast to Float.
     */
    public static Float getFocalLengthValue(CameraCharacteristics cameraCharacteristics) {
        Object[] objArr = {cameraCharacteristics};
        int first = ContainerJni.sampleMaxMemory();
        int second = ContainerJni.sampleMaxMemory();
        return (Float) computeCameraValue(ContainerJni.sampleMaxMemory(), 1673359054, second, objArr,
                ContainerJni.sampleMaxMemory(), first, -1673359052);
    }

    /**
     * Same call pattern with CameraCharacteristics; the result is cast to Float.
     */
    public static Float getMinimumFocusDistance(CameraCharacteristics cameraCharacteristics) {
        Object[] objArr = {cameraCharacteristics};
        int first = ContainerJni.sampleMaxMemory();
        int second = ContainerJni.sampleMaxMemory();
        return (Float) computeCameraValue(ContainerJni.sampleMaxMemory(), -774730360, second, objArr,
                ContainerJni.sampleMaxMemory(), first, 774730363);
    }

    /**
     * Widens a non-null Integer to a double, for example 42 becomes 42.0. A null Integer gives
     * null, and each parity check can throw ArithmeticException before either return.
     */
    private static Object parseExifInteger(Object[] objArr) {
        Integer num = (Integer) objArr[0];
        int calculateCurrentCount = countObfuscation + 17;
        offsetObfuscation = calculateCurrentCount % 128;
        if (calculateCurrentCount % 2 != 0) {
            throw new ArithmeticException();
        }
        if (num == null) {
            calculateCurrentCount = offsetObfuscation + 121;
            countObfuscation = calculateCurrentCount % 128;
            if (calculateCurrentCount % 2 == 0) {
                throw new ArithmeticException();
            }
            return null;
        }
        int intValue;
        try {
            intValue = num.intValue();
        } catch (NumberFormatException unused) {
            Object[] objArr2 = {"AcmeCamera", "Exif Value NaN: " + num};
            int firstSeed = ResultCollector.nextRandomSeed();
            int secondSeed = ResultCollector.nextRandomSeed();
            int thirdSeed = ResultCollector.nextRandomSeed();
            LogFacade.dispatch(ResultCollector.nextRandomSeed(), thirdSeed, 747757435, -747757432, objArr2, firstSeed,
                    secondSeed);
            return null;
        }
        double d = intValue;
        calculateCurrentCount = countObfuscation + 87;
        offsetObfuscation = calculateCurrentCount % 128;
        if (calculateCurrentCount % 2 != 0) {
            throw new ArithmeticException();
        }
        return d;
    }

    /**
     * Widens a non-null Float to a double exactly, for example 0.1f becomes 0.10000000149011612.
     * The null branch only updates the counters and returns null without any parity check.
     */
    private static Object parseExifFloat(Object[] objArr) {
        Float f = (Float) objArr[0];
        int previousOffset = offsetObfuscation;
        countObfuscation = (previousOffset + 1) % 128;
        if (f == null) {
            countObfuscation = (previousOffset + 67) % 128;
            offsetObfuscation = (countObfuscation + 47) % 128;
            return null;
        }
        float floatValue;
        try {
            floatValue = f.floatValue();
        } catch (NumberFormatException unused) {
            Object[] objArr2 = {"AcmeCamera", "Exif Value NaN: " + f};
            int firstSeed = ResultCollector.nextRandomSeed();
            int secondSeed = ResultCollector.nextRandomSeed();
            int thirdSeed = ResultCollector.nextRandomSeed();
            LogFacade.dispatch(ResultCollector.nextRandomSeed(), thirdSeed, 747757435, -747757432, objArr2, firstSeed,
                    secondSeed);
            return null;
        }
        // Float to double widening never loses precision, so the returned Double holds the same
        // value as the input.
        double d = floatValue;
        int calculateCurrentCount = countObfuscation + 51;
        offsetObfuscation = calculateCurrentCount % 128;
        if (calculateCurrentCount % 2 != 0) {
            throw new ArithmeticException();
        }
        return d;
    }
}
