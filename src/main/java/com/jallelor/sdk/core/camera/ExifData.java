/*
 * Holds twenty camera exposure values as nullable Doubles, built either from a camera2
 * TotalCaptureResult or from ExifInterface tag strings. Each raw value goes through
 * CameraParams2.computeCameraValue, and aperture and fNumber are then chosen by DoubleSelector.
 * Every public getter and toString wraps the instance in a one-element array and calls dispatch
 * with a fixed key and offset plus four RangeRecord draws. dispatch turns these into a switch
 * value and hands off to an inline case or a private read helper. Each read returns one field and
 * moves the two static counters shared by all instances. Most reads throw when a new counter value
 * has the wrong parity, so the order of reads across the program decides whether a given read
 * returns.
 */
package com.jallelor.sdk.core.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ExifInterface;

import com.jallelor.sdk.core.defaults.RangeRecord;
import com.jallelor.sdk.core.seeds.SeedSource;
import com.jallelor.sdk.core.tokens.TokenSource;
import com.jallelor.sdk.core.values.DoubleSelector;


/**
 * Every value field is final and may be null, so an instance does not change after construction;
 * the only mutable state is the pair of static counters.
 */
public final class ExifData {
    // Rolling guard counters, kept within 0..127 and checked for parity on every read.
    private static int primaryState = 1;
    /**
     * Starts at 0 by default while primaryState starts at 1. For example, readSensingMethod called
     * first sees 0, computes 61, which is odd, and returns.
     */
    private static int secondaryState;
    /**
     * Capture-result path: from LENS_APERTURE. Tag path: the DoubleSelector pick between the
     * ApertureValue and FNumber conversions.
     */
    private final Double aperture;
    /**
     * In the capture-result path this is the same Double object as aperture.
     */
    private final Double fNumber;
    private final Double iso;
    /**
     * In the capture-result path this is in seconds, and null when the sensor reports no exposure
     * time or zero.
     */
    private final Double exposureTime;
    private final Double focalLength;
    /**
     * Always null for capture-result instances; only the BrightnessValue tag sets it.
     */
    private final Double brightness;
    private final Double subjectDistance;
    private final Double exposureBias;
    /**
     * This field and every later one are set only by the ExifInterface constructor; the
     * capture-result constructor assigns null to each.
     */
    private final Double subjectArea;
    private final Double meteringMode;
    private final Double colorSpace;
    private final Double sensingMethod;
    private final Double componentsConfiguration;
    private final Double saturation;
    private final Double contrast;
    private final Double gainControl;
    private final Double whiteBalance;
    private final Double subjectDistanceRange;
    private final Double maxApertureValue;
    private final Double spatialFrequencyResponse;

    /**
     * Receives the key, offset and four salts in the order key, first, third, offset, fourth,
     * second, followed by the argument array, whose slot 0 must hold the ExifData to read. It
     * returns the field value, or the string from buildString, as an Object for the caller to
     * cast.
     */
    public static Object dispatch(int key, int firstSalt, int thirdSalt, int offset, int fourthSalt, int secondSalt,
            Object[] args) {
        // Opaque arithmetic that selects the case from key and offset.
        int invertedSalt = ~firstSalt;
        // All of this is int arithmetic that wraps on overflow, so the products below are taken
        // modulo 2^32 and the switch value depends only on the six int arguments.
        int lowMask = ~(invertedSalt | key) | ~(offset | key);
        int orMask = offset | firstSalt;
        int highMask = ~(firstSalt | ~key) | ~(invertedSalt | ~offset) | ~orMask;
        int mix = offset + key + secondSalt + 1350191703 * thirdSalt + -44904237 * fourthSalt;
        int mixSquared = mix * mix;
        int blend = offset * 1657715387 + 2046152777 + 1657715387 * key + lowMask * -918 + orMask * 918
                + highMask * 918 + 1657716305 * secondSalt + 1507858311 * thirdSalt + 1845144771 * fourthSalt
                + 155058176 * mixSquared;
        // Any switch value outside 1 to 20 falls to default, which reads subjectDistance, so a
        // changed key or salt lands on that field and does not fail here.
        switch (offset * -560584373 - 948043776 + key * -560584373 + lowMask * -826660534 + orMask * 826660534
                + highMask * 826660534 + secondSalt * 266076160 + thirdSalt * -71041024 + fourthSalt * -766246912
                + mixSquared * 1339949056 + blend * blend * 417464320) {
            // No parity check here. masked plus ((state ^ 0x7d) | masked) equals state + 125, so a
            // primaryState of 1 gives secondaryState 126 and then primaryState (126 + 31) % 128 =
            // 29.
            case 1:
                {
                    ExifData data = (ExifData) args[0];
                    int state = primaryState;
                    int masked = state & 0x7d;
                    int next = secondaryState = (masked + (state ^ 0x7d | masked)) % 128;
                    Double value = data.componentsConfiguration;
                    primaryState = (next + 31) % 128;
                    return value;
                }
            case 2:
                return readSaturation(args);
            // (masked ^ merged) plus the shifted carries is an add of masked and merged, which
            // equals primaryState + 65. For example, 1 gives secondaryState 66 and primaryState
            // 87, with no parity check.
            case 3:
                {
                    ExifData data = (ExifData) args[0];
                    int state = primaryState;
                    int masked = state & 0x41;
                    int merged = state | 0x41;
                    int next = secondaryState = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
                    Double value = data.iso;
                    primaryState = (next + 21) % 128;
                    return value;
                }
            case 4:
                return readMeteringMode(args);
            case 5:
                return readAperture(args);
            case 6:
                return readExposureBias(args);
            case 7:
                return readFNumber(args);
            case 8:
                return readGainControl(args);
            case 9:
                {
                    ExifData data = (ExifData) args[0];
                    int state = primaryState;
                    // ~-x equals x - 1, so this reduces to 2 * (state | 0x57) - (state ^ 0x57) =
                    // primaryState + 87; for example, 1 gives 88. primaryState is not touched in
                    // this case.
                    secondaryState = (((state | 0x57) << 1) - ~-(state & ~0x57 | ~state & 0x57) - 1) % 128;
                    Double value = data.whiteBalance;
                    // The value returned by RangeRecord.next() is discarded.
                    RangeRecord.next();
                    return value;
                }
            case 10:
                return readSubjectDistanceRange(args);
            case 11:
                return readSensingMethod(args);
            case 12:
                return readSubjectArea(args);
            case 13:
                {
                    ExifData data = (ExifData) args[0];
                    int state = primaryState;
                    int masked = state & 0x5f;
                    // This first write, primaryState + 95, is replaced by the write below,
                    // primaryState + 59. For example, 1 ends as secondaryState 60, with no parity
                    // check.
                    secondaryState = (((state ^ 0x5f | masked) << 1) - (~masked & (state | 0x5f))) % 128;
                    Double value = data.exposureTime;
                    int nextMasked = state & 0x3b;
                    secondaryState = (nextMasked + (state ^ 0x3b | nextMasked)) % 128;
                    return value;
                }
            case 14:
                return readFocalLength(args);
            case 15:
                {
                    ExifData data = (ExifData) args[0];
                    // Both RangeRecord.next() results are discarded before the field is read.
                    RangeRecord.next();
                    RangeRecord.next();
                    Double value = data.colorSpace;
                    int state = secondaryState;
                    int flipped = state ^ 7;
                    int doubled = (state & 7 | flipped) << 1;
                    int negated = -flipped;
                    // (doubled & negated) + (doubled | negated) equals doubled + negated, which is
                    // secondaryState + 7; secondaryState itself is left unchanged.
                    primaryState = ((doubled & negated) + (doubled | negated)) % 128;
                    return value;
                }
            case 16:
                {
                    ExifData data = (ExifData) args[0];
                    int state = secondaryState;
                    int merged = state | 5;
                    int doubled = merged << 1;
                    int negated = -(~(state & 5) & merged);
                    // This is secondaryState + 5. secondaryState then becomes that result + 37, so
                    // 0 gives primaryState 5 and secondaryState 42.
                    int next = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    primaryState = next;
                    Double value = data.brightness;
                    int masked = next & 0x25;
                    int mixed = next ^ 0x25 | masked;
                    secondaryState = ((masked & mixed) + (masked | mixed)) % 128;
                    return value;
                }
            case 17:
                return readMaxApertureValue(args);
            case 18:
                return readContrast(args);
            case 19:
                return buildString(args);
            case 20:
                return readSpatialFrequencyResponse(args);
            default:
                return readSubjectDistance(args);
        }
    }

    /**
     * Each CaptureResult.get returns null when the device did not report that key, and the
     * conversions receive that null inside their argument arrays unless a check below replaces it.
     */
    public ExifData(final TotalCaptureResult result) {
        Object[] apertureArgs = new Object[]{result.get(CaptureResult.LENS_APERTURE)};
        // Four TokenSource draws are made per value. Java evaluates arguments left to right, so
        // the third draw goes in the first argument, the second draw in the third, the fourth draw
        // in the fifth and the first draw in the sixth.
        int firstToken = TokenSource.next();
        int secondToken = TokenSource.next();
        // The same constant pair is used for every Float-valued key here (aperture, focal length,
        // focus distance), and a different pair for the Integer keys.
        aperture = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 852547505, secondToken, apertureArgs,
                TokenSource.next(), firstToken, -852547500);
        // Sharing the object means getAperture and getFNumber report the same value for a
        // capture-result instance.
        fNumber = aperture;

        Integer resultSensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
        // A sensitivity of zero is treated like an absent key, so iso becomes null and 0 is never
        // converted.
        if (resultSensitivity == null || resultSensitivity == 0) {
            iso = null;
        } else {
            Object[] isoArgs = new Object[]{resultSensitivity};
            firstToken = TokenSource.next();
            secondToken = TokenSource.next();
            iso = (Double) CameraParams2.computeCameraValue(TokenSource.next(), -255848811, secondToken, isoArgs,
                    TokenSource.next(), firstToken, 255848815);
        }

        Long resultExpTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (resultExpTime == null || resultExpTime == 0) {
            exposureTime = null;
        } else {
            // SENSOR_EXPOSURE_TIME is in nanoseconds, and the cast to double happens before the
            // division. For example, 16,666,667 ns becomes about 0.0167 s, not a truncated 0.
            exposureTime = ((double) resultExpTime) / 1e9;
        }
        // LENS_FOCAL_LENGTH is a Float in millimetres; null is passed on to the conversion
        // unchanged.
        Object[] focalLengthArgs = new Object[]{result.get(CaptureResult.LENS_FOCAL_LENGTH)};
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        focalLength = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 852547505, secondToken, focalLengthArgs,
                TokenSource.next(), firstToken, -852547500);

        brightness = null;

        // For example, 2.0 diopters becomes 0.5 m and 0.25 becomes 4 m, while null is passed
        // through untouched.
        Float focusDiopters = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
        // camera2 reports focus distance in diopters (1 / metres); a finite distance is converted to
        // metres, and zero (infinity) is passed through as before.
        Object[] focusDistanceArgs = new Object[]{focusDiopters == null || focusDiopters == 0f ? focusDiopters
                : Float.valueOf(1f / focusDiopters)};
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        subjectDistance = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 852547505, secondToken,
                focusDistanceArgs, TokenSource.next(), firstToken, -852547500);

        // The compensation is an Integer count of steps and uses the same constant pair as iso.
        // Unlike iso, a value of zero is converted instead of being turned into null.
        Object[] compensationArgs = new Object[]{result.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION)};
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        exposureBias = (Double) CameraParams2.computeCameraValue(TokenSource.next(), -255848811, secondToken,
                compensationArgs, TokenSource.next(), firstToken, 255848815);

        // These fields have no capture-result source, but each must still be assigned because it
        // is final.
        subjectArea = null;

        meteringMode = null;

        colorSpace = null;

        sensingMethod = null;

        componentsConfiguration = null;

        saturation = null;

        contrast = null;

        gainControl = null;

        whiteBalance = null;

        subjectDistanceRange = null;

        maxApertureValue = null;

        spatialFrequencyResponse = null;
    }

    /**
     * Every tag is read up front as a string; ExifInterface.getAttribute gives null for a tag the
     * file lacks. Each string, null or not, is then sent to computeCameraValue with one constant
     * pair shared by all tags.
     */
    public ExifData(final ExifInterface resp) {
        // Two-element candidate arrays for DoubleSelector; below, slot 0 and slot 1 receive the
        // same two conversions in swapped order.
        Object[] fNumberCandidates = new Object[2];
        Object[] apertureCandidates = new Object[2];
        Object[] apertureArgs = new Object[]{resp.getAttribute("ApertureValue")};
        String fNumberText = resp.getAttribute("FNumber");
        String exposureTimeText = resp.getAttribute("ExposureTime");
        String isoText = resp.getAttribute("ISOSpeedRatings");
        String brightnessText = resp.getAttribute("BrightnessValue");
        String focalLengthText = resp.getAttribute("FocalLength");
        String subjectDistanceText = resp.getAttribute("SubjectDistance");
        String exposureBiasText = resp.getAttribute("ExposureBiasValue");
        String subjectAreaText = resp.getAttribute("SubjectArea");
        String meteringModeText = resp.getAttribute("MeteringMode");
        String colorSpaceText = resp.getAttribute("ColorSpace");
        String sensingMethodText = resp.getAttribute("SensingMethod");
        String componentsConfigurationText = resp.getAttribute("ComponentsConfiguration");
        String saturationText = resp.getAttribute("Saturation");
        String contrastText = resp.getAttribute("Contrast");
        String gainControlText = resp.getAttribute("GainControl");
        String whiteBalanceText = resp.getAttribute("WhiteBalance");
        String subjectDistanceRangeText = resp.getAttribute("SubjectDistanceRange");
        String maxApertureValueText = resp.getAttribute("MaxApertureValue");
        String spatialFrequencyResponseText = resp.getAttribute("SpatialFrequencyResponse");
        // Same four-draw argument placement as in the capture-result constructor.
        int firstToken = TokenSource.next();
        int secondToken = TokenSource.next();
        Double apertureValue = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                apertureArgs, TokenSource.next(), firstToken, -1179473965);
        // The ApertureValue conversion takes slot 0 here and slot 1 of fNumberCandidates.
        apertureCandidates[0] = apertureValue;
        Object[] fNumberArgs = new Object[]{fNumberText};
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        Double fNumberValue = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                fNumberArgs, TokenSource.next(), firstToken, -1179473965);
        apertureCandidates[1] = fNumberValue;
        // Aperture and f-number are each resolved from both tags, in opposite order.
        fNumberCandidates[0] = fNumberValue;
        fNumberCandidates[1] = apertureValue;
        // Four SeedSource draws feed each DoubleSelector call. The fourth is drawn inline and
        // lands in the second argument, after the three stored draws.
        int firstSeed = SeedSource.next();
        int secondSeed = SeedSource.next();
        int thirdSeed = SeedSource.next();
        aperture = (Double) DoubleSelector.invoke(1629015381, SeedSource.next(), apertureCandidates, firstSeed,
                -1629015380, secondSeed, thirdSeed);
        // exposureTime and iso are converted between the two DoubleSelector calls. Reordering
        // these statements changes which TokenSource and SeedSource draws each conversion
        // receives.
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        exposureTime = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{exposureTimeText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        iso = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{isoText}, TokenSource.next(), firstToken, -1179473965);
        firstSeed = SeedSource.next();
        secondSeed = SeedSource.next();
        thirdSeed = SeedSource.next();
        // The candidates are the same two Doubles used for aperture, in swapped order.
        fNumber = (Double) DoubleSelector.invoke(1629015381, SeedSource.next(), fNumberCandidates, firstSeed,
                -1629015380, secondSeed, thirdSeed);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        // BrightnessValue is read only on this path.
        brightness = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{brightnessText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        focalLength = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{focalLengthText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        subjectDistance = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{subjectDistanceText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        exposureBias = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{exposureBiasText}, TokenSource.next(), firstToken, -1179473965);
        // From here each remaining tag repeats the four-draw conversion. A tag missing from the
        // file still gets a call, with a null string in its argument array.
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        subjectArea = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{subjectAreaText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        meteringMode = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{meteringModeText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        colorSpace = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{colorSpaceText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        sensingMethod = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{sensingMethodText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        componentsConfiguration = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{componentsConfigurationText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        saturation = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{saturationText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        contrast = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{contrastText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        gainControl = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{gainControlText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        whiteBalance = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{whiteBalanceText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        subjectDistanceRange = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{subjectDistanceRangeText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        maxApertureValue = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{maxApertureValueText}, TokenSource.next(), firstToken, -1179473965);
        firstToken = TokenSource.next();
        secondToken = TokenSource.next();
        // This is the last TokenSource draw; the constructor consumes four per converted value, so
        // the total depends on the number of conversions above.
        spatialFrequencyResponse = (Double) CameraParams2.computeCameraValue(TokenSource.next(), 1179473965, secondToken,
                new Object[]{spatialFrequencyResponseText}, TokenSource.next(), firstToken, -1179473965);
    }

    /**
     * Returns aperture only when secondaryState is even. The first sum reduces to secondaryState +
     * 29 and the second to secondaryState + 63, and each must be odd; for example, 2 gives 31,
     * then leaves primaryState 65. An odd state ends in throw null, which raises
     * NullPointerException.
     */
    private static Object readAperture(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int masked = state & 0x1d;
        int mixed = state ^ 0x1d | masked;
        // (a ^ b) + ((a & b) << 1) adds a and b, and masked + (state | 0x1d) equals state + 0x1d.
        int sum = (masked ^ mixed) + ((masked & mixed) << 1);
        primaryState = sum % 128;
        Double value = data.aperture;
        if (sum % 2 == 0) {
            throw null;
        }
        // doubled is 2 * (state | 0x3f) and negated is -(state ^ 0x3f), so their sum, written as
        // and-plus-or, is state + 63.
        int doubled = (state ^ 0x3f | state & 0x3f) << 1;
        int negated = -(state & ~0x3f | ~state & 0x3f);
        int next = (doubled & negated) + (negated | doubled);
        primaryState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * primaryState is first set to secondaryState + 61, then to secondaryState + 93. That final
     * sum must be odd, so an odd secondaryState throws ArithmeticException; 0 gives 93 and
     * returns.
     */
    private static Object readFNumber(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int masked = state & 0x3d;
        int mixed = state ^ 0x3d | masked;
        primaryState = ((masked & mixed) + (masked | mixed)) % 128;
        Double value = data.fNumber;
        int flipped = state & ~0x5d | ~state & 0x5d;
        int carry = (state & 0x5d) << 1;
        int next = (flipped & carry) + (carry | flipped);
        primaryState = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return value;
    }

    /**
     * next reduces to secondaryState + 77, since twice the or minus the xor is a sum. For example,
     * 0 gives 77 and returns, while 1 gives 78 and throws.
     */
    private static Object readFocalLength(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int masked = state & 0x4d;
        int mixed = state ^ 0x4d | masked;
        int next = ((masked | mixed) << 1) - (mixed ^ masked);
        primaryState = next % 128;
        Double value = data.focalLength;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * This is the one read that also serves the default case; it reads primaryState and writes
     * secondaryState. next is primaryState + 29 and must be even, so primaryState 1 gives 30 and
     * returns.
     */
    private static Object readSubjectDistance(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = primaryState;
        int flipped = state ^ 0x1d;
        int doubled = (state & 0x1d | flipped) << 1;
        int negated = -flipped;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        secondaryState = next % 128;
        Double value = data.subjectDistance;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return value;
    }

    /**
     * The first write (primaryState + 117) is replaced by primaryState + 37, which must be even.
     * For example, 1 gives 38, while 2 gives 39 and throws.
     */
    private static Object readExposureBias(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = primaryState;
        int flipped = state ^ 0x75;
        secondaryState = (((state & 0x75 | flipped) << 1) - flipped) % 128;
        Double value = data.exposureBias;
        int next = ((state | 0x25) << 1) - (state ^ 0x25);
        secondaryState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * next is primaryState + 123, and parity is tested on next itself. Because 128 is even this
     * agrees with the stored value: 5 gives 128, stored as 0, and returns.
     */
    private static Object readSubjectArea(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = primaryState;
        int masked = state & 0x7b;
        int next = ((state | 0x7b) & ~masked) + (masked << 1);
        secondaryState = next % 128;
        Double value = data.subjectArea;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * primaryState becomes secondaryState + 41 and then secondaryState + 59, which must be odd.
     * For example, 2 gives 61 and returns, while 1 gives 60 and throws.
     */
    private static Object readMeteringMode(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int flipped = state ^ 0x29;
        int doubled = (state & 0x29 | flipped) << 1;
        int negated = -flipped;
        primaryState = ((doubled & negated) + (negated | doubled)) % 128;
        Double value = data.meteringMode;
        int nextDoubled = (state ^ 0x3b | state & 0x3b) << 1;
        int nextNegated = -(state & ~0x3b | ~state & 0x3b);
        int next = (nextDoubled ^ nextNegated) + ((nextNegated & nextDoubled) << 1);
        primaryState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Needs an even secondaryState. For example, 0 gives 61 and returns, while 3 gives 64 and
     * throws ArithmeticException.
     */
    private static Object readSensingMethod(Object[] args) {
        ExifData data = (ExifData) args[0];
        int next = secondaryState + 61;
        primaryState = next % 128;
        Double value = data.sensingMethod;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return value;
    }

    /**
     * secondaryState becomes (primaryState + 121) % 128 and primaryState becomes that value + 49,
     * which must be odd. For example, 1 gives 122, then 171, stored as 43.
     */
    private static Object readSaturation(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = primaryState;
        int masked = state & 0x79;
        int flipped = (state | 0x79) & ~masked;
        int carry = masked << 1;
        int next = ((flipped & carry) + (flipped | carry)) % 128;
        secondaryState = next;
        Double value = data.saturation;
        int nextFlipped = next ^ 0x31;
        int doubled = (next & 0x31 | nextFlipped) << 1;
        int negated = -nextFlipped;
        int result = (doubled & negated) + (negated | doubled);
        primaryState = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * next is secondaryState + 93, since the xor-plus-carry form is an add. For example, 4 gives
     * 97 and returns, while 3 gives 96 and throws.
     */
    private static Object readContrast(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int doubled = (state | 0x5d) << 1;
        int negated = -(state ^ 0x5d);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        primaryState = next % 128;
        Double value = data.contrast;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Two checks in sequence. secondaryState + 17 must be odd, and the second result, the reduced
     * value + 85, must be even. For example, 0 gives primaryState 17 and then secondaryState 102.
     */
    private static Object readGainControl(Object[] args) {
        ExifData data = (ExifData) args[0];
        int sum = secondaryState + 17;
        int next = sum % 128;
        primaryState = next;
        Double value = data.gainControl;
        if (sum % 2 == 0) {
            throw null;
        }
        int masked = next & 0x55;
        // -~x equals x + 1, so this is masked + (next | 0x55), which equals next + 85.
        int result = masked - ~(next ^ 0x55 | masked) - 1;
        secondaryState = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * next is secondaryState + 77 and must be odd. For example, 0 gives 77 and returns.
     */
    private static Object readSubjectDistanceRange(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int flipped = state & ~0x4d | ~state & 0x4d;
        int carry = (state & 0x4d) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        primaryState = next % 128;
        Double value = data.subjectDistanceRange;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * primaryState + 3 must be even, so primaryState must be odd. After that, primaryState becomes
     * the reduced value + 63, which must be odd. For example, 1 gives secondaryState 4 and
     * primaryState 67.
     */
    private static Object readMaxApertureValue(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = primaryState;
        int doubled = (state ^ 3 | state & 3) << 1;
        int negated = -(state & ~3 | ~state & 3);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        int next = sum % 128;
        secondaryState = next;
        Double value = data.maxApertureValue;
        if (sum % 2 != 0) {
            throw null;
        }
        // ~y is -y - 1, so -2 - ~y is y - 1. Here y is next + 64, which gives next + 63.
        int result = -2 - ~((next ^ 0x40) + ((next & 0x40) << 1));
        primaryState = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Both writes produce secondaryState + 71, first as a carry add and then as masked + (state |
     * 0x47). For example, 0 gives 71 and returns.
     */
    private static Object readSpatialFrequencyResponse(Object[] args) {
        ExifData data = (ExifData) args[0];
        int state = secondaryState;
        int flipped = state ^ 0x47;
        int masked = state & 0x47;
        int carry = masked << 1;
        int next = (flipped & carry) + (flipped | carry);
        primaryState = next % 128;
        Double value = data.spatialFrequencyResponse;
        if (next % 2 == 0) {
            throw null;
        }
        primaryState = (masked + (state | 0x47)) % 128;
        return value;
    }

    /**
     * The text lists exposureTime, iso and fNumber right after aperture, not in field order, and
     * prints null for absent values.
     */
    private static Object buildString(Object[] args) {
        ExifData data = (ExifData) args[0];
        String text = new StringBuilder("EXIFData{aperture=").append(data.aperture).append(", exposureTime=")
                .append(data.exposureTime).append(", iso=").append(data.iso).append(", fNumber=").append(data.fNumber)
                .append(", focalLength=").append(data.focalLength).append(", brightness=").append(data.brightness)
                .append(", subjectDistance=").append(data.subjectDistance).append(", exposureBias=")
                .append(data.exposureBias).append(", subjectArea=").append(data.subjectArea)
                .append(", meteringMode=").append(data.meteringMode).append(", colorSpace=").append(data.colorSpace)
                .append(", sensingMethod=").append(data.sensingMethod).append(", componentsConfiguration=")
                .append(data.componentsConfiguration).append(", saturation=").append(data.saturation)
                .append(", contrast=").append(data.contrast).append(", gainControl=").append(data.gainControl)
                .append(", whiteBalance=").append(data.whiteBalance).append(", subjectDistanceRange=")
                .append(data.subjectDistanceRange).append(", maxApertureValue=").append(data.maxApertureValue)
                .append(", spatialFrequencyResponse=").append(data.spatialFrequencyResponse).append('}').toString();
        // The string is built before this check. If primaryState + 89 is odd the text is discarded
        // and throw null raises NullPointerException; for example, 1 gives 90 and returns.
        int state = primaryState;
        int masked = state & 0x59;
        int doubled = (state ^ 0x59 | masked) << 1;
        int negated = -((state | 0x59) & ~masked);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        secondaryState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * String conversion of an ExifData, such as concatenation or logging, goes through dispatch
     * like the getters, so it advances the shared counters and can throw.
     */
    @Override
    public final String toString() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (String) dispatch(-2118832912, firstSalt, RangeRecord.next(), 2118832931, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * Each getter draws four RangeRecord values per call, passing the third and fourth inline, and
     * casts whatever dispatch returns to its declared type.
     */
    public final Double getSpatialFrequencyResponse() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-1848078978, firstSalt, RangeRecord.next(), 1848078998, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * Null for every instance built from a capture result, as are the other tag-only getters
     * below.
     */
    public final Double getMaxApertureValue() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-736278653, firstSalt, RangeRecord.next(), 736278670, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getSubjectDistanceRange() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1906658877, firstSalt, RangeRecord.next(), -1906658867, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * Depends only on the WhiteBalance tag; a capture-result instance always yields null.
     */
    public final Double getWhiteBalance() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-175583107, firstSalt, RangeRecord.next(), 175583116, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getGainControl() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1755010807, firstSalt, RangeRecord.next(), -1755010799, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getContrast() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-1231507415, firstSalt, RangeRecord.next(), 1231507433, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getSaturation() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-1549967964, firstSalt, RangeRecord.next(), 1549967966, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getComponentsConfiguration() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1067676217, firstSalt, RangeRecord.next(), -1067676216, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getSensingMethod() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-1677398143, firstSalt, RangeRecord.next(), 1677398154, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getColorSpace() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-538955098, firstSalt, RangeRecord.next(), 538955113, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * Converted from the MeteringMode tag string.
     */
    public final Double getMeteringMode() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(887644644, firstSalt, RangeRecord.next(), -887644640, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getSubjectArea() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-968606522, firstSalt, RangeRecord.next(), 968606534, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getExposureBias() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1525598107, firstSalt, RangeRecord.next(), -1525598101, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * For capture-result instances this value comes from the focus distance after the
     * diopter-to-metre conversion.
     */
    public final Double getSubjectDistance() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-838924830, firstSalt, RangeRecord.next(), 838924830, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * Null for every capture-result instance, since brightness has no source there.
     */
    public final Double getBrightness() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1500845464, firstSalt, RangeRecord.next(), -1500845448, RangeRecord.next(),
                secondSalt, args);
    }

    public final Double getFocalLength() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-1534142150, firstSalt, RangeRecord.next(), 1534142164, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * For a capture-result instance, the underlying field holds the same object as aperture.
     */
    public final Double getFNumber() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(-1222674702, firstSalt, RangeRecord.next(), 1222674709, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * Null for a capture-result instance when sensitivity was missing or zero.
     */
    public final Double getIso() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1578991685, firstSalt, RangeRecord.next(), -1578991682, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * In seconds for capture-result instances.
     */
    public final Double getExposureTime() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(1075702715, firstSalt, RangeRecord.next(), -1075702702, RangeRecord.next(),
                secondSalt, args);
    }

    /**
     * The call itself changes the shared counters, so calling it twice in a row does not follow
     * the same counter path both times.
     */
    public final Double getAperture() {
        Object[] args = {this};
        int firstSalt = RangeRecord.next();
        int secondSalt = RangeRecord.next();
        return (Double) dispatch(76502932, firstSalt, RangeRecord.next(), -76502927, RangeRecord.next(),
                secondSalt, args);
    }
}
