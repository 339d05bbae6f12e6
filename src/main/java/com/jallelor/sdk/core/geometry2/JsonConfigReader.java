/*
 * Converts capture settings between JSON and typed values. The readers pull colors, numbers,
 * strings, Base64 bitmaps, resource ids, certificate pins, orientations and filters out of a
 * JSONObject, with fallbacks. The writers turn filters, orientations, color comparisons and arrays
 * back into JSON. Each wrapper method packs its arguments into an Object[] and calls dispatch with
 * a fixed selector pair and four salts from PathInvalidator.nextSalt; dispatch then runs the
 * matching implementation or inline case. Implementations reach one another through dispatch too,
 * reusing the wrappers' selector pairs, and all of them update the static cursor and lastCursor
 * counters without locking.
 */
package com.jallelor.sdk.core.geometry2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.jallelor.sdk.api.exception.CertificatePinException;
import com.jallelor.sdk.core.camera.Orientation2;
import com.jallelor.sdk.core.defaults.CaptureConfig;
import com.jallelor.sdk.core.flow.MachineConfigurator;
import com.jallelor.sdk.core.shader2.BlurKernel;
import com.jallelor.sdk.core.overlay.PathInvalidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigReader {

    // Counters mixed on every call; several paths branch on their parity.
    private static int cursor = 1, lastCursor;

    // Routes each call to its implementation by a selector computed from the arguments.
    public static Object dispatch(int salt3, int salt2, int selectorLow, int selectorHigh, int salt0, int salt1,
            Object[] args) {
        // The whole switch sits in one try, so any Throwable from a case is rethrown through
        // sneakyThrow as the same object. This includes the checked JSONException and
        // CertificatePinException.
        try {
            int notLow = ~selectorLow;
            int lowOnly = ~(notLow | selectorHigh);
            int notHigh = ~selectorHigh;
            int highOnly = ~(notHigh | selectorLow);
            int highMix = ~(notHigh | ~salt0) | highOnly;
            int lowMix = ~(salt0 | notLow) | (highOnly | lowOnly);
            // sum, its square and hash exist only to build the switch expression below. Java int
            // multiplication wraps modulo 2^32, so these products overflow without error.
            int sum = selectorHigh + selectorLow + salt1 + -168536539 * salt2 + 1787681333 * salt3;
            int sumSquared = sum * sum;
            int hash = -925914073 * selectorHigh + 175428941 + -925912777 * selectorLow + lowOnly * -864
                    + highMix * 432 + lowMix * 432 + -925913209 * salt1 + 1252505731 * salt2 + 30625011 * salt3
                    + -2030960640 * sumSquared;
            // Only case 22 uses match. It carries the recognised style code from the string tests
            // to the return branches.
            int match = 0;
            // Callers that need the same implementation pass the same selector pair. For example,
            // putSafely, putOrientationImpl and case 13 all pass -1830959278 and 1830959299, so a
            // new caller must copy the pair of the method it wants.
            switch (selectorHigh * -1349843359 + 1460535296 + selectorLow * -923239215 + lowOnly * -1716058528
                    + highMix * -1289454384 + lowMix * -1289454384 + salt1 * 366215168 + salt2 * 1604583424
                    + salt3 * 216268800 + sumSquared * 1778253824 + hash * hash * 899809280) {
                case 1:
                    return asAnalyticsImpl(args);
                case 2:
                    return floatArrayToJsonImpl(args);
                case 3:
                    return optFloatImpl(args);
                // Reads a line-drawing filter from the object under key, using the same selector
                // pair as readLineDrawingFilter. If there is no object there, fallback is returned
                // unchanged, even when it is null. Otherwise each field defaults to fallback's
                // value. With no fallback, the defaults are SHADED, #404040 for the foreground and
                // #FAFAFA for the background; parseColor adds full alpha, so #404040 becomes
                // 0xFF404040.
                case 4:
                    {
                        JSONObject json = (JSONObject) args[0];
                        String key = (String) args[1];
                        CaptureConfig.Filter.LineDrawing fallback = (CaptureConfig.Filter.LineDrawing) args[2];
                        // optJSONObject returns null both for a missing key and for a value that
                        // is not an object, such as a plain string.
                        JSONObject filterJson = json.optJSONObject(key);
                        if (filterJson == null) {
                            return fallback;
                        }
                        // optString returns "" for a missing style field, and the style parser
                        // answers "" with the default given here.
                        CaptureConfig.LineDrawingStyle style = parseLineDrawingStyle(filterJson.optString("style"),
                                fallback != null ? fallback.getStyle() : CaptureConfig.LineDrawingStyle.SHADED);
                        int foregroundColor = optColor(filterJson, "foreground_color",
                                fallback != null ? fallback.getForegroundColor() : Color.parseColor("#404040"));
                        // The background default is settled before the constructor call so
                        // optColor can use it as its fallback. An unparseable background_color
                        // therefore keeps this default.
                        int backgroundFallback = fallback != null ? fallback.getBackgroundColor()
                                : Color.parseColor("#FAFAFA");
                        return new CaptureConfig.Filter.LineDrawing(style, foregroundColor,
                                optColor(filterJson, "background_color", backgroundFallback));
                    }
                case 5:
                    return optBitmapImpl(args);
                case 6:
                    return naturalStyleToStringImpl(args);
                case 7:
                    return parseOrientationImpl(args);
                case 8:
                    return orientationToStringImpl(args);
                case 9:
                    return lineDrawingStyleToStringImpl(args);
                case 10:
                    return readFilterImpl(args);
                case 11:
                    return readCertificatesImpl(args);
                case 12:
                    return filterToJsonImpl(args);
                // Serializes filter against defaultFilter and stores the result under key in the
                // caller's JSONObject. The case always returns null.
                case 13:
                    {
                        Object[] putArgs = new Object[3];
                        putArgs[0] = (JSONObject) args[0];
                        putArgs[1] = (String) args[1];
                        // The filter pair goes in the same order filterToJson uses: the filter
                        // first, the default second.
                        Object[] filterArgs = {(CaptureConfig.Filter) args[2], (CaptureConfig.Filter) args[3]};
                        int seed = lastCursor;
                        cursor = ((seed ^ 0x37) + ((seed & 0x37) << 1)) % 128;
                        int firstSalt = PathInvalidator.nextSalt();
                        int secondSalt = PathInvalidator.nextSalt();
                        int thirdSalt = PathInvalidator.nextSalt();
                        // This uses filterToJson's selector pair. The JSONObject it returns
                        // becomes the value argument of the put below.
                        putArgs[2] = (JSONObject) dispatch(PathInvalidator.nextSalt(), thirdSalt, -2038983951,
                                2038983963, firstSalt, secondSalt, filterArgs);
                        int fourthSalt = PathInvalidator.nextSalt();
                        int fifthSalt = PathInvalidator.nextSalt();
                        int sixthSalt = PathInvalidator.nextSalt();
                        // This uses putSafely's selector pair, so the store follows putSafely's
                        // rules and ignores a JSONException.
                        dispatch(PathInvalidator.nextSalt(), sixthSalt, -1830959278, 1830959299, fourthSalt,
                                fifthSalt, putArgs);
                        PathInvalidator.nextSalt();
                        PathInvalidator.nextSalt();
                        return null;
                    }
                case 14:
                    return parseNaturalStyleImpl(args);
                case 15:
                    return putColorsImpl(args);
                case 16:
                    return optColorImpl(args);
                // Reads an orientation stored as text. The fallback is first turned into its own
                // name, so LANDSCAPE becomes "landscape", and that name is optString's default. A
                // missing key therefore parses back to fallback. fallback must not be null,
                // because naming it reads its ordinal.
                case 17:
                    {
                        Object[] optArgs = new Object[2];
                        JSONObject json = (JSONObject) args[0];
                        String key = (String) args[1];
                        Object[] orientationArgs = new Object[1];
                        Orientation2 fallback = (Orientation2) (orientationArgs[0] = (Orientation2) args[2]);
                        int seed = lastCursor;
                        int masked = seed & 0x3b;
                        int merged = seed ^ 0x3b | masked;
                        cursor = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
                        int firstSalt = PathInvalidator.nextSalt();
                        int secondSalt = PathInvalidator.nextSalt();
                        int thirdSalt = PathInvalidator.nextSalt();
                        // optString(key, default) uses the default only for a missing key. A JSON
                        // null there reads as the text "null", which the parser does not know, so
                        // it also ends at fallback.
                        optArgs[0] = json.optString(key, (String) dispatch(PathInvalidator.nextSalt(), thirdSalt,
                                2056971721, -2056971713, firstSalt, secondSalt, orientationArgs));
                        optArgs[1] = fallback;
                        int fourthSalt = PathInvalidator.nextSalt();
                        int fifthSalt = PathInvalidator.nextSalt();
                        int sixthSalt = PathInvalidator.nextSalt();
                        // This uses parseOrientation's selector pair. An unrecognised string such
                        // as "upside_down" returns fallback.
                        Orientation2 orientation = (Orientation2) dispatch(PathInvalidator.nextSalt(), sixthSalt,
                                2073881575, -2073881568, fourthSalt, fifthSalt, optArgs);
                        int exitSeed = lastCursor;
                        int exitMasked = exitSeed & 0x73;
                        int exitMerged = exitSeed ^ 0x73 | exitMasked;
                        cursor = ((exitMasked & exitMerged) + (exitMerged | exitMasked)) % 128;
                        return orientation;
                    }
                case 18:
                    return putOrientationImpl(args);
                case 19:
                    return getStringOrNullImpl(args);
                case 20:
                    return optExistingStringImpl(args);
                case 21:
                    return putSafelyImpl(args);
                // Parses a line-drawing style name. The String hash picks a candidate and equals
                // confirms it, so a string that only shares a hash falls through to fallback
                // rather than to a wrong style. name must be non-null, because hashCode is called
                // on it. Case 4, the caller, passes optString's result, which is never null.
                case 22:
                    {
                        String name = (String) args[0];
                        CaptureConfig.LineDrawingStyle fallback = (CaptureConfig.LineDrawingStyle) args[1];
                        int seed = cursor;
                        // (s & k) + (s | k) equals s + k, so lastCursor becomes cursor + 0x1f
                        // modulo 128. From cursor 100 that gives 131 % 128 = 3.
                        lastCursor = ((seed & 0x1f) + (seed | 0x1f)) % 128;
                        int hashCode = name.hashCode();
                        if (hashCode != -903579689) {
                            if (hashCode != 451310788) {
                                if (hashCode == 853620882 && name.equals("classic")) {
                                    // -2 - ~x equals x - 1, so step is cursor + 101 before the
                                    // modulo. From cursor 1 that is 102.
                                    int step = (-2 - ~(cursor + 102)) % 128;
                                    lastCursor = step;
                                    int xor = step ^ 0x77;
                                    int carry = (step & 0x77) << 1;
                                    cursor = ((xor ^ carry) + ((carry & xor) << 1)) % 128;
                                    match = 1;
                                } else {
                                    match = -1;
                                }
                            } else if (name.equals("vibrant")) {
                                int current = cursor;
                                int masked = current & 0x63;
                                int step = ((current ^ 0x63 | masked) << 1) - ((current | 0x63) & ~masked);
                                int next = step % 128;
                                lastCursor = next;
                                if (step % 2 != 0) {
                                    match = 1;
                                }
                                int nextMasked = next & 0x47;
                                int doubled = (next ^ 0x47 | nextMasked) << 1;
                                int negated = -((next | 0x47) & ~nextMasked);
                                cursor = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                            } else {
                                match = -1;
                            }
                        } else if (name.equals("shaded")) {
                            int current = lastCursor;
                            int xor = current ^ 0x13;
                            int carry = (current & 0x13) << 1;
                            cursor = ((xor & carry) + (xor | carry)) % 128;
                            cursor = ((current ^ 0x25) + ((current & 0x25) << 1)) % 128;
                            match = 2;
                        } else {
                            match = -1;
                        }
                        // match decides the returned style: 0 gives VIBRANT, 1 gives CLASSIC, 2
                        // gives SHADED, and -1 gives the caller's fallback, which may be null.
                        if (match != 0) {
                            if (match != 1) {
                                if (match != 2) {
                                    int current = cursor;
                                    lastCursor = (((current | 0x2e) << 1) - (current ^ 0x2e) - 1) % 128;
                                    return fallback;
                                }
                                CaptureConfig.LineDrawingStyle style = CaptureConfig.LineDrawingStyle.SHADED;
                                int current = lastCursor;
                                cursor = ((current ^ 0x38) + ((current & 0x38) << 1) - 1) % 128;
                                return style;
                            }
                            CaptureConfig.LineDrawingStyle style = CaptureConfig.LineDrawingStyle.CLASSIC;
                            int current = lastCursor;
                            cursor = (((current | 0x20) << 1) - (current ^ 0x20) - 1) % 128;
                            return style;
                        }
                        CaptureConfig.LineDrawingStyle style = CaptureConfig.LineDrawingStyle.VIBRANT;
                        int current = cursor;
                        int masked = current & 0x43;
                        int merged = current ^ 0x43 | masked;
                        lastCursor = (((masked | merged) << 1) - (merged ^ masked)) % 128;
                        return style;
                    }
                // Decodes a Base64 image stored under key. getString throws JSONException when the
                // key is missing, and Base64.decode with flag 0 (DEFAULT) throws
                // IllegalArgumentException on malformed text. decodeByteArray returns null when
                // the bytes are not a decodable image, and that null is returned as is.
                case 23:
                    {
                        JSONObject json = (JSONObject) args[0];
                        String key = (String) args[1];
                        int seed = lastCursor;
                        int masked = seed & 0x47;
                        int merged = seed ^ 0x47 | masked;
                        // masked | merged is seed | k and merged ^ masked is seed ^ k, so the
                        // result is seed + k. With lastCursor 10, cursor becomes 10 + 0x47 = 81.
                        cursor = (((masked | merged) << 1) - (merged ^ masked)) % 128;
                        byte[] bytes = Base64.decode(json.getString(key), 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        int exitSeed = lastCursor;
                        int xor = exitSeed ^ 0x25;
                        int carry = (exitSeed & 0x25) << 1;
                        cursor = ((xor ^ carry) + ((carry & xor) << 1)) % 128;
                        return bitmap;
                    }
                case 24:
                    return optDoubleImpl(args);
                case 25:
                    return optStringOrNullImpl(args);
                case 26:
                    return intArrayToJsonImpl(args);
                case 27:
                    return stringArrayToJsonImpl(args);
                case 28:
                    return optResourceIdImpl(args);
                case 29:
                    return optIntegerImpl(args);
                // Formats a color int as # followed by eight uppercase hex digits, alpha first. A
                // negative int prints as its unsigned bits, so 0xFF404040 gives "#FF404040" and
                // 0x00FF0000 gives "#00FF0000". The Object[] is spread into format's varargs.
                default:
                    {
                        Object[] formatArgs = {(Integer) args[0]};
                        int seed = cursor;
                        int doubled = (seed ^ 0x19 | seed & 0x19) << 1;
                        int negated = -(seed & ~0x19 | ~seed & 0x19);
                        lastCursor = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                        String hex = String.format("#%08X", formatArgs);
                        PathInvalidator.nextSalt();
                        PathInvalidator.nextSalt();
                        return hex;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only satisfies the compiler that
            // this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the text under key, or null when json is null, the key is absent or the value is
     * JSON null. optString turns non-string values into text, so a stored number 5 comes back as
     * "5".
     */
    private static Object optStringOrNullImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        int seed = lastCursor;
        // (s & k) + (s | k) - 1 equals s + 29 here. lastCursor 2 gives step 31.
        int step = (seed & 0x1e) + (seed | 0x1e) - 1;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        // json is the only input checked for null before use. isNull covers both a missing key and
        // JSONObject.NULL.
        if (json != null && !json.isNull(key)) {
            String value = json.optString(key);
            int current = lastCursor;
            int xor = current & ~3 | ~current & 3;
            int carry = (current & 3) << 1;
            int next = (xor & carry) + (carry | xor);
            cursor = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return value;
        }
        int current = lastCursor;
        int next = (current & 0x77) - ~(current | 0x77) - 1;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Looks the key up through the same selector pair as optStringOrNull, so the value follows the
     * same null rules. Which of the two branches runs depends on the parity of lastCursor + 0x73.
     */
    private static Object getStringOrNullImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        int seed = lastCursor;
        int xor = seed ^ 0x73;
        int carry = (seed & 0x73) << 1;
        // This is the add-by-xor-and-carry form, so step is lastCursor + 0x73. lastCursor 4 gives
        // 119.
        int step = (xor ^ carry) + ((carry & xor) << 1);
        cursor = step % 128;
        if (step % 2 != 0) {
            Object[] lookupArgs = {json, key};
            int firstSalt = PathInvalidator.nextSalt();
            int secondSalt = PathInvalidator.nextSalt();
            int thirdSalt = PathInvalidator.nextSalt();
            return (String) dispatch(PathInvalidator.nextSalt(), thirdSalt, 1558203687, -1558203662, firstSalt,
                    secondSalt, lookupArgs);
        }
        Object[] lookupArgs = {json, key};
        int firstSalt = PathInvalidator.nextSalt();
        int secondSalt = PathInvalidator.nextSalt();
        int thirdSalt = PathInvalidator.nextSalt();
        String value = (String) dispatch(PathInvalidator.nextSalt(), thirdSalt, 1558203687, -1558203662,
                firstSalt, secondSalt, lookupArgs);
        throw new ArithmeticException();
    }

    /**
     * Returns the value under key narrowed to Float. It returns null when getDouble fails, which
     * covers a missing key and any value getDouble cannot turn into a number. Narrowing rounds to
     * the nearest float, so 0.1 widens back to 0.10000000149011612.
     */
    private static Object optFloatImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        int seed = cursor;
        // lastCursor becomes cursor + 0x73 modulo 128. cursor 20 gives 135 % 128 = 7.
        lastCursor = ((seed & 0x73) + (seed | 0x73)) % 128;
        double number;
        try {
            number = json.getDouble(key);
        } catch (Exception ignored) {
            return null;
        }
        float value = (float) number;
        int current = cursor;
        int step = (current & 0x57) - ~(current | 0x57) - 1;
        lastCursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Runs the decode under decodeBitmap's selector pair and turns its JSONException, which a
     * missing key raises, into null. Other failures are not caught here and propagate to the
     * caller, for example IllegalArgumentException from malformed Base64.
     */
    private static Object optBitmapImpl(Object[] args) {
        Object[] decodeArgs = {(JSONObject) args[0], (String) args[1]};
        int seed = cursor;
        int masked = seed & 0x3b;
        int merged = seed ^ 0x3b | masked;
        lastCursor = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
        Bitmap bitmap;
        try {
            // lets the checked exception of the dispatched decode be caught here
            if (false) {
                throw (JSONException) null;
            }
            int firstSalt = PathInvalidator.nextSalt();
            int secondSalt = PathInvalidator.nextSalt();
            int thirdSalt = PathInvalidator.nextSalt();
            bitmap = (Bitmap) dispatch(PathInvalidator.nextSalt(), thirdSalt, 700861406, -700861383, firstSalt,
                    secondSalt, decodeArgs);
        } catch (JSONException ignored) {
            return null;
        }
        int current = cursor;
        int currentMasked = current & 0x13;
        int step = ((current ^ 0x13 | currentMasked) << 1) - ((current | 0x13) & ~currentMasked);
        lastCursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return bitmap;
    }

    /**
     * Reads a filter object under key. If the entry is missing or not an object, fallback is
     * returned unchanged. The "name" field defaults to "line_drawing", so only the exact text
     * "natural" selects a natural filter; any other or missing name yields a line-drawing filter.
     */
    private static Object readFilterImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        CaptureConfig.Filter fallback = (CaptureConfig.Filter) args[2];
        int seed = lastCursor;
        int masked = seed & 0x23;
        int xor = (seed | 0x23) & ~masked;
        int carry = masked << 1;
        // (xor & carry) + (xor | carry) equals xor + carry, which equals seed + 0x23. lastCursor 5
        // gives cursor 40.
        cursor = ((xor & carry) + (xor | carry)) % 128;
        JSONObject filterJson = json.optJSONObject(key);
        if (filterJson == null) {
            int current = cursor;
            lastCursor = (((current | 0x50) << 1) - (current ^ 0x50) - 1) % 128;
            int currentMasked = current & 0x23;
            int merged = current ^ 0x23 | currentMasked;
            int step = ((currentMasked | merged) << 1) - (merged ^ currentMasked);
            lastCursor = step % 128;
            if (step % 2 != 0) {
                throw new ArithmeticException();
            }
            return fallback;
        }
        boolean natural = filterJson.optString("name", "line_drawing").equals("natural");
        CaptureConfig.Filter.LineDrawing lineDrawingFallback = null;
        // Natural branch. fallback counts only if it is already a Natural filter. Its style then
        // becomes the default for the "style" field; otherwise CLEAR does.
        if (natural) {
            int current = lastCursor;
            int next = ((current ^ 0x1b) + ((current & 0x1b) << 1)) % 128;
            cursor = next;
            CaptureConfig.Filter.Natural naturalFallback;
            if (fallback instanceof CaptureConfig.Filter.Natural) {
                int nextXor = next ^ 0x55;
                int step = ((next & 0x55 | nextXor) << 1) - nextXor;
                lastCursor = step % 128;
                if (step % 2 != 0) {
                    CaptureConfig.Filter.Natural discarded = (CaptureConfig.Filter.Natural) fallback;
                    throw null;
                }
                naturalFallback = (CaptureConfig.Filter.Natural) fallback;
            } else {
                int nextMasked = next & 0x11;
                int doubled = (next ^ 0x11 | nextMasked) << 1;
                int negated = -(~nextMasked & (next | 0x11));
                lastCursor = ((doubled & negated) + (negated | doubled)) % 128;
                naturalFallback = null;
            }
            CaptureConfig.NaturalStyle style;
            if (naturalFallback != null) {
                int nextMasked = next & 0x5d;
                int merged = next ^ 0x5d | nextMasked;
                int step = ((nextMasked | merged) << 1) - (nextMasked ^ merged);
                lastCursor = step % 128;
                if (step % 2 != 0) {
                    Object[] styleArgs = {naturalFallback};
                    int firstKernelSalt = BlurKernel.nextSalt();
                    int secondKernelSalt = BlurKernel.nextSalt();
                    int thirdKernelSalt = BlurKernel.nextSalt();
                    CaptureConfig.NaturalStyle discarded = (CaptureConfig.NaturalStyle) CaptureConfig.Filter.Natural
                            .dispatch(-2065672783, secondKernelSalt, BlurKernel.nextSalt(), 2065672784,
                                    thirdKernelSalt, firstKernelSalt, styleArgs);
                    throw null;
                }
                Object[] styleArgs = {naturalFallback};
                int firstKernelSalt = BlurKernel.nextSalt();
                int secondKernelSalt = BlurKernel.nextSalt();
                int thirdKernelSalt = BlurKernel.nextSalt();
                // Natural's own dispatch, with pair -2065672783 and 2065672784, reads the
                // fallback's style. filterToJsonImpl uses the same pair for the same read of a
                // natural filter.
                style = (CaptureConfig.NaturalStyle) CaptureConfig.Filter.Natural.dispatch(-2065672783,
                        secondKernelSalt, BlurKernel.nextSalt(), 2065672784, thirdKernelSalt, firstKernelSalt,
                        styleArgs);
                int exitSeed = lastCursor;
                cursor = (((exitSeed | 0x7b) << 1) - (exitSeed ^ 0x7b)) % 128;
            } else {
                style = CaptureConfig.NaturalStyle.CLEAR;
                int exitSeed = cursor;
                int exitMasked = exitSeed & 0x1b;
                lastCursor = (((exitSeed ^ 0x1b | exitMasked) << 1) - ((exitSeed | 0x1b) & ~exitMasked)) % 128;
            }
            // The natural-style parser keeps style for a missing or unknown "style" text. For
            // example, {"name":"natural"} with a non-Natural fallback gives a CLEAR filter.
            CaptureConfig.Filter.Natural filter = new CaptureConfig.Filter.Natural(
                    parseNaturalStyle(filterJson.optString("style"), style));
            int exitSeed = cursor;
            int doubled = (exitSeed ^ 0x7b | exitSeed & 0x7b) << 1;
            int negated = -(exitSeed & ~0x7b | ~exitSeed & 0x7b);
            lastCursor = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            return filter;
        }
        // Line-drawing branch. A fallback of another kind becomes null here, so the reader uses
        // its built-in SHADED and grey defaults instead.
        if (fallback instanceof CaptureConfig.Filter.LineDrawing) {
            int current = cursor;
            lastCursor = ((current & 0x11) + (current | 0x11)) % 128;
            lineDrawingFallback = (CaptureConfig.Filter.LineDrawing) fallback;
            lastCursor = ((current & 0x16) + (current | 0x16) - 1) % 128;
        } else {
            int current = cursor;
            int step = ((current | 0x53) << 1) - (current ^ 0x53);
            lastCursor = step % 128;
            if (step % 2 != 0) {
                int padding = 5 / 4;
            }
        }
        // json and key are passed rather than filterJson, because the line-drawing reader looks
        // the object up again from json by key.
        Object[] readArgs = {json, key, lineDrawingFallback};
        int firstSalt = PathInvalidator.nextSalt();
        int secondSalt = PathInvalidator.nextSalt();
        int thirdSalt = PathInvalidator.nextSalt();
        // This uses readLineDrawingFilter's selector pair.
        CaptureConfig.Filter.LineDrawing filter = (CaptureConfig.Filter.LineDrawing) dispatch(
                PathInvalidator.nextSalt(), thirdSalt, -296176845, 296176849, firstSalt, secondSalt, readArgs);
        int exitSeed = lastCursor;
        int exitMasked = exitSeed & 0x13;
        int doubled = (exitSeed ^ 0x13 | exitMasked) << 1;
        int negated = -((exitSeed | 0x13) & ~exitMasked);
        cursor = ((doubled & negated) + (negated | doubled)) % 128;
        return filter;
    }

    /**
     * Returns the color parsed from the text under key. It returns fallback when the key is absent
     * or the text is not a color Color.parseColor accepts. "#FF0000" yields 0xFFFF0000,
     * "#80FF0000" keeps alpha 0x80, and a name like "red" is accepted. A number stored under key
     * becomes text such as "123", which fails to parse and keeps fallback.
     */
    private static Object optColorImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        // color starts as the fallback and changes only on a successful parse. Every exit that
        // skips or fails the parse therefore returns it.
        int color = ((Number) args[2]).intValue();
        int seed = cursor;
        int xor = seed & ~0x43 | ~seed & 0x43;
        int carry = (seed & 0x43) << 1;
        lastCursor = (((xor | carry) << 1) - (carry ^ xor)) % 128;
        // Each failure leaves the labelled block parse through break parse and reaches the final
        // return of color, which still holds the fallback.
        parse: {
            boolean has;
            IllegalArgumentException failure;
            try {
                has = json.has(key);
            } catch (IllegalArgumentException caught) {
                failure = caught;
                break parse;
            }
            if (has) {
                int current = cursor;
                int doubled = (current ^ 0x33 | current & 0x33) << 1;
                int negated = -(current & ~0x33 | ~current & 0x33);
                int step = ((doubled | negated) << 1) - (negated ^ doubled);
                lastCursor = step % 128;
                int parity = step % 2;
                parsed: {
                    try {
                        if (parity == 0) {
                            // A failed parse throws IllegalArgumentException before the
                            // assignment, so color still holds fallback when the catch below runs.
                            color = Color.parseColor(json.optString(key));
                            break parsed;
                        }
                        Color.parseColor(json.optString(key));
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        break parse;
                    }
                    try {
                        try {
                            throw new ArithmeticException();
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                            break parse;
                        }
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
                // -2 - ~x equals x - 1, so exitStep is cursor + 3.
                int exitStep = -2 - ~(cursor + 4);
                lastCursor = exitStep % 128;
                if (exitStep % 2 != 0) {
                    throw null;
                }
                return color;
            }
            // This is the absent-key path. The masked and shifted parts add up to cursor + 0x3b.
            int current = cursor;
            int masked = current & 0x3b;
            int xorPart = (current | 0x3b) & ~masked;
            int shifted = masked << 1;
            int step = (xorPart ^ shifted) + ((xorPart & shifted) << 1);
            lastCursor = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return color;
        }
        return color;
    }

    /**
     * Returns the number under key, or fallback when the key is missing or JSON null. The value
     * passes through float before widening back to double, so 0.1 comes back as
     * 0.10000000149011612. A non-numeric string gives optDouble's NaN rather than fallback.
     */
    private static Object optDoubleImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        Double fallback = (Double) args[2];
        // -2 - ~x equals x - 1, so step is cursor + 73.
        int step = -2 - ~(cursor + 74);
        lastCursor = step % 128;
        if (step % 2 != 0) {
            json.has(key);
            throw null;
        }
        if (json.has(key)) {
            // has passed, but the value may still be JSONObject.NULL, which isNull reports.
            cursor = (lastCursor + 47) % 128;
            if (!json.isNull(key)) {
                int current = lastCursor;
                int doubled = (current ^ 0x77 | current & 0x77) << 1;
                int negated = -(current & ~0x77 | ~current & 0x77);
                cursor = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                double value = (float) json.optDouble(key);
                int exitSeed = cursor;
                lastCursor = ((exitSeed & 0x56) + (exitSeed | 0x56) - 1) % 128;
                return value;
            }
        }
        int current = lastCursor;
        cursor = ((current & ~0x43 | ~current & 0x43) + ((current & 0x43) << 1)) % 128;
        return fallback;
    }

    /**
     * Returns optString's text for a present, non-null key and null otherwise. Unlike
     * optStringOrNull it does not test json itself, so json must be non-null.
     */
    private static Object optExistingStringImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        int seed = lastCursor;
        int masked = seed & 0x5b;
        int merged = seed ^ 0x5b | masked;
        cursor = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
        if (json.has(key)) {
            int current = lastCursor;
            int currentMasked = current & 0x69;
            cursor = (((current ^ 0x69 | currentMasked) << 1) - ((current | 0x69) & ~currentMasked)) % 128;
            if (!json.isNull(key)) {
                int next = cursor;
                int nextMasked = next & 0x65;
                int nextEither = next | 0x65;
                int step = ((nextMasked | nextEither) << 1) - (nextEither ^ nextMasked);
                lastCursor = step % 128;
                String value = json.optString(key);
                if (step % 2 != 0) {
                    throw new ArithmeticException();
                }
                return value;
            }
        }
        // -2 - ~x equals x - 1, so cursor becomes lastCursor + 75 modulo 128.
        cursor = (-2 - ~(lastCursor + 76)) % 128;
        return null;
    }

    /**
     * Returns optInt's value for a present, non-null key and fallback otherwise. optInt truncates
     * doubles, so 2.9 gives 2. It yields 0, not fallback, for text it cannot convert such as
     * "abc".
     */
    private static Object optIntegerImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        Integer fallback = (Integer) args[2];
        cursor = (lastCursor + 5) % 128;
        if (json.has(key)) {
            int current = cursor;
            int masked = current & 0x41;
            int doubled = (current ^ 0x41 | masked) << 1;
            int negated = -((current | 0x41) & ~masked);
            lastCursor = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            if (!json.isNull(key)) {
                // step is cursor + 29. Its parity decides whether optInt's result is returned.
                int step = cursor + 29;
                lastCursor = step % 128;
                if (step % 2 != 0) {
                    json.optInt(key);
                    throw null;
                }
                return json.optInt(key);
            }
        }
        int current = cursor;
        int masked = current & 0x11;
        int merged = current ^ 0x11 | masked;
        lastCursor = ((masked & merged) + (merged | masked)) % 128;
        return fallback;
    }

    /**
     * Maps a style to its JSON name through ConfigSwitchMaps.lineDrawingStyleOrdinals. Table value
     * 1 gives "classic" and 2 gives "vibrant"; any other value, including 3 and the 0 of an
     * unlisted constant, gives "shaded". style must be non-null, because its ordinal is read.
     */
    private static Object lineDrawingStyleToStringImpl(Object[] args) {
        CaptureConfig.LineDrawingStyle style = (CaptureConfig.LineDrawingStyle) args[0];
        int seed = lastCursor;
        int xor = seed ^ 0x67;
        int step = ((seed & 0x67 | xor) << 1) - ~-xor - 1;
        cursor = step % 128;
        if (step % 2 == 0) {
            style.ordinal();
            throw new ArithmeticException();
        }
        switch (ConfigSwitchMaps.lineDrawingStyleOrdinals[style.ordinal()]) {
            case 1:
                {
                    int current = cursor;
                    int masked = current & 0x31;
                    lastCursor = (masked - ~(current ^ 0x31 | masked) - 1) % 128;
                    return "classic";
                }
            case 2:
                {
                    int current = lastCursor;
                    int masked = current & 0x2d;
                    int next = ((current | 0x2d) & ~masked) - ~(masked << 1) - 1;
                    cursor = next % 128;
                    if (next % 2 == 0) {
                        throw new ArithmeticException();
                    }
                    return "vibrant";
                }
            default:
                {
                    int current = lastCursor;
                    cursor = ((current ^ 0x23) + ((current & 0x23) << 1)) % 128;
                    return "shaded";
                }
        }
    }

    /**
     * Maps a style through ConfigSwitchMaps.naturalStyleOrdinals. Table value 1 gives "blur" and
     * every other value gives "clear". style must be non-null.
     */
    private static Object naturalStyleToStringImpl(Object[] args) {
        CaptureConfig.NaturalStyle style = (CaptureConfig.NaturalStyle) args[0];
        int seed = lastCursor;
        int step = (seed ^ 0x15) + ((seed & 0x15) << 1);
        cursor = step % 128;
        if (step % 2 == 0) {
            style.ordinal();
            throw null;
        }
        switch (ConfigSwitchMaps.naturalStyleOrdinals[style.ordinal()]) {
            case 1:
                {
                    int current = lastCursor;
                    int sum = (current ^ 0x70) + ((current & 0x70) << 1);
                    // ~sum + (sum << 1) equals sum - 1, so cursor becomes lastCursor + 0x70 - 1
                    // modulo 128.
                    cursor = (~sum + (sum << 1)) % 128;
                    return "blur";
                }
            default:
                {
                    int current = cursor;
                    int masked = current & 0x6d;
                    lastCursor = (((current | 0x6d) & ~masked) - ~(masked << 1) - 1) % 128;
                    return "clear";
                }
        }
    }

    /**
     * Turns "blur" into BLUR and "clear" into CLEAR. Any other text, including "" and "Blur",
     * gives fallback. As in the line-drawing parser, the hash only narrows the candidates and
     * equals decides, so name must be non-null.
     */
    private static Object parseNaturalStyleImpl(Object[] args) {
        int match = 0;
        String name = (String) args[0];
        CaptureConfig.NaturalStyle fallback = (CaptureConfig.NaturalStyle) args[1];
        int seed = cursor;
        int masked = seed & 0x25;
        lastCursor = (masked - ~(seed ^ 0x25 | masked) - 1) % 128;
        int hashCode = name.hashCode();
        if (hashCode != 3027047) {
            if (hashCode == 94746189 && name.equals("clear")) {
                int current = cursor;
                lastCursor = (((current | 0x6b) << 1) - (current ^ 0x6b)) % 128;
                int xor = current & ~0x3f | ~current & 0x3f;
                int carry = (current & 0x3f) << 1;
                lastCursor = ((xor & carry) + (carry | xor)) % 128;
            } else {
                match = -1;
            }
        } else if (name.equals("blur")) {
            int current = cursor;
            int currentMasked = current & 0x1f;
            int merged = current ^ 0x1f | currentMasked;
            lastCursor = (((currentMasked | merged) << 1) - (currentMasked ^ merged)) % 128;
            lastCursor = ((current ^ 0x43) + ((current & 0x43) << 1)) % 128;
            match = 1;
        } else {
            match = -1;
        }
        // match 0 stands for CLEAR, 1 for BLUR and -1 for no match.
        if (match != 0) {
            if (match != 1) {
                int current = lastCursor;
                int step = (current ^ 0x77) + ((current & 0x77) << 1);
                cursor = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return fallback;
            }
            CaptureConfig.NaturalStyle style = CaptureConfig.NaturalStyle.BLUR;
            int current = lastCursor;
            cursor = (((current | 0x31) << 1) - (current ^ 0x31)) % 128;
            return style;
        }
        CaptureConfig.NaturalStyle style = CaptureConfig.NaturalStyle.CLEAR;
        int step = cursor + 73;
        lastCursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return style;
    }

    /**
     * Stores under key a label comparing color with defaultColor, not the color itself. Both ints
     * are formatted as #AARRGGBB text, compared through asAnalytics's selector pair, and the
     * resulting string is stored through putSafely's pair. For example, equal colors 0xFF404040
     * give two "#FF404040" strings and the label "default".
     */
    private static Object putColorsImpl(Object[] args) {
        Object[] putArgs = new Object[3];
        putArgs[0] = (JSONObject) args[0];
        putArgs[1] = (String) args[1];
        Object[] compareArgs = new Object[2];
        Object[] hexArgs = new Object[1];
        int color = ((Number) args[2]).intValue();
        int defaultColor = ((Number) args[3]).intValue();
        int seed = lastCursor;
        int xor = seed ^ 0x11;
        int carry = (seed & 0x11) << 1;
        // (xor & carry) + (carry | xor) equals lastCursor + 0x11. lastCursor 3 gives 20.
        cursor = ((xor & carry) + (carry | xor)) % 128;
        hexArgs[0] = color;
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        compareArgs[0] = (String) dispatch(PathInvalidator.nextSalt(), salt2, -1253235444, 1253235444, salt0, salt1,
                hexArgs);
        Object[] defaultHexArgs = {defaultColor};
        int salt3 = PathInvalidator.nextSalt();
        int salt4 = PathInvalidator.nextSalt();
        int salt5 = PathInvalidator.nextSalt();
        compareArgs[1] = (String) dispatch(PathInvalidator.nextSalt(), salt5, -1253235444, 1253235444, salt3, salt4,
                defaultHexArgs);
        int salt6 = PathInvalidator.nextSalt();
        int salt7 = PathInvalidator.nextSalt();
        int salt8 = PathInvalidator.nextSalt();
        // The comparison takes the color's text first and the default's second, matching
        // asAnalytics's value and reference order.
        putArgs[2] = (String) dispatch(PathInvalidator.nextSalt(), salt8, -249338714, 249338715, salt6, salt7,
                compareArgs);
        int salt9 = PathInvalidator.nextSalt();
        int salt10 = PathInvalidator.nextSalt();
        int salt11 = PathInvalidator.nextSalt();
        dispatch(PathInvalidator.nextSalt(), salt11, -1830959278, 1830959299, salt9, salt10, putArgs);
        int current = cursor;
        int step = (current ^ 0x5a) + ((current & 0x5a) << 1) - 1;
        lastCursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Labels value against reference. An equal pair, or two nulls, gives "default", and an empty
     * string gives "empty". Otherwise a null value with a non-null reference leads to "null" and
     * any other value to "custom". Equality uses value.equals, so two String objects with the same
     * text count as equal.
     */
    private static Object asAnalyticsImpl(Object[] args) {
        Object value = args[0];
        Object reference = args[1];
        int seed = cursor;
        int masked = seed & 3;
        int merged = seed ^ 3 | masked;
        lastCursor = ((masked ^ merged) + ((masked & merged) << 1)) % 128;
        // Breaking out of the unchanged block skips every other label and goes straight to the
        // "default" return at the end.
        unchanged: {
            if (value != null) {
                int xor = seed & ~5 | ~seed & 5;
                int carry = (seed & 5) << 1;
                lastCursor = ((xor & carry) + (carry | xor)) % 128;
                if (value.equals(reference)) {
                    break unchanged;
                }
            }
            if (value == null) {
                int current = cursor;
                int step = (current & 0x5d) + (current | 0x5d);
                lastCursor = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                if (reference == null) {
                    break unchanged;
                }
            }
            // The empty-string test runs only after equality failed, so "" compared with "" is
            // still "default".
            if (value instanceof String) {
                int current = lastCursor;
                int xor = current ^ 7;
                int step = ((current & 7 | xor) << 1) - ~-xor - 1;
                cursor = step % 128;
                if (step % 2 == 0) {
                    String text = (String) value;
                    throw new ArithmeticException();
                }
                if (((String) value).isEmpty()) {
                    int next = lastCursor;
                    int either = next | 0x21;
                    int doubled = either << 1;
                    int negated = -(~(next & 0x21) & either);
                    int emptyStep = (doubled & negated) + (negated | doubled);
                    cursor = emptyStep % 128;
                    if (emptyStep % 2 == 0) {
                        throw null;
                    }
                    return "empty";
                }
            }
            if (value == null) {
                int current = cursor;
                lastCursor = (current + 61) % 128;
                int currentMasked = current & 0x5b;
                int step = currentMasked + (current ^ 0x5b | currentMasked);
                lastCursor = step % 128;
                if (step % 2 == 0) {
                    return "null";
                }
            } else {
                int current = lastCursor;
                int step = ((current ^ 0x4b | current & 0x4b) << 1) - (current & ~0x4b | ~current & 0x4b);
                cursor = step % 128;
                if (step % 2 != 0) {
                    return "custom";
                }
            }
            throw new ArithmeticException();
        }
        int current = cursor;
        int step = (current & ~0x39 | ~current & 0x39) + ((current & 0x39) << 1);
        lastCursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return "default";
    }

    /**
     * Parses the four lowercase orientation names that the naming method writes. Any other text,
     * including "" and names in other cases, returns fallback. match records the result: 0
     * PORTRAIT, 1 LANDSCAPE, 2 REVERSE_PORTRAIT, 3 REVERSE_LANDSCAPE, -1 no match. Each hash case
     * rechecks with equals, so a string that only shares a hash falls back.
     */
    private static Object parseOrientationImpl(Object[] args) {
        int match = 0;
        String name = (String) args[0];
        Orientation2 fallback = (Orientation2) args[1];
        int seed = cursor + 78;
        // ~seed + (seed << 1) equals seed - 1, so lastCursor becomes cursor + 77 modulo 128.
        lastCursor = (~seed + (seed << 1)) % 128;
        switch (name.hashCode()) {
            case -675508834:
                if (name.equals("reverse_landscape")) {
                    int current = cursor;
                    lastCursor = (((current | 0x5f) << 1) - (current ^ 0x5f)) % 128;
                    int step = -2 - ~(((current | 0x5e) << 1) - (current ^ 0x5e));
                    lastCursor = step % 128;
                    if (step % 2 != 0) {
                        int padding = 2 / 4;
                    }
                    match = 3;
                    break;
                }
                match = -1;
                break;
            case -31410088:
                if (name.equals("reverse_portrait")) {
                    int current = cursor;
                    int doubled = (current ^ 0x77 | current & 0x77) << 1;
                    int negated = -(current & ~0x77 | ~current & 0x77);
                    int next = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                    lastCursor = next;
                    int nextMasked = next & 0x3f;
                    int nextEither = next | 0x3f;
                    cursor = ((nextMasked ^ nextEither) + ((nextMasked & nextEither) << 1)) % 128;
                    match = 2;
                    break;
                }
                match = -1;
                break;
            case 729267099:
                // Both exits of this branch leave match at 0, which the code below maps to
                // PORTRAIT.
                if (name.equals("portrait")) {
                    int current = lastCursor;
                    int masked = current & 0x2f;
                    int merged = current ^ 0x2f | masked;
                    int step = (masked ^ merged) + ((merged & masked) << 1);
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        break;
                    }
                    match = 0;
                    break;
                }
                match = -1;
                break;
            case 1430647483:
                if (name.equals("landscape")) {
                    int current = cursor;
                    int masked = current & 0x6d;
                    int doubled = (current ^ 0x6d | masked) << 1;
                    int negated = -((current | 0x6d) & ~masked);
                    int next = ((doubled & negated) + (negated | doubled)) % 128;
                    lastCursor = next;
                    cursor = ((next ^ 0x51) + ((next & 0x51) << 1)) % 128;
                    match = 1;
                    break;
                }
                match = -1;
                break;
            default:
                match = -1;
                break;
        }
        if (match != 0) {
            if (match != 1) {
                if (match != 2) {
                    if (match != 3) {
                        int current = lastCursor;
                        int step = (current & ~9 | ~current & 9) + ((current & 9) << 1);
                        cursor = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        return fallback;
                    }
                    Orientation2 orientation = Orientation2.REVERSE_LANDSCAPE;
                    int current = cursor;
                    int step = (current ^ 0x46) + ((current & 0x46) << 1) - 1;
                    lastCursor = step % 128;
                    if (step % 2 != 0) {
                        throw new ArithmeticException();
                    }
                    return orientation;
                }
                Orientation2 orientation = Orientation2.REVERSE_PORTRAIT;
                int current = cursor;
                int step = -2 - ~((current & 0x10) + (current | 0x10));
                lastCursor = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return orientation;
            }
            Orientation2 orientation = Orientation2.LANDSCAPE;
            int current = cursor;
            lastCursor = ((current & ~0x73 | ~current & 0x73) - ~((current & 0x73) << 1) - 1) % 128;
            return orientation;
        }
        Orientation2 orientation = Orientation2.PORTRAIT;
        int current = lastCursor;
        int step = ((current | 0x67) << 1) - (current ^ 0x67);
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return orientation;
    }

    /**
     * Names an orientation through ConfigSwitchMaps.orientationOrdinals. Table values 1, 2 and 3
     * give "landscape", "reverse_portrait" and "reverse_landscape", and every other value, 4 and 0
     * included, gives "portrait". These are the four strings parseOrientation recognises.
     * orientation must be non-null.
     */
    private static Object orientationToStringImpl(Object[] args) {
        Orientation2 orientation = (Orientation2) args[0];
        int seed = cursor;
        // -2 - ~x equals x - 1, and the inner expression is seed + 8, so lastCursor becomes cursor
        // + 7.
        lastCursor = (-2 - ~(((seed | 8) << 1) - (seed ^ 8))) % 128;
        switch (ConfigSwitchMaps.orientationOrdinals[orientation.ordinal()]) {
            case 1:
                {
                    int current = cursor;
                    int masked = current & 0x69;
                    int step = masked - ~(current ^ 0x69 | masked) - 1;
                    lastCursor = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return "landscape";
                }
            case 2:
                {
                    int step = cursor + 17;
                    lastCursor = step % 128;
                    if (step % 2 != 0) {
                        throw new ArithmeticException();
                    }
                    return "reverse_portrait";
                }
            case 3:
                {
                    int current = lastCursor;
                    int xor = current ^ 0x27;
                    int carry = (current & 0x27) << 1;
                    int step = (xor ^ carry) + ((carry & xor) << 1);
                    cursor = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return "reverse_landscape";
                }
            default:
                {
                    int current = cursor;
                    int xor = current & ~0x59 | ~current & 0x59;
                    int carry = (current & 0x59) << 1;
                    int step = (xor & carry) + (carry | xor);
                    lastCursor = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return "portrait";
                }
        }
    }

    /**
     * Turns a resource name stored under key into an id in the app's own package, looked up with
     * the given type such as "drawable". A missing or empty name, or a name with no such resource
     * (getIdentifier returns 0), gives -1. Callers therefore test against -1, not 0.
     */
    private static Object optResourceIdImpl(Object[] args) {
        Context context = (Context) args[0];
        JSONObject json = (JSONObject) args[1];
        String key = (String) args[2];
        String type = (String) args[3];
        int seed = lastCursor;
        int masked = seed & 0x35;
        int xor = (seed | 0x35) & ~masked;
        int carry = masked << 1;
        int step = (xor ^ carry) + ((xor & carry) << 1);
        cursor = step % 128;
        if (step % 2 == 0) {
            json.optString(key, "");
            throw null;
        }
        // optString with "" as the default makes a missing key and an empty string take the same
        // -1 path.
        String name = json.optString(key, "");
        if (name.length() == 0) {
            int current = lastCursor;
            int next = (current & ~0x59 | ~current & 0x59) + ((current & 0x59) << 1);
            cursor = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            current += 13;
            cursor = current % 128;
        } else {
            int identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (identifier != 0) {
                int current = cursor;
                int currentXor = current ^ 9;
                int doubled = (current & 9 | currentXor) << 1;
                int negated = -currentXor;
                lastCursor = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                int next = (current & ~0x4f | ~current & 0x4f) + ((current & 0x4f) << 1);
                lastCursor = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return identifier;
            }
            int current = lastCursor;
            cursor = ((current & ~0x39 | ~current & 0x39) - ~((current & 0x39) << 1) - 1) % 128;
        }
        return -1;
    }

    /**
     * Builds one Certificate per entry of the JSON array under key, in array order. A missing key
     * or a non-array value returns fallback, but an empty array returns an empty new list rather
     * than fallback. An entry for which optString yields null aborts the whole read with
     * CertificatePinException, and no partial list is returned.
     */
    private static Object readCertificatesImpl(Object[] args) {
        // The try lets CertificatePinException, a checked exception, leave a method that declares
        // nothing. The readCertificates wrapper declares it for its callers.
        try {
            int index = 0;
            Context context = (Context) args[0];
            JSONObject json = (JSONObject) args[1];
            String key = (String) args[2];
            List fallback = (List) args[3];
            int seed = cursor;
            lastCursor = ((seed & ~3 | ~seed & 3) - ~((3 & seed) << 1) - 1) % 128;
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                int current = lastCursor;
                int step = current + 9;
                cursor = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                int masked = current & 0xf;
                int next = masked - ~(current ^ 0xf | masked) - 1;
                cursor = next % 128;
                if (next % 2 == 0) {
                    throw new ArithmeticException();
                }
                return fallback;
            }
            List certificates = new ArrayList<>();
            int current = lastCursor;
            int right = current ^ 0x73;
            int left = (current & 0x73 | right) << 1;
            // cursor is updated before each exit test, including the last one. left and right come
            // from the bottom of the previous pass.
            while (true) {
                int negated = -right;
                cursor = (((left | negated) << 1) - (left ^ negated)) % 128;
                if (index >= array.length()) {
                    break;
                }
                int loopSeed = lastCursor;
                int loopMasked = loopSeed & 0x1d;
                cursor = (loopMasked + (loopSeed ^ 0x1d | loopMasked)) % 128;
                String pin = array.optString(index, null);
                if (pin == null) {
                    throw new CertificatePinException(context,
                            "Certificates array can not contain a null certificate, item must be sha256 or sha1 encoded SPKI");
                }
                certificates.add(new CaptureConfig.Certificate(pin));
                // (index & 1) + (index | 1) equals index + 1. For index 0 that is 0 + 1 = 1, and
                // for index 1 it is 1 + 1 = 2.
                index = (index & 1) + (index | 1);
                int stepSeed = lastCursor;
                int stepMasked = stepSeed & 0x2b;
                left = (stepSeed | 0x2b) & ~stepMasked;
                right = -(stepMasked << 1);
            }
            cursor = (lastCursor + 57) % 128;
            return certificates;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Puts value under key and swallows JSONException, so a rejected entry leaves json with its
     * previous contents. The result is always null.
     */
    private static Object putSafelyImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        Object value = args[2];
        int seed = lastCursor;
        cursor = ((seed & ~0x11 | ~seed & 0x11) + ((seed & 0x11) << 1)) % 128;
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            Object[] failureArgs = {value, key};
            return null;
        }
        // ~step + (step << 1) equals step - 1, so cursor becomes lastCursor + 29.
        int step = lastCursor + 30;
        cursor = (~step + (step << 1)) % 128;
        return null;
    }

    /**
     * Copies the array's elements in order into a new JSONArray. If the JSONArray constructor
     * rejects the argument with JSONException, an empty JSONArray is returned instead.
     */
    private static Object stringArrayToJsonImpl(Object[] args) {
        String[] values = (String[]) args[0];
        JSONArray array;
        try {
            array = new JSONArray(values);
        } catch (JSONException ignored) {
            return new JSONArray();
        }
        int seed = cursor;
        int step = (seed & 0x57) + (seed | 0x57);
        lastCursor = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return array;
    }

    /**
     * Performs the same conversion for a float array, with the same empty-array result on
     * JSONException.
     */
    private static Object floatArrayToJsonImpl(Object[] args) {
        float[] values = (float[]) args[0];
        JSONArray array;
        try {
            array = new JSONArray(values);
        } catch (JSONException ignored) {
            return new JSONArray();
        }
        int seed = cursor;
        lastCursor = ((seed & 0x13) + (seed | 0x13)) % 128;
        return array;
    }

    /**
     * Performs the same conversion for an int array, so {1, 2, 3} gives [1,2,3].
     */
    private static Object intArrayToJsonImpl(Object[] args) {
        int[] values = (int[]) args[0];
        JSONArray array;
        try {
            array = new JSONArray(values);
        } catch (JSONException ignored) {
            return new JSONArray();
        }
        int seed = lastCursor;
        int masked = seed & 9;
        cursor = (masked + (seed ^ 9 | masked)) % 128;
        return array;
    }

    /**
     * Writes the orientation's name under key by passing the result of orientationToString's
     * selector pair into putSafely's. orientation must be non-null, because naming reads its
     * ordinal.
     */
    private static Object putOrientationImpl(Object[] args) {
        JSONObject json = (JSONObject) args[0];
        String key = (String) args[1];
        Orientation2 orientation = (Orientation2) args[2];
        // step is lastCursor + 99, and its parity picks one of two branches that build the same
        // pair of calls.
        int step = lastCursor + 99;
        cursor = step % 128;
        if (step % 2 != 0) {
            Object[] putArgs = new Object[3];
            putArgs[0] = json;
            putArgs[1] = key;
            Object[] nameArgs = {orientation};
            int salt0 = PathInvalidator.nextSalt();
            int salt1 = PathInvalidator.nextSalt();
            int salt2 = PathInvalidator.nextSalt();
            putArgs[2] = (String) dispatch(PathInvalidator.nextSalt(), salt2, 2056971721, -2056971713, salt0, salt1,
                    nameArgs);
            int salt3 = PathInvalidator.nextSalt();
            int salt4 = PathInvalidator.nextSalt();
            int salt5 = PathInvalidator.nextSalt();
            dispatch(PathInvalidator.nextSalt(), salt5, -1830959278, 1830959299, salt3, salt4, putArgs);
            int current = lastCursor;
            int sum = (current ^ 0x1e) + ((current & 0x1e) << 1);
            cursor = (~sum + (sum << 1)) % 128;
            return null;
        }
        Object[] putArgs = new Object[3];
        putArgs[0] = json;
        putArgs[1] = key;
        Object[] nameArgs = {orientation};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        putArgs[2] = (String) dispatch(PathInvalidator.nextSalt(), salt2, 2056971721, -2056971713, salt0, salt1,
                nameArgs);
        int salt3 = PathInvalidator.nextSalt();
        int salt4 = PathInvalidator.nextSalt();
        int salt5 = PathInvalidator.nextSalt();
        dispatch(PathInvalidator.nextSalt(), salt5, -1830959278, 1830959299, salt3, salt4, putArgs);
        throw new ArithmeticException();
    }

    /**
     * Builds a summary object for a filter. A line-drawing filter gives name "line_drawing", its
     * style name and a label for each color. A natural filter gives name "natural" and its style
     * name, and any other filter, null included, gives null. Colors are written as the labels
     * putColors derives by comparison with defaultFilter, never as values.
     */
    private static Object filterToJsonImpl(Object[] args) {
        CaptureConfig.Filter filter = (CaptureConfig.Filter) args[0];
        CaptureConfig.Filter defaultFilter = (CaptureConfig.Filter) args[1];
        int seed = cursor;
        int sum = (seed ^ 0x6c) + ((seed & 0x6c) << 1) - 1;
        int next = sum % 128;
        lastCursor = next;
        if (sum % 2 != 0) {
            throw null;
        }
        if (filter instanceof CaptureConfig.Filter.LineDrawing) {
            Object[] styleArgs = new Object[3];
            Object[] nameArgs = new Object[3];
            JSONObject json = new JSONObject();
            nameArgs[0] = json;
            nameArgs[1] = "name";
            nameArgs[2] = "line_drawing";
            CaptureConfig.Filter.LineDrawing lineDrawing = (CaptureConfig.Filter.LineDrawing) filter;
            styleArgs[0] = json;
            styleArgs[1] = "style";
            int salt0 = PathInvalidator.nextSalt();
            int salt1 = PathInvalidator.nextSalt();
            int salt2 = PathInvalidator.nextSalt();
            dispatch(PathInvalidator.nextSalt(), salt2, -1830959278, 1830959299, salt0, salt1, nameArgs);
            Object[] getterArgs = {lineDrawing};
            int configSalt0 = MachineConfigurator.nextSalt();
            // The style read from lineDrawing through LineDrawing's own dispatch is named through
            // lineDrawingStyleToString's selector pair, then stored under "style".
            Object[] styleNameArgs = {(CaptureConfig.LineDrawingStyle) CaptureConfig.Filter.LineDrawing.dispatch(
                    MachineConfigurator.nextSalt(), getterArgs, 458162621, configSalt0, MachineConfigurator.nextSalt(),
                    -458162618, MachineConfigurator.nextSalt())};
            int salt3 = PathInvalidator.nextSalt();
            int salt4 = PathInvalidator.nextSalt();
            int salt5 = PathInvalidator.nextSalt();
            styleArgs[2] = (String) dispatch(PathInvalidator.nextSalt(), salt5, 743922375, -743922366, salt3, salt4,
                    styleNameArgs);
            int salt6 = PathInvalidator.nextSalt();
            int salt7 = PathInvalidator.nextSalt();
            int salt8 = PathInvalidator.nextSalt();
            dispatch(PathInvalidator.nextSalt(), salt8, -1830959278, 1830959299, salt6, salt7, styleArgs);
            // With a line-drawing default, each color goes through putColors's pair and is
            // compared with the default's matching color. For example, equal foregrounds of
            // 0xFF404040 store "default" under foreground_color.
            if (defaultFilter instanceof CaptureConfig.Filter.LineDrawing) {
                int current = cursor;
                int step = (current ^ 0x21) + ((current & 0x21) << 1);
                lastCursor = step % 128;
                if (step % 2 != 0) {
                    Object[] backgroundPutArgs = new Object[4];
                    Object[] defaultBackgroundArgs = new Object[1];
                    Object[] foregroundPutArgs = new Object[4];
                    foregroundPutArgs[0] = json;
                    foregroundPutArgs[1] = "foreground_color";
                    Object[] defaultForegroundArgs = new Object[1];
                    CaptureConfig.Filter.LineDrawing defaultLineDrawing = (CaptureConfig.Filter.LineDrawing) (defaultForegroundArgs[0] = (CaptureConfig.Filter.LineDrawing) defaultFilter);
                    Object[] foregroundArgs = {lineDrawing};
                    int configSalt1 = MachineConfigurator.nextSalt();
                    // The pair 1147216720 and -1147216719 serves the foreground reads of both
                    // filters, and -1167437485 and 1167437485 serves both background reads, so
                    // each comparison matches like with like.
                    int foregroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                            MachineConfigurator.nextSalt(), foregroundArgs, 1147216720, configSalt1,
                            MachineConfigurator.nextSalt(), -1147216719, MachineConfigurator.nextSalt())).intValue();
                    int configSalt2 = MachineConfigurator.nextSalt();
                    int defaultForegroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                            MachineConfigurator.nextSalt(), defaultForegroundArgs, 1147216720, configSalt2,
                            MachineConfigurator.nextSalt(), -1147216719, MachineConfigurator.nextSalt())).intValue();
                    foregroundPutArgs[2] = foregroundColor;
                    foregroundPutArgs[3] = defaultForegroundColor;
                    defaultBackgroundArgs[0] = defaultLineDrawing;
                    int salt9 = PathInvalidator.nextSalt();
                    int salt10 = PathInvalidator.nextSalt();
                    int salt11 = PathInvalidator.nextSalt();
                    dispatch(PathInvalidator.nextSalt(), salt11, -192486880, 192486895, salt9, salt10,
                            foregroundPutArgs);
                    Object[] backgroundArgs = {lineDrawing};
                    int configSalt3 = MachineConfigurator.nextSalt();
                    int backgroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                            MachineConfigurator.nextSalt(), backgroundArgs, -1167437485, configSalt3,
                            MachineConfigurator.nextSalt(), 1167437485, MachineConfigurator.nextSalt())).intValue();
                    backgroundPutArgs[0] = json;
                    backgroundPutArgs[1] = "background_color";
                    int configSalt4 = MachineConfigurator.nextSalt();
                    int defaultBackgroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                            MachineConfigurator.nextSalt(), defaultBackgroundArgs, -1167437485, configSalt4,
                            MachineConfigurator.nextSalt(), 1167437485, MachineConfigurator.nextSalt())).intValue();
                    backgroundPutArgs[2] = backgroundColor;
                    backgroundPutArgs[3] = defaultBackgroundColor;
                    int salt12 = PathInvalidator.nextSalt();
                    int salt13 = PathInvalidator.nextSalt();
                    int salt14 = PathInvalidator.nextSalt();
                    dispatch(PathInvalidator.nextSalt(), salt14, -192486880, 192486895, salt12, salt13,
                            backgroundPutArgs);
                    throw null;
                }
                Object[] backgroundPutArgs = new Object[4];
                Object[] defaultBackgroundArgs = new Object[1];
                Object[] foregroundPutArgs = new Object[4];
                foregroundPutArgs[0] = json;
                foregroundPutArgs[1] = "foreground_color";
                Object[] defaultForegroundArgs = new Object[1];
                CaptureConfig.Filter.LineDrawing defaultLineDrawing = (CaptureConfig.Filter.LineDrawing) (defaultForegroundArgs[0] = (CaptureConfig.Filter.LineDrawing) defaultFilter);
                Object[] foregroundArgs = {lineDrawing};
                int configSalt1 = MachineConfigurator.nextSalt();
                int foregroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                        MachineConfigurator.nextSalt(), foregroundArgs, 1147216720, configSalt1,
                        MachineConfigurator.nextSalt(), -1147216719, MachineConfigurator.nextSalt())).intValue();
                int configSalt2 = MachineConfigurator.nextSalt();
                int defaultForegroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                        MachineConfigurator.nextSalt(), defaultForegroundArgs, 1147216720, configSalt2,
                        MachineConfigurator.nextSalt(), -1147216719, MachineConfigurator.nextSalt())).intValue();
                foregroundPutArgs[2] = foregroundColor;
                foregroundPutArgs[3] = defaultForegroundColor;
                defaultBackgroundArgs[0] = defaultLineDrawing;
                int salt9 = PathInvalidator.nextSalt();
                int salt10 = PathInvalidator.nextSalt();
                int salt11 = PathInvalidator.nextSalt();
                dispatch(PathInvalidator.nextSalt(), salt11, -192486880, 192486895, salt9, salt10, foregroundPutArgs);
                Object[] backgroundArgs = {lineDrawing};
                int configSalt3 = MachineConfigurator.nextSalt();
                int backgroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                        MachineConfigurator.nextSalt(), backgroundArgs, -1167437485, configSalt3,
                        MachineConfigurator.nextSalt(), 1167437485, MachineConfigurator.nextSalt())).intValue();
                backgroundPutArgs[0] = json;
                backgroundPutArgs[1] = "background_color";
                int configSalt4 = MachineConfigurator.nextSalt();
                int defaultBackgroundColor = ((Integer) CaptureConfig.Filter.LineDrawing.dispatch(
                        MachineConfigurator.nextSalt(), defaultBackgroundArgs, -1167437485, configSalt4,
                        MachineConfigurator.nextSalt(), 1167437485, MachineConfigurator.nextSalt())).intValue();
                backgroundPutArgs[2] = backgroundColor;
                backgroundPutArgs[3] = defaultBackgroundColor;
                int salt12 = PathInvalidator.nextSalt();
                int salt13 = PathInvalidator.nextSalt();
                int salt14 = PathInvalidator.nextSalt();
                dispatch(PathInvalidator.nextSalt(), salt14, -192486880, 192486895, salt12, salt13, backgroundPutArgs);
            } else {
                Object[] foregroundArgs = {json, "foreground_color", "custom"};
                int salt9 = PathInvalidator.nextSalt();
                int salt10 = PathInvalidator.nextSalt();
                int salt11 = PathInvalidator.nextSalt();
                dispatch(PathInvalidator.nextSalt(), salt11, -1830959278, 1830959299, salt9, salt10, foregroundArgs);
                Object[] backgroundArgs = {json, "background_color", "custom"};
                int salt12 = PathInvalidator.nextSalt();
                int salt13 = PathInvalidator.nextSalt();
                int salt14 = PathInvalidator.nextSalt();
                dispatch(PathInvalidator.nextSalt(), salt14, -1830959278, 1830959299, salt12, salt13, backgroundArgs);
                int current = lastCursor;
                int masked = current & 0x63;
                int merged = current ^ 0x63 | masked;
                int step = (masked & merged) + (merged | masked);
                cursor = step % 128;
                if (step % 2 == 0) {
                    int padding = 3 / 4;
                }
            }
            cursor = (lastCursor + 89) % 128;
            return json;
        }
        // A natural filter carries only a style, so no color keys are written.
        if (filter instanceof CaptureConfig.Filter.Natural) {
            Object[] styleArgs = new Object[3];
            Object[] nameArgs = new Object[3];
            JSONObject json = new JSONObject();
            nameArgs[0] = json;
            nameArgs[1] = "name";
            nameArgs[2] = "natural";
            CaptureConfig.Filter.Natural natural = (CaptureConfig.Filter.Natural) filter;
            styleArgs[0] = json;
            styleArgs[1] = "style";
            int salt0 = PathInvalidator.nextSalt();
            int salt1 = PathInvalidator.nextSalt();
            int salt2 = PathInvalidator.nextSalt();
            dispatch(PathInvalidator.nextSalt(), salt2, -1830959278, 1830959299, salt0, salt1, nameArgs);
            Object[] getterArgs = {natural};
            int firstKernelSalt = BlurKernel.nextSalt();
            int secondKernelSalt = BlurKernel.nextSalt();
            int thirdKernelSalt = BlurKernel.nextSalt();
            Object[] styleNameArgs = {(CaptureConfig.NaturalStyle) CaptureConfig.Filter.Natural.dispatch(-2065672783,
                    secondKernelSalt, BlurKernel.nextSalt(), 2065672784, thirdKernelSalt, firstKernelSalt,
                    getterArgs)};
            int salt3 = PathInvalidator.nextSalt();
            int salt4 = PathInvalidator.nextSalt();
            int salt5 = PathInvalidator.nextSalt();
            styleArgs[2] = (String) dispatch(PathInvalidator.nextSalt(), salt5, 119530197, -119530191, salt3, salt4,
                    styleNameArgs);
            int salt6 = PathInvalidator.nextSalt();
            int salt7 = PathInvalidator.nextSalt();
            int salt8 = PathInvalidator.nextSalt();
            dispatch(PathInvalidator.nextSalt(), salt8, -1830959278, 1830959299, salt6, salt7, styleArgs);
            int current = lastCursor;
            int masked = current & 0x31;
            cursor = (masked + (current ^ 0x31 | masked)) % 128;
            return json;
        }
        // -2 - ~x equals x - 1 and (next & k) + (next | k) equals next + k, so step is lastCursor
        // + 0x5e - 1.
        int step = -2 - ~((next & 0x5e) + (next | 0x5e));
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Packs filter and defaultFilter in that order for the summary builder. The result is null for
     * a filter of neither known kind.
     */
    private static JSONObject filterToJson(CaptureConfig.Filter filter, CaptureConfig.Filter defaultFilter) {
        Object[] args = {filter, defaultFilter};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (JSONObject) dispatch(PathInvalidator.nextSalt(), salt2, -2038983951, 2038983963, salt0, salt1, args);
    }

    /**
     * Every wrapper below follows one pattern: it packs its arguments in declaration order, draws
     * four salts, and passes the fourth directly as dispatch's first argument with the other three
     * after it. This one stores the filter summary under key in json.
     */
    public static void putFilter(JSONObject json, String key, CaptureConfig.Filter filter,
            CaptureConfig.Filter defaultFilter) {
        Object[] args = {json, key, filter, defaultFilter};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        dispatch(PathInvalidator.nextSalt(), salt2, -830692912, 830692925, salt0, salt1, args);
    }

    /**
     * Stores orientation's lowercase name, such as "reverse_landscape", under key. orientation
     * must be non-null.
     */
    public static void putOrientation(JSONObject json, String key, Orientation2 orientation) {
        Object[] args = {json, key, orientation};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        dispatch(PathInvalidator.nextSalt(), salt2, 1857937245, -1857937227, salt0, salt1, args);
    }

    /**
     * Returns an empty JSONArray when the constructor throws JSONException.
     */
    public static JSONArray intArrayToJson(int[] values) {
        Object[] args = {values};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (JSONArray) dispatch(PathInvalidator.nextSalt(), salt2, -1371839189, 1371839215, salt0, salt1, args);
    }

    public static JSONArray floatArrayToJson(float[] values) {
        Object[] args = {values};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (JSONArray) dispatch(PathInvalidator.nextSalt(), salt2, 1015695465, -1015695463, salt0, salt1, args);
    }

    public static JSONArray stringArrayToJson(String[] values) {
        Object[] args = {values};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (JSONArray) dispatch(PathInvalidator.nextSalt(), salt2, 288690839, -288690812, salt0, salt1, args);
    }

    /**
     * Adds value under key and ignores a JSONException from the put.
     */
    public static void putSafely(JSONObject json, String key, Object value) {
        Object[] args = {json, key, value};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        dispatch(PathInvalidator.nextSalt(), salt2, -1830959278, 1830959299, salt0, salt1, args);
    }

    /**
     * The throws clause is what callers see. The checked exception itself passes through dispatch
     * without being declared there.
     */
    public static List<CaptureConfig.Certificate> readCertificates(Context context, JSONObject json, String key,
            List<CaptureConfig.Certificate> fallback) throws CertificatePinException {
        Object[] args = {context, json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (List) dispatch(PathInvalidator.nextSalt(), salt2, -877710604, 877710615, salt0, salt1, args);
    }

    /**
     * Returns -1, never 0, when no resource is found.
     */
    public static int optResourceId(Context context, JSONObject json, String key, String type) {
        Object[] args = {context, json, key, type};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return ((Integer) dispatch(PathInvalidator.nextSalt(), salt2, -1294787630, 1294787658, salt0, salt1, args))
                .intValue();
    }

    /**
     * Formats, for example, 0xFFFAFAFA as "#FFFAFAFA".
     */
    private static String colorToHex(Integer color) {
        Object[] args = {color};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, -1253235444, 1253235444, salt0, salt1, args);
    }

    private static String orientationToString(Orientation2 orientation) {
        Object[] args = {orientation};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, 2056971721, -2056971713, salt0, salt1, args);
    }

    /**
     * name must be non-null, and unknown names return fallback.
     */
    private static Orientation2 parseOrientation(String name, Orientation2 fallback) {
        Object[] args = {name, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Orientation2) dispatch(PathInvalidator.nextSalt(), salt2, 2073881575, -2073881568, salt0, salt1, args);
    }

    /**
     * Returns "default" when value equals reference or both are null.
     */
    private static String asAnalytics(Object value, Object reference) {
        Object[] args = {value, reference};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, -249338714, 249338715, salt0, salt1, args);
    }

    /**
     * Stores a label comparing color with defaultColor, not the color value itself.
     */
    public static void putColors(JSONObject json, String key, int color, int defaultColor) {
        Object[] args = {json, key, color, defaultColor};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        dispatch(PathInvalidator.nextSalt(), salt2, -192486880, 192486895, salt0, salt1, args);
    }

    /**
     * Accepts "classic", "vibrant" and "shaded" in lower case. Anything else returns fallback.
     */
    private static CaptureConfig.LineDrawingStyle parseLineDrawingStyle(String name,
            CaptureConfig.LineDrawingStyle fallback) {
        Object[] args = {name, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (CaptureConfig.LineDrawingStyle) dispatch(PathInvalidator.nextSalt(), salt2, 814044358, -814044336,
                salt0, salt1, args);
    }

    private static CaptureConfig.NaturalStyle parseNaturalStyle(String name, CaptureConfig.NaturalStyle fallback) {
        Object[] args = {name, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (CaptureConfig.NaturalStyle) dispatch(PathInvalidator.nextSalt(), salt2, -945108138, 945108152, salt0,
                salt1, args);
    }

    private static String naturalStyleToString(CaptureConfig.NaturalStyle style) {
        Object[] args = {style};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, 119530197, -119530191, salt0, salt1, args);
    }

    private static String lineDrawingStyleToString(CaptureConfig.LineDrawingStyle style) {
        Object[] args = {style};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, 743922375, -743922366, salt0, salt1, args);
    }

    /**
     * A missing or JSON-null key gives fallback, and unconvertible text gives 0.
     */
    public static Integer optInteger(JSONObject json, String key, Integer fallback) {
        Object[] args = {json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Integer) dispatch(PathInvalidator.nextSalt(), salt2, -828416157, 828416186, salt0, salt1, args);
    }

    /**
     * Returns null for a missing or JSON-null key. json must be non-null.
     */
    public static String optExistingString(JSONObject json, String key) {
        Object[] args = {json, key};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, 556635917, -556635897, salt0, salt1, args);
    }

    /**
     * The result passes through float precision before it is boxed as a Double.
     */
    public static Double optDouble(JSONObject json, String key, Double fallback) {
        Object[] args = {json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Double) dispatch(PathInvalidator.nextSalt(), salt2, 449425657, -449425633, salt0, salt1, args);
    }

    /**
     * fallback must be non-null, because its name becomes optString's default.
     */
    public static Orientation2 optOrientation(JSONObject json, String key, Orientation2 fallback) {
        Object[] args = {json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Orientation2) dispatch(PathInvalidator.nextSalt(), salt2, -1976745324, 1976745341, salt0, salt1, args);
    }

    /**
     * A missing key or unparseable text gives fallback.
     */
    public static int optColor(JSONObject json, String key, int fallback) {
        Object[] args = {json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return ((Integer) dispatch(PathInvalidator.nextSalt(), salt2, -1992208079, 1992208095, salt0, salt1, args))
                .intValue();
    }

    /**
     * A missing or non-object entry gives fallback.
     */
    public static CaptureConfig.Filter readFilter(JSONObject json, String key, CaptureConfig.Filter fallback) {
        Object[] args = {json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (CaptureConfig.Filter) dispatch(PathInvalidator.nextSalt(), salt2, 869840257, -869840247, salt0, salt1,
                args);
    }

    /**
     * Called with the enclosing json and the same key as the filter read, not with the nested
     * object.
     */
    private static CaptureConfig.Filter.LineDrawing readLineDrawingFilter(JSONObject json, String key,
            CaptureConfig.Filter.LineDrawing fallback) {
        Object[] args = {json, key, fallback};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (CaptureConfig.Filter.LineDrawing) dispatch(PathInvalidator.nextSalt(), salt2, -296176845, 296176849,
                salt0, salt1, args);
    }

    /**
     * A missing key gives null, while malformed Base64 text throws.
     */
    public static Bitmap optBitmap(JSONObject json, String key) {
        Object[] args = {json, key};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Bitmap) dispatch(PathInvalidator.nextSalt(), salt2, -1226847102, 1226847107, salt0, salt1, args);
    }

    /**
     * getString makes this throw JSONException when the key is missing.
     */
    private static Bitmap decodeBitmap(JSONObject json, String key) throws JSONException {
        Object[] args = {json, key};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Bitmap) dispatch(PathInvalidator.nextSalt(), salt2, 700861406, -700861383, salt0, salt1, args);
    }

    /**
     * Returns null when the value cannot be read as a number.
     */
    public static Float optFloat(JSONObject json, String key) {
        Object[] args = {json, key};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (Float) dispatch(PathInvalidator.nextSalt(), salt2, 684193232, -684193229, salt0, salt1, args);
    }

    /**
     * Returns null for a null json, a missing key or JSON null.
     */
    public static String getStringOrNull(JSONObject json, String key) {
        Object[] args = {json, key};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, -464538155, 464538174, salt0, salt1, args);
    }

    /**
     * Returns null for a null json, a missing key or JSON null, and text otherwise.
     */
    public static String optStringOrNull(JSONObject json, String key) {
        Object[] args = {json, key};
        int salt0 = PathInvalidator.nextSalt();
        int salt1 = PathInvalidator.nextSalt();
        int salt2 = PathInvalidator.nextSalt();
        return (String) dispatch(PathInvalidator.nextSalt(), salt2, 1558203687, -1558203662, salt0, salt1, args);
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown unchanged. With T
     * inferred as RuntimeException, the compiler demands no throws clause. The method never
     * returns, and callers write throw sneakyThrow(...) so the compiler treats the path as ended.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
