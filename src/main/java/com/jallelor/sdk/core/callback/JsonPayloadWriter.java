/*
 * Serializes a FailureInfo and its face metrics into a JSONObject: time, state, an optional sLux,
 * numeric metrics under short keys, boolean metrics as 1.0 or 0.0, optional doubles only when
 * finite, and the face bounds as bx, by, bw, bh. Each entry point packs its arguments into an
 * Object array and hands it, with a fixed constant pair and values from
 * ReadDocumentCoroutine.nextValue, to dispatch. Dispatch computes an operation code from those
 * integers and casts the array slots for the chosen operation. The failure-info branch re-enters
 * dispatch for the metrics before adding its own keys.
 */
package com.jallelor.sdk.core.callback;

import android.graphics.RectF;

import com.jallelor.sdk.core.defaults.ReadDocumentCoroutine;
import com.jallelor.sdk.core.face.Face;
import com.jallelor.sdk.core.textconfig.FaceMetrics;
import com.jallelor.sdk.core.textconfig.FailureInfo;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the failure info and face metrics into a JSON payload.
 */
final class JsonPayloadWriter {
    /**
     * Shared by every method here together with flowBackup; each update takes a non-negative sum
     * modulo 128, so after the first update both stay in 0 to 127.
     */
    private static int flowState = 1;
    private static int flowBackup;

    // Picks the operation from the mixed arguments: 1 puts a finite double, 2 writes face metrics, else the failure info.
    public static Object dispatch(int n, int a1, int poolKey, int a2, int a0, Object[] args, int poolId) {
        try {
            int notKey = ~poolKey;
            int mixA = poolId | notKey | ~a1;
            int notId = ~poolId;
            int mixB = ~(a1 | notKey) | ~(notKey | notId);
            // All seven ints feed sum and the mixes, and int arithmetic wraps modulo 2^32, so code
            // depends on the exact constants each caller passes; any code other than 1 or 2 falls
            // to the failure-info branch.
            int sum = poolKey + poolId + a0 + -92689393 * n + 1942122663 * a2;
            int square = sum * sum;
            int partial = 1048061654 * poolKey + 1366922925 + 1048062268 * poolId + mixA * -307 + notId * 307
                    + mixB * 307 + 1048061961 * a0 + 439444615 * n + -1279783457 * a2 + 173867008 * square;
            int code = poolKey * -665130586 - 357761024 + poolId * -674687396 + mixA * 4778405 + notId * -4778405
                    + mixB * -4778405 + a0 * -669908992 + n * -1056047104 + a2 * -742522880 + square * -592117760
                    + partial * partial * -1898250240;
            if (code == 1) {
                return putFiniteDouble((JSONObject) args[0], (String) args[1], (Double) args[2]);
            } else if (code == 2) {
                return writeFaceMetrics((JSONObject) args[0], (FaceMetrics) args[1], (Face) args[2]);
            }
            // In this branch args[0] must be the JSONObject and args[1] the FailureInfo; a wrong
            // type raises ClassCastException, which the catch rethrows unchanged.
            final JSONObject payload = (JSONObject) args[0];
            final FailureInfo failure = (FailureInfo) args[1];
            flowBackup = (flowState + 111) % 128;
            // Laid out as writeFaceMetrics reads it: payload, metrics, then a face that may be
            // null because the bounds fall back to an empty rectangle.
            Object[] metricsArgs = new Object[]{payload, failure.faceMetrics, failure.face};
            int first = ReadDocumentCoroutine.nextValue();
            int second = ReadDocumentCoroutine.nextValue();
            // Uses the same constant pair as putFaceMetrics and runs before time and state are
            // put, so those two keys are written after any metric keys.
            dispatch(ReadDocumentCoroutine.nextValue(), first, 766280748, ReadDocumentCoroutine.nextValue(), second,
                    metricsArgs, -766280746);
            payload.put("time", failure.time);
            payload.put("state", failure.state);
            // sLux is optional: when it is null the key is not added at all, rather than written
            // as a JSON null.
            if (failure.sLux != null) {
                flowState = (flowBackup + 81) % 128;
                payload.put("sLux", failure.sLux);
                flowState = (flowBackup + 45) % 128;
            }
            ReadDocumentCoroutine.nextValue();
            ReadDocumentCoroutine.nextValue();
            return null;
        } catch (Throwable thrown) {
            // dispatch declares no checked exceptions, so a JSONException from put leaves through
            // sneakyThrow and reaches callers such as writeSessionState that declare it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Plain fields go straight to put, boolean flags become 1.0 or 0.0, nullable Double fields go
     * through putDouble, and a null face still yields the bounds keys.
     */
    private static Object writeFaceMetrics(final JSONObject payload, FaceMetrics faceMetrics, Face face)
            throws JSONException {
        flowState = (flowBackup + 43) % 128;
        payload.put("F", faceMetrics.metricF);
        payload.put("A", faceMetrics.metricUpperA);
        payload.put("a", faceMetrics.metricA);
        payload.put("c", faceMetrics.metricC);
        payload.put("e", faceMetrics.metricE);
        payload.put("hMedian", faceMetrics.metricHMedian);
        payload.put("hoMedian", faceMetrics.metricHoMedian);
        payload.put("i", faceMetrics.metricI);
        // Flags are stored as doubles so every flag reads as a number: metricQi true gives "qi":
        // 1.0, false gives 0.0.
        double qiFlag;
        if (faceMetrics.metricQi) {
            flowBackup = (flowState + 33) % 128;
            qiFlag = 1.0;
        } else {
            flowState = (flowBackup + 75) % 128;
            qiFlag = 0.0;
        }
        payload.put("qi", qiFlag);
        payload.put("n", faceMetrics.metricN);
        double qnFlag;
        if (faceMetrics.metricQn) {
            int state = flowState + 47;
            flowBackup = state % 128;
            qnFlag = 1.0;
            flowState = (flowBackup + 87) % 128;
        } else {
            flowState = (flowBackup + 77) % 128;
            qnFlag = 0.0;
        }
        payload.put("qn", qnFlag);
        payload.put("s", faceMetrics.metricS);
        payload.put("so", faceMetrics.metricSo);
        payload.put("t", faceMetrics.metricT);
        double qtFlag;
        if (faceMetrics.metricQt) {
            ReadDocumentCoroutine.nextValue();
            ReadDocumentCoroutine.nextValue();
            flowBackup = (flowState + 103) % 128;
            qtFlag = 1.0;
        } else {
            flowBackup = (flowState + 9) % 128;
            qtFlag = 0.0;
        }
        payload.put("qt", qtFlag);
        payload.put("v", faceMetrics.metricV);
        payload.put("vo", faceMetrics.metricVo);
        double tbFlag;
        if (faceMetrics.metricTb) {
            flowBackup = (flowState + 119) % 128;
            flowState = (flowBackup + 47) % 128;
            tbFlag = 1.0;
        } else {
            flowBackup = (flowState + 49) % 128;
            tbFlag = 0.0;
        }
        payload.put("tb", tbFlag);
        double tcFlag;
        if (faceMetrics.metricTc) {
            flowState = (flowBackup + 59) % 128;
            tcFlag = 1.0;
        } else {
            flowBackup = (flowState + 29) % 128;
            tcFlag = 0.0;
        }
        payload.put("tc", tcFlag);
        double tfFlag;
        if (faceMetrics.metricTf) {
            flowState = (flowBackup + 51) % 128;
            flowBackup = (flowState + 39) % 128;
            tfFlag = 1.0;
        } else {
            flowBackup = (flowState + 91) % 128;
            tfFlag = 0.0;
        }
        payload.put("tf", tfFlag);
        payload.put("sd", faceMetrics.metricSd);
        double suFlag;
        if (faceMetrics.metricSu) {
            flowBackup = (flowState + 13) % 128;
            suFlag = 1.0;
        } else {
            flowBackup = (flowState + 69) % 128;
            suFlag = 0.0;
        }
        payload.put("su", suFlag);
        // Starts at 1.0 and is cleared only when metricSl is false, which gives the same 1.0 or
        // 0.0 mapping as the other flags.
        double slFlag = 1.0;
        if (faceMetrics.metricSl) {
            flowState = (flowBackup + 97) % 128;
        } else {
            flowBackup = (flowState + 59) % 128;
            slFlag = 0.0;
        }
        payload.put("sl", slFlag);
        payload.put("p", faceMetrics.metricP);
        // These metrics go through putDouble so that null, NaN or infinite values are left out,
        // since org.json rejects NaN and infinities with JSONException.
        putDouble(payload, "sa", faceMetrics.metricSa);
        putDouble(payload, "sb", faceMetrics.metricSb);
        putDouble(payload, "eb", faceMetrics.metricEb);
        putDouble(payload, "mm", faceMetrics.metricMm);
        putDouble(payload, "cs", faceMetrics.metricCs);
        putDouble(payload, "sm", faceMetrics.metricSm);
        putDouble(payload, "cc", faceMetrics.metricCc);
        putDouble(payload, "st", faceMetrics.metricSt);
        putDouble(payload, "ct", faceMetrics.metricCt);
        putDouble(payload, "gc", faceMetrics.metricGc);
        putDouble(payload, "wb", faceMetrics.metricWb);
        putDouble(payload, "dr", faceMetrics.metricDr);
        putDouble(payload, "ma", faceMetrics.metricMa);
        putDouble(payload, "sf", faceMetrics.metricSf);
        putDouble(payload, "fov", faceMetrics.metricFov);
        putDouble(payload, "z", faceMetrics.metricZ);
        // Optional.map turns a null face, or a null bounds result, into the zero rectangle, so all
        // four bounds keys are written, as 0 in that case.
        RectF dimensions = (RectF) Optional.ofNullable(face).map(Face::bounds)
                .orElse(new RectF(0.0F, 0.0F, 0.0F, 0.0F));
        payload.put("bx", dimensions.left);
        payload.put("by", dimensions.top);
        // Width and height are right minus left and bottom minus top: left 10, top 20, right 110,
        // bottom 220 gives bx 10, by 20, bw 100, bh 200.
        payload.put("bw", dimensions.width());
        payload.put("bh", dimensions.height());
        int state = flowState + 103;
        flowBackup = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Writes the key only for a non-null, finite value: 3.5 is put as given, while null, NaN or an
     * infinity leaves the key absent, or at any value it already had.
     */
    private static Object putFiniteDouble(JSONObject payload, String key, Double value) throws JSONException {
        int start = flowState;
        flowBackup = (start + 21) % 128;
        if (value != null) {
            int state = start + 19;
            flowBackup = state % 128;
            if (state % 2 != 0) {
                throw new ArithmeticException();
            }
            if (!value.isNaN() && !value.isInfinite()) {
                int next = flowState + 47;
                flowBackup = next % 128;
                payload.put(key, value);
                if (next % 2 != 0) {
                    throw null;
                }
            }
        }
        int end = flowState + 51;
        flowBackup = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Stores the failure info to the payload JSON.
     *
     * @param payload The payload JSON.
     * @param failure The failure info.
     * @throws JSONException on payload JSON error.
     */
    static void writeSessionState(final JSONObject payload, final FailureInfo failure) throws JSONException {
        // Routes the pair through dispatch with its fixed constant pair; a JSONException from the
        // writes surfaces here by way of sneakyThrow.
        Object[] args = new Object[]{payload, failure};
        int first = ReadDocumentCoroutine.nextValue();
        int second = ReadDocumentCoroutine.nextValue();
        dispatch(ReadDocumentCoroutine.nextValue(), first, 2107899166, ReadDocumentCoroutine.nextValue(), second,
                args, -2107899166);
    }

    /**
     * The array order payload, key, value matches the order in which putFiniteDouble casts its
     * arguments.
     */
    private static void putDouble(JSONObject payload, String key, Double value) throws JSONException {
        Object[] args = new Object[]{payload, key, value};
        int first = ReadDocumentCoroutine.nextValue();
        int second = ReadDocumentCoroutine.nextValue();
        dispatch(ReadDocumentCoroutine.nextValue(), first, 86589493, ReadDocumentCoroutine.nextValue(), second,
                args, -86589492);
    }

    private static void putFaceMetrics(JSONObject payload, FaceMetrics faceMetrics, Face face)
            throws JSONException {
        Object[] args = new Object[]{payload, faceMetrics, face};
        int first = ReadDocumentCoroutine.nextValue();
        int second = ReadDocumentCoroutine.nextValue();
        dispatch(ReadDocumentCoroutine.nextValue(), first, 766280748, ReadDocumentCoroutine.nextValue(), second,
                args, -766280746);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time and the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
