/*
 * Tracks per-frame measurements for one tracker and turns them into pass/fail flags, a score and a
 * cached FaceMetrics record. The constructor builds eight curves (CameraZoom), and each is
 * evaluated by chaining named values onto it and evaluating the result with a key read from
 * keyBytes. Callers feed state through setSource, updateLevel, setLookupTable and updateCurves.
 * takeSnapshot then computes the level, records a delta, sets the tc, tf and tb flags and the sd
 * score, and caches a snapshot, while tryAdvance and isPastDeadline evaluate the su and sl curves
 * against elapsed time. reset freezes the current table, smoothed value and level as a saved
 * baseline, and almost every operation runs through the static dispatch switch while stepping the
 * two static counters modulo 128.
 */
package com.jallelor.sdk.core.textconfig;

import android.text.TextUtils;

import com.jallelor.sdk.core.camera.ExifData;
import com.jallelor.sdk.core.capture2.ProviderSource;
import com.jallelor.sdk.core.defaults.InitLambda;
import com.jallelor.sdk.core.defaults.RangeRecord;
import com.jallelor.sdk.core.defaults.ReadDocumentCoroutine;
import com.jallelor.sdk.core.dispatch.ComponentRegistry;
import com.jallelor.sdk.core.frame.TimeTicker;
import com.jallelor.sdk.core.frame.ValueWrapper.FloatWrapper;
import com.jallelor.sdk.core.geometry2.AppUtils;
import com.jallelor.sdk.core.geometry2.ExponentialSmoother;
import com.jallelor.sdk.core.shader2.BlurKernel.SeedGenerator;
import com.jallelor.sdk.core.values.Token.Descriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The static helpers take no lock of their own. When they are reached from takeSnapshot,
 * tryAdvance or isPastDeadline, they run under that method's lock on this tracker.
 */
public class SignalTracker {
    // Control-flow counters; their parity guards the branches below.
    private static int primaryCounter = 1;
    /**
     * Starts at 0 while primaryCounter starts at 1. Both are static, so every instance steps the
     * same pair.
     */
    private static int secondaryCounter;
    /**
     * Histogram read by currentLookup and replaced by setLookupTable. currentLookup returns -1.0
     * while it is null.
     */
    private BlueHistogram lookupTable;
    /**
     * Copy of lookupTable taken at reset(). savedLookup falls back to the live table while this is
     * still null.
     */
    private BlueHistogram savedLookupTable;
    /**
     * Each of the eight curves is built by newCurve() in dispatch case 14. tf, tc, tb, ev and sd
     * feed takeSnapshot, su feeds tryAdvance, sl feeds isPastDeadline and cl feeds readDelta.
     */
    private CameraZoom tfCurve;
    private CameraZoom tcCurve;
    private CameraZoom tbCurve;
    private CameraZoom evCurve;
    private CameraZoom sdCurve;
    private CameraZoom suCurve;
    private CameraZoom slCurve;
    private CameraZoom clCurve;
    /**
     * Both smoothers use the same factor, 0.4. The fast one receives the accepted deltas from
     * readDelta, and the slow one receives the values from updateLevel.
     */
    private final ExponentialSmoother fastSmoother = new ExponentialSmoother(0.4d);
    private final ExponentialSmoother slowSmoother = new ExponentialSmoother(0.4d);
    /**
     * Value of the slow smoother frozen by reset(). It stays null until reset() runs, or if the
     * smoother had no value at that moment.
     */
    private Double lastSmoothed = null;
    /**
     * Set by setSource. A value of exactly 0.0 counts as absent, and takeSnapshot then uses
     * startLevel() instead.
     */
    private double sourceLevel = 0.0d;
    private ExifData source = null;
    /**
     * Each flag is set by setSource from whether the matching ExifData reading is non-null, and
     * each is copied into every snapshot.
     */
    private boolean hasFirstReading = false;
    private boolean hasSecondReading = false;
    private boolean hasThirdReading = false;
    /**
     * Every curve built by addCurve is appended here, which is how updateCurves reaches it.
     */
    private List<CameraZoom> curves = new ArrayList<>();
    /**
     * evaluateCurve binds level as "v" and savedLevel as "vo". takeSnapshot sets both to the
     * starting level, and reset() copies level into savedLevel.
     */
    private double level = 0.0d;
    private double savedLevel = 0.0d;
    /**
     * Outcomes of the last takeSnapshot, tryAdvance or isPastDeadline. Each is true only when its
     * curve evaluated to exactly 1.0.
     */
    private boolean tcPassed = false;
    private boolean tfPassed = false;
    private boolean tbPassed = false;
    /**
     * Raw result of the sd curve. It is 1.0 until the first takeSnapshot.
     */
    private double sdScore = 1.0d;
    private boolean suPassed = false;
    private boolean slPassed = false;
    /**
     * Seconds derived from the millis passed to tryAdvance or isPastDeadline; buildSnapshot copies
     * it into the snapshot.
     */
    private double elapsedSeconds = 0.0d;
    /**
     * Last FaceMetrics built by takeSnapshot. describeSnapshot returns an empty string while it is
     * null.
     */
    private FaceMetrics snapshot = null;
    /**
     * Both come from the same ConditionSet through different code pairs. keyBytes supplies the
     * keys passed to evaluate, and labelKeys supplies the text lines in describeSnapshot.
     */
    private final ConditionKeys keyBytes;
    private final ConditionKeys labelKeys;
    /**
     * fovScale reaches curves through setFovScale in addCurve, and zoom is bound as "z" in
     * evaluateCurve. Both also close every snapshot.
     */
    private final float fovScale;
    private final float zoom;

    // Runs the implementation selected by the code arguments.
    public static Object dispatch(int first, int selector, int offset, int second, int third, int fourth, Object[] args) {
        int sum = selector + offset + third + 1350191703 * first + -44904237 * fourth;
        int square = sum * sum;
        int mix = 1657716305 * (selector + offset + third) + 2046152777 + 1507858311 * first + 1845144771 * fourth
                + 155058176 * square;
        switch (266076161 * (selector + offset) + 266076160 * third - 948043776 - 71041024 * first
                - 766246912 * fourth + 1339949056 * square + 417464320 * mix * mix) {
            case 1:
                return currentLookup(args);
            case 2:
                return readDelta(args);
            case 3: {
                // Formats to three decimals using the default locale. For example, 1.23456 gives
                // "1.235" under a dot-decimal locale and "1,235" under a comma-decimal one, and a
                // null input prints as "-1.000".
                Double value = (Double) args[0];
                primaryCounter = (secondaryCounter + 109) % 128;
                if (value == null) {
                    primaryCounter = (secondaryCounter + 29) % 128;
                    value = -1.0d;
                    primaryCounter = (secondaryCounter + 1) % 128;
                }
                String text = String.format(Locale.getDefault(), "%.3f", value);
                primaryCounter = (secondaryCounter + 123) % 128;
                return text;
            }
            case 4:
                return hoSample(args);
            case 5:
                return toFlagValue(args);
            case 6:
                return slowMeasure(args);
            case 7:
                return log2Value(args);
            case 8:
                return evaluateCurve(args);
            case 9:
                return describeSnapshot(args);
            case 10:
                return savedLookup(args);
            case 11:
                return fastMeasure(args);
            case 12:
                return savedSlowMeasure(args);
            case 13:
                return addCurve(args);
            case 14: {
                // Assigns all eight curve fields in order, calling newCurve() once for each.
                SignalTracker tracker = (SignalTracker) args[0];
                primaryCounter = (secondaryCounter + 57) % 128;
                tracker.tfCurve = tracker.newCurve();
                tracker.tcCurve = tracker.newCurve();
                tracker.tbCurve = tracker.newCurve();
                tracker.sdCurve = tracker.newCurve();
                tracker.evCurve = tracker.newCurve();
                tracker.suCurve = tracker.newCurve();
                tracker.slCurve = tracker.newCurve();
                tracker.clCurve = tracker.newCurve();
                secondaryCounter = (primaryCounter + 3) % 128;
                return null;
            }
            default: {
                // Expects the {tracker, key, sample} layout that the evaluators registered in
                // addCurve pass. The sample's double value is read through
                // DoubleParser.Sample.dispatch and handed to hLevel, and hoSample mirrors this for
                // hoLevel.
                SignalTracker tracker = (SignalTracker) args[0];
                DoubleParser.Sample sample = (DoubleParser.Sample) args[2];
                primaryCounter = (secondaryCounter + 45) % 128;
                double sampleValue = ((Double) DoubleParser.Sample.dispatch(TimeTicker.nextTick(), new Object[]{sample},
                        TimeTicker.nextTick(), TimeTicker.nextTick(), 1059142583, -1059142582,
                        TimeTicker.nextTick())).doubleValue();
                double result = tracker.hLevel(sampleValue);
                secondaryCounter = (primaryCounter + 97) % 128;
                return result;
            }
        }
    }

    /**
     * createCurves() runs last, after both key sets, fovScale and zoom are assigned.
     */
    SignalTracker(ConditionSet conditionSet, Float fovScale, Float zoom) {
        this.keyBytes = (ConditionKeys) ConditionSet.dispatch(InitLambda.nextRandomCode(), 2052276871, -2052276870,
                InitLambda.nextRandomCode(), InitLambda.nextRandomCode(), InitLambda.nextRandomCode(),
                new Object[]{conditionSet});
        this.labelKeys = (ConditionKeys) ConditionSet.dispatch(InitLambda.nextRandomCode(), 2127072153, -2127072153,
                InitLambda.nextRandomCode(), InitLambda.nextRandomCode(), InitLambda.nextRandomCode(),
                new Object[]{conditionSet});
        // Unboxed directly, so a null fovScale throws NullPointerException. A null zoom becomes
        // 1.0 instead.
        this.fovScale = fovScale.floatValue();
        this.zoom = zoom == null ? 1.0F : zoom.floatValue();
        createCurves();
    }

    /**
     * Binds the tracker's current values into a curve and evaluates it for a key. The curve first
     * receives the current ExifData source. Each DoubleParser.dispatch call then takes the
     * previous parser, a short name and a value, and returns the parser used by the next step: c,
     * s, so, v (level), vo (savedLevel) and z (zoom). Because level and savedLevel are read here,
     * callers must assign them before evaluating.
     */
    private static Object evaluateCurve(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        CameraZoom curve = (CameraZoom) args[1];
        String key = (String) args[2];
        secondaryCounter = (primaryCounter + 117) % 128;
        double value;
        try {
            CameraZoom bound = curve.withSource(tracker.source);
            DoubleParser withC = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{bound, "c", tracker.cLevel()},
                    -1906014713, 1906014721);
            DoubleParser withS = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{withC, "s", tracker.sLevel()},
                    -1906014713, 1906014721);
            DoubleParser withSo = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{withS, "so", tracker.soLevel()},
                    -1906014713, 1906014721);
            DoubleParser withV = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{withSo, "v", tracker.level},
                    -1906014713, 1906014721);
            DoubleParser withVo = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{withV, "vo", tracker.savedLevel},
                    -1906014713, 1906014721);
            DoubleParser withZ = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    new Object[]{withVo, "z", (double) tracker.zoom}, -1906014713, 1906014721);
            value = withZ.evaluate(key);
        } catch (EvaluationException e) {
            // EvaluationException is wrapped in the checked ReadIdSession and thrown through
            // rethrow, because this Object-returning helper declares no checked exceptions.
            // evaluate() and recordDelta() declare ReadIdSession for their callers.
            throw rethrow(new ReadIdSession(e));
        }
        int step = secondaryCounter + 123;
        primaryCounter = step % 128;
        // Throws ArithmeticException when the stepped counter is even. The additive constants in
        // this method and in earlier calls decide that parity, so they must be changed together.
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        return value;
    }

    /**
     * Builds one curve: a CameraZoom with this tracker's fovScale, given a value named "A", then
     * two evaluators named "h" and "ho". The evaluators capture the tracker and call back into
     * dispatch with {tracker, key, sample}. Their results therefore follow the tracker's state at
     * evaluation time, not at build time.
     */
    private static Object addCurve(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        // buildSnapshot makes the same ImageTransforms call, with the same codes, for the
        // snapshot's second value.
        Object[] baseArgs = {new CameraZoom().setFovScale(tracker.fovScale), "A",
                ((Double) ImageTransforms.dispatch(SeedGenerator.nextSeed(), SeedGenerator.nextSeed(),
                        SeedGenerator.nextSeed(), 852231625, -852231625, new Object[0],
                        SeedGenerator.nextSeed())).doubleValue()};
        DoubleParser base = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), baseArgs, 402081120, -402081118);
        DoubleParser withH = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{base, "h",
                        (DoubleParser.Evaluator) (key, sample) -> ((Double) dispatch(
                                ComponentRegistry.nextCachedRandom(), 399205999, -399205999,
                                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                                ComponentRegistry.nextCachedRandom(), new Object[]{tracker, key, sample})).doubleValue()},
                -1926538516, 1926538520);
        CameraZoom curve = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{withH, "ho",
                        (DoubleParser.Evaluator) (key, sample) -> ((Double) dispatch(
                                ComponentRegistry.nextCachedRandom(), 1878587895, -1878587891,
                                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                                ComponentRegistry.nextCachedRandom(), new Object[]{tracker, key, sample})).doubleValue()},
                -1926538516, 1926538520);
        // Registering the curve lets updateCurves later push a focal length into it. A curve not
        // added here is never updated by that method.
        tracker.curves.add(curve);
        int step = primaryCounter + 99;
        secondaryCounter = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return curve;
    }

    /**
     * Counterpart of the default dispatch case. It takes the same {tracker, key, sample} layout,
     * reads the sample's double value and returns hoLevel of it.
     */
    private static Object hoSample(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        DoubleParser.Sample sample = (DoubleParser.Sample) args[2];
        int step = primaryCounter + 87;
        secondaryCounter = step % 128;
        double sampleValue = ((Double) DoubleParser.Sample.dispatch(TimeTicker.nextTick(), new Object[]{sample},
                TimeTicker.nextTick(), TimeTicker.nextTick(), 1059142583, -1059142582,
                TimeTicker.nextTick())).doubleValue();
        double result = tracker.hoLevel(sampleValue);
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the base-2 logarithm of the fast smoother's current value, so 8.0 gives 3.0. A null
     * value gives -1.0. As with Math.log, a value of 0 yields negative infinity and a negative
     * value yields NaN.
     */
    private static Object log2Value(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        int step = primaryCounter + 115;
        secondaryCounter = step % 128;
        Number number = (Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                new Object[]{tracker.fastSmoother}, 1881957254, ReadDocumentCoroutine.readUptime());
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        if (number == null) {
            int next = secondaryCounter + 15;
            primaryCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return -1.0d;
        }
        double value = Math.log(number.doubleValue()) / Math.log(2.0d);
        int next = primaryCounter + 35;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Maps the input through the live histogram and divides by 255, so a lookup result of 51 gives
     * 0.2. It returns -1.0 when the slow smoother has no value yet or when no histogram is set.
     */
    private static Object currentLookup(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        double input = ((Number) args[1]).doubleValue();
        int step = secondaryCounter + 1;
        primaryCounter = step % 128;
        Double smoothed = (Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                new Object[]{tracker.slowSmoother}, 1881957254, ReadDocumentCoroutine.readUptime());
        if (step % 2 == 0) {
            throw null;
        }
        if (smoothed != null) {
            BlueHistogram histogram = tracker.lookupTable;
            if (histogram != null) {
                double value = histogram.lookup(input) / 255.0d;
                primaryCounter = (secondaryCounter + 31) % 128;
                return value;
            }
        }
        int next = secondaryCounter + 95;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return -1.0d;
    }

    /**
     * Works like currentLookup, but against the baseline from reset(). It uses lastSmoothed if
     * set, otherwise the slow smoother's current value, and savedLookupTable if set, otherwise
     * lookupTable. Before any reset() it therefore gives the same value as currentLookup.
     */
    private static Object savedLookup(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        double input = ((Number) args[1]).doubleValue();
        int step = primaryCounter + 31;
        int state = step % 128;
        secondaryCounter = state;
        if (step % 2 != 0) {
            throw null;
        }
        Double smoothed = tracker.lastSmoothed;
        if (smoothed == null) {
            smoothed = (Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                    ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                    new Object[]{tracker.slowSmoother}, 1881957254, ReadDocumentCoroutine.readUptime());
            secondaryCounter = (primaryCounter + 9) % 128;
        } else {
            primaryCounter = (state + 83) % 128;
        }
        BlueHistogram histogram = tracker.savedLookupTable;
        if (histogram == null) {
            int next = primaryCounter + 113;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            // No table was frozen at reset(), so the live histogram is used.
            histogram = tracker.lookupTable;
        } else {
            primaryCounter = (secondaryCounter + 81) % 128;
        }
        if (smoothed != null) {
            primaryCounter = (secondaryCounter + 7) % 128;
            if (histogram != null) {
                double value = histogram.lookup(input) / 255.0d;
                primaryCounter = (secondaryCounter + 121) % 128;
                return value;
            }
        }
        secondaryCounter = (primaryCounter + 47) % 128;
        return -1.0d;
    }

    /**
     * Passes a two-element array to AppUtils.dispatch: the fast smoother's current value, which
     * may be null, followed by -1.0. It returns the resulting double.
     */
    private static Object fastMeasure(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        secondaryCounter = (primaryCounter + 111) % 128;
        Object[] measureArgs = {(Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                new Object[]{tracker.fastSmoother}, 1881957254, ReadDocumentCoroutine.readUptime()), -1.0d};
        double value = ((Double) AppUtils.dispatch(1629015381, ProviderSource.nextRandom(), measureArgs,
                ProviderSource.nextRandom(), -1629015380, ProviderSource.nextRandom(),
                ProviderSource.nextRandom())).doubleValue();
        int step = secondaryCounter + 19;
        primaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Same as fastMeasure, but reads the slow smoother.
     */
    private static Object slowMeasure(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        int step = primaryCounter + 33;
        secondaryCounter = step % 128;
        Double fallback = -1.0d;
        Object[] measureArgs = {(Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                new Object[]{tracker.slowSmoother}, 1881957254, ReadDocumentCoroutine.readUptime()), fallback};
        double value = ((Double) AppUtils.dispatch(1629015381, ProviderSource.nextRandom(), measureArgs,
                ProviderSource.nextRandom(), -1629015380, ProviderSource.nextRandom(),
                ProviderSource.nextRandom())).doubleValue();
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Reads the value frozen by reset() instead of the live slow smoother, and pairs it with
     * sLevel() rather than -1.0. lastSmoothed is null until reset() has run.
     */
    private static Object savedSlowMeasure(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        int step = secondaryCounter + 17;
        primaryCounter = step % 128;
        Double saved = tracker.lastSmoothed;
        double value = ((Double) AppUtils.dispatch(1629015381, ProviderSource.nextRandom(),
                new Object[]{saved, tracker.sLevel()}, ProviderSource.nextRandom(), -1629015380,
                ProviderSource.nextRandom(), ProviderSource.nextRandom())).doubleValue();
        if (step % 2 == 0) {
            throw null;
        }
        primaryCounter = (secondaryCounter + 53) % 128;
        return value;
    }

    /**
     * Evaluates the cl curve, using the same code pair as evaluate(), with its key from keyBytes.
     * The result goes to the fast smoother only if it is not below the minimum, not above 100000,
     * and the tf curve's spread is not above 10. A rejected delta leaves the smoother unchanged.
     */
    private static Object readDelta(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        int step = primaryCounter + 119;
        secondaryCounter = step % 128;
        double delta = ((Double) dispatch(ComponentRegistry.nextCachedRandom(), -1160737589, 1160737597,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{tracker, tracker.clCurve,
                        (String) ConditionKeys.dispatch(new Object[]{tracker.keyBytes}, 326825848,
                                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), -326825845,
                                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory())})).doubleValue();
        // The minimum is 1.0 or 0.0, depending on counter parity. The tests are written as
        // negations, so a NaN delta passes both range checks.
        double minimum = step % 2 != 0 ? 1.0d : 0.0d;
        if (!(delta < minimum)) {
            ComponentRegistry.nextCachedRandom();
            ComponentRegistry.nextCachedRandom();
            if (!(delta > 100000.0d)) {
                secondaryCounter = (primaryCounter + 7) % 128;
                // Deltas are only smoothed while the tracked curve is steady.
                if (!(tracker.tfCurve.spread() > 10.0d)) {
                    ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1235670922,
                            ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                            new Object[]{tracker.fastSmoother, delta}, 1235670923, ReadDocumentCoroutine.readUptime());
                    return null;
                }
            }
        }
        Locale.getDefault();
        (new Object[1])[0] = delta;
        secondaryCounter = (primaryCounter + 49) % 128;
        return null;
    }

    /**
     * Order matters. level and savedLevel are set first because evaluateCurve binds them as v and
     * vo, and the optional ev evaluation sees both equal to the start. recordDelta runs next, then
     * the tc, tf, tb and sd evaluations, and the snapshot is built last from all of them. A
     * nonzero sourceLevel from setSource is used as the start, while exactly 0.0 falls back to
     * startLevel().
     */
    final FaceMetrics takeSnapshot(boolean refreshLevel) throws ReadIdSession {
        synchronized (this) {
            int step = (primaryCounter + 115) % 128;
            secondaryCounter = step;
            double start = sourceLevel;
            if (start != 0.0d) {
                int next = step + 53;
                primaryCounter = next % 128;
                if (next % 2 == 0) {
                    throw new ArithmeticException();
                }
            } else {
                start = startLevel();
                primaryCounter = (secondaryCounter + 45) % 128;
            }
            // Both are equal at this point. They differ during the evaluations below only when
            // refreshLevel replaces level with the ev curve's result.
            level = start;
            savedLevel = start;
            if (refreshLevel) {
                secondaryCounter = (primaryCounter + 65) % 128;
                level = evaluate(evCurve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, -313286151,
                        Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 313286162,
                        Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory()));
                primaryCounter = (secondaryCounter + 3) % 128;
            }
            // Runs after level is final, so the cl evaluation it triggers sees the same v and vo
            // as the checks below.
            recordDelta();
            // Each flag is true only on an exact 1.0. A result of 0.999 or 2.0 both count as
            // false.
            if (evaluate(tcCurve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, 338071595,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), -338071588,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory())) == 1.0d) {
                primaryCounter = (secondaryCounter + 81) % 128;
                tcPassed = true;
            } else {
                primaryCounter = (secondaryCounter + 21) % 128;
                tcPassed = false;
            }
            if (evaluate(tfCurve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, -1188129384,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 1188129389,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory())) == 1.0d) {
                ComponentRegistry.nextCachedRandom();
                primaryCounter = (secondaryCounter + 73) % 128;
                tfPassed = true;
            } else {
                primaryCounter = (secondaryCounter + 105) % 128;
                tfPassed = false;
            }
            boolean passed = true;
            if (evaluate(tbCurve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, 161321833,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), -161321829,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory())) == 1.0d) {
                secondaryCounter = (primaryCounter + 1) % 128;
                primaryCounter = (secondaryCounter + 19) % 128;
            } else {
                secondaryCounter = (primaryCounter + 87) % 128;
                passed = false;
            }
            tbPassed = passed;
            sdScore = evaluate(sdCurve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, -18550233,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 18550239,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory()));
            // Kept in snapshot so that describe() can render it later, and also returned to the
            // caller.
            FaceMetrics result = snapshot = buildSnapshot();
            int next = secondaryCounter + 57;
            primaryCounter = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            return result;
        }
    }

    /**
     * Copies the current state into a FaceMetrics. It includes the tf curve statistics, h and ho
     * evaluated at 0.5, both levels, the flags, sdScore and elapsed seconds. Each ExifData reading
     * is null when no source is set, and the record ends with fovScale and zoom. Java monitors are
     * reentrant, so calling this from takeSnapshot while already holding the lock does not block.
     */
    private FaceMetrics buildSnapshot() {
        FaceMetrics result;
        synchronized (this) {
            result = new FaceMetrics(tfCurve.firstLevel(),
                    ((Double) ImageTransforms.dispatch(SeedGenerator.nextSeed(), SeedGenerator.nextSeed(),
                            SeedGenerator.nextSeed(), 852231625, -852231625, new Object[0],
                            SeedGenerator.nextSeed())).doubleValue(),
                    tfCurve.lastLevel(), cLevel(), tfCurve.peakLevel(), hLevel(0.5d), hoLevel(0.5d),
                    tfCurve.lowLevel(), hasFirstReading, tfCurve.highLevel(), hasSecondReading, sLevel(), soLevel(),
                    tfCurve.spread(), hasThirdReading, level, savedLevel, tbPassed, tcPassed, tfPassed, sdScore,
                    suPassed, slPassed, elapsedSeconds,
                    source != null ? source.exposureTime() : null,
                    source != null ? source.aperture() : null,
                    source != null ? source.isoSpeed() : null,
                    source != null ? source.focalLength() : null,
                    source != null ? source.brightness() : null,
                    source != null ? source.exposureBias() : null,
                    source != null ? source.whiteBalance() : null,
                    source != null ? source.flashState() : null,
                    source != null ? source.meteringMode() : null,
                    source != null ? source.sensitivity() : null,
                    source != null ? source.shutterSpeed() : null,
                    source != null ? source.digitalZoom() : null,
                    source != null ? source.sceneLuminance() : null,
                    source != null ? source.colorTemperature() : null,
                    (double) fovScale, (double) zoom);
        }
        return result;
    }

    /**
     * Converts millis to seconds (2500 ms becomes 2.5) and stores it in elapsedSeconds. It then
     * chains that value onto the su curve under the name "p" and evaluates it. The result is true
     * only on exactly 1.0 and is kept in suPassed for the next snapshot. The suCurve field itself
     * is not replaced, because only the local parser carries p.
     */
    final boolean tryAdvance(long millis) throws ReadIdSession {
        boolean passed;
        synchronized (this) {
            int step = primaryCounter + 41;
            secondaryCounter = step % 128;
            passed = false;
            double seconds = elapsedSeconds = millis / 1000.0d;
            CameraZoom curve = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{suCurve, "p", seconds},
                    -1906014713, 1906014721);
            if (evaluate(curve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, -1326573673,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 1326573674,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory())) != 1.0d) {
                secondaryCounter = (primaryCounter + 103) % 128;
            } else {
                secondaryCounter = (primaryCounter + 95) % 128;
                passed = true;
            }
            suPassed = passed;
            secondaryCounter = (primaryCounter + 25) % 128;
        }
        return passed;
    }

    /**
     * Works like tryAdvance, but for the sl curve, with the outcome stored in slPassed. passed
     * starts true and is cleared when the evaluation is anything other than exactly 1.0.
     */
    final boolean isPastDeadline(long millis) throws ReadIdSession {
        boolean passed;
        synchronized (this) {
            passed = true;
            int step = primaryCounter + 91;
            secondaryCounter = step % 128;
            double seconds = elapsedSeconds = step % 2 != 0 ? millis - 1000.0d : millis / 1000.0d;
            CameraZoom curve = (DoubleParser) DoubleParser.dispatch(FloatWrapper.cachedUid(), FloatWrapper.cachedUid(),
                    FloatWrapper.cachedUid(), FloatWrapper.cachedUid(), new Object[]{slCurve, "p", seconds},
                    -1906014713, 1906014721);
            if (evaluate(curve, (String) ConditionKeys.dispatch(new Object[]{keyBytes}, -1765420792,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 1765420801,
                    Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory())) != 1.0d) {
                primaryCounter = (secondaryCounter + 73) % 128;
                passed = false;
            } else {
                secondaryCounter = (primaryCounter + 117) % 128;
            }
            slPassed = passed;
            secondaryCounter = (primaryCounter + 89) % 128;
        }
        return passed;
    }

    /**
     * Returns tcPassed from the most recent takeSnapshot, read under the lock. It is false before
     * the first snapshot.
     */
    final boolean isReady() {
        boolean z;
        synchronized (this) {
            int step = secondaryCounter + 113;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            z = tcPassed;
        }
        return z;
    }

    /**
     * Returns tfPassed from the most recent takeSnapshot. It is false before the first snapshot.
     */
    final boolean isActive() {
        boolean z;
        synchronized (this) {
            int state = primaryCounter;
            int step = state + 37;
            secondaryCounter = step % 128;
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            z = tfPassed;
            secondaryCounter = (state + 79) % 128;
        }
        return z;
    }

    /**
     * Returns tbPassed from the most recent takeSnapshot. It is false before the first snapshot.
     */
    final boolean isPaused() {
        boolean z;
        synchronized (this) {
            int step = primaryCounter + 99;
            secondaryCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            z = tbPassed;
        }
        return z;
    }

    /**
     * Returns the sd score from the last takeSnapshot, or 1.0 if none has run.
     */
    final double getRatio() {
        double d;
        synchronized (this) {
            int step = secondaryCounter + 57;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            d = sdScore;
        }
        return d;
    }

    /**
     * Freezes a baseline: the current lookup table, the slow smoother's current value and level.
     * savedLookup and savedSlowMeasure read the first two. savedLevel is bound as vo only until
     * takeSnapshot next reassigns it from the starting level.
     */
    final void reset() {
        synchronized (this) {
            primaryCounter = (secondaryCounter + 97) % 128;
            savedLookupTable = lookupTable;
            lastSmoothed = (Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                    ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                    new Object[]{slowSmoother}, 1881957254, ReadDocumentCoroutine.readUptime());
            savedLevel = level;
            int step = secondaryCounter + 107;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                throw new ArithmeticException();
            }
        }
    }

    /**
     * Derives the three has-reading flags and sourceLevel from the ExifData, then stores the
     * ExifData as source for evaluateCurve and buildSnapshot. Each flag is true when its reading
     * is non-null, and hasSecondReading also depends on counter parity.
     */
    final void setSource(ExifData exifData) {
        synchronized (this) {
            ComponentRegistry.nextCachedRandom();
            if ((Double) ExifData.dispatch(1578991685, RangeRecord.nextSeed(), RangeRecord.nextSeed(), -1578991682,
                    RangeRecord.nextSeed(), RangeRecord.nextSeed(), new Object[]{exifData}) != null) {
                primaryCounter = (secondaryCounter + 45) % 128;
                hasFirstReading = true;
            } else {
                primaryCounter = (secondaryCounter + 85) % 128;
                hasFirstReading = false;
            }
            if ((Double) ExifData.dispatch(-1222674702, RangeRecord.nextSeed(), RangeRecord.nextSeed(), 1222674709,
                    RangeRecord.nextSeed(), RangeRecord.nextSeed(), new Object[]{exifData}) != null) {
                int step = secondaryCounter + 101;
                primaryCounter = step % 128;
                hasSecondReading = step % 2 != 0;
            } else {
                secondaryCounter = (primaryCounter + 63) % 128;
                hasSecondReading = false;
            }
            // The reading is paired with 0.0 for AppUtils.dispatch. When the result is 0.0,
            // takeSnapshot ignores sourceLevel and uses startLevel() instead.
            Object[] levelArgs = {(Double) ExifData.dispatch(1500845464, RangeRecord.nextSeed(), RangeRecord.nextSeed(),
                    -1500845448, RangeRecord.nextSeed(), RangeRecord.nextSeed(), new Object[]{exifData}), 0.0d};
            sourceLevel = ((Double) AppUtils.dispatch(1629015381, ProviderSource.nextRandom(), levelArgs,
                    ProviderSource.nextRandom(), -1629015380, ProviderSource.nextRandom(),
                    ProviderSource.nextRandom())).doubleValue();
            if ((Double) ExifData.dispatch(1075702715, RangeRecord.nextSeed(), RangeRecord.nextSeed(), -1075702702,
                    RangeRecord.nextSeed(), RangeRecord.nextSeed(), new Object[]{exifData}) != null) {
                primaryCounter = (secondaryCounter + 93) % 128;
                secondaryCounter = (primaryCounter + 79) % 128;
                hasThirdReading = true;
            } else {
                primaryCounter = (secondaryCounter + 39) % 128;
                hasThirdReading = false;
            }
            // Assigned only after every reading has been taken from the argument. evaluateCurve
            // binds this source into every curve it evaluates.
            this.source = exifData;
            int step = secondaryCounter + 109;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                throw new ArithmeticException();
            }
        }
    }

    /**
     * A non-null value is passed into slowSmoother. A null value instead makes a different call on
     * slowSmoother that carries no value.
     */
    final void updateLevel(Double d) {
        synchronized (this) {
            int state = primaryCounter;
            secondaryCounter = (state + 123) % 128;
            if (d != null) {
                secondaryCounter = (state + 25) % 128;
                ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1235670922,
                        ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                        new Object[]{slowSmoother, d}, 1235670923, ReadDocumentCoroutine.readUptime());
                int step = primaryCounter + 29;
                secondaryCounter = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return;
            }
            ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1658463510,
                    ReadDocumentCoroutine.readUptime(), ReadDocumentCoroutine.readUptime(),
                    new Object[]{slowSmoother}, 1658463512, ReadDocumentCoroutine.readUptime());
            primaryCounter = (secondaryCounter + 73) % 128;
        }
    }

    /**
     * Pushes one focal length into every curve registered by addCurve. A null value leaves all
     * curves unchanged, and an empty list does nothing beyond the counter steps.
     */
    final void updateCurves(Float f) {
        synchronized (this) {
            ComponentRegistry.nextCachedRandom();
            ComponentRegistry.nextCachedRandom();
            if (f != null) {
                primaryCounter = (secondaryCounter + 117) % 128;
                Iterator<CameraZoom> it = this.curves.iterator();
                primaryCounter = (secondaryCounter + 111) % 128;
                while (it.hasNext()) {
                    int step = secondaryCounter + 49;
                    primaryCounter = step % 128;
                    it.next().setFocalLength(f.floatValue());
                    if (step % 2 == 0) {
                        throw new NullPointerException();
                    }
                    primaryCounter = (secondaryCounter + 69) % 128;
                }
            }
            int step = secondaryCounter + 49;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Replaces the live histogram used by currentLookup, and by savedLookup while no copy from
     * reset() exists. savedLookupTable changes only at reset(). A null table makes currentLookup
     * return -1.0.
     */
    final void setLookupTable(BlueHistogram blueHistogram) {
        synchronized (this) {
            int state = primaryCounter;
            secondaryCounter = (state + 15) % 128;
            this.lookupTable = blueHistogram;
            secondaryCounter = (state + 117) % 128;
        }
    }

    /**
     * Returns "T" when the value is within 0.1 of 1.0, otherwise "F". For example, 0.95 gives T
     * and 1.2 gives F, while null counts as 0.0 and gives F.
     */
    private static Object toFlagValue(Object[] args) {
        Number number = (Double) args[0];
        int step = secondaryCounter + 41;
        primaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (number == null) {
            number = 0.0d;
            primaryCounter = (secondaryCounter + 59) % 128;
        }
        if (Math.abs(number.doubleValue() - 1.0d) < 0.1d) {
            int next = secondaryCounter + 109;
            primaryCounter = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return "T";
        }
        secondaryCounter = (primaryCounter + 81) % 128;
        return "F";
    }

    /**
     * Renders the cached snapshot as 24 lines joined by newlines: eight curve labels, the snapshot
     * values passed through formatValue, then one line of pass flags. It returns "" when
     * takeSnapshot has not run. Each label reads labelKeys with the same code pair that
     * takeSnapshot, tryAdvance, isPastDeadline or readDelta use to read keyBytes for that curve.
     */
    private static Object describeSnapshot(Object[] args) {
        SignalTracker tracker = (SignalTracker) args[0];
        int state = (secondaryCounter + 39) % 128;
        primaryCounter = state;
        if (tracker.snapshot == null) {
            int step = state + 41;
            int next = step % 128;
            secondaryCounter = next;
            if (step % 2 != 0) {
                throw new ArithmeticException();
            }
            primaryCounter = (next + 93) % 128;
            return "";
        }
        String[] lines = new String[24];
        lines[0] = "<- tc: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, 338071595,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), -338071588,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[1] = "<- tf: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, -1188129384,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 1188129389,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[2] = "<- tb: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, 161321833,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), -161321829,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[3] = "<- sd: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, -18550233,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 18550239,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[4] = "<- ev: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, -313286151,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 313286162,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[5] = "<- su: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, -1326573673,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 1326573674,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[6] = "<- sl: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, -1765420792,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), 1765420801,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[7] = "<- cl: " + (String) ConditionKeys.dispatch(new Object[]{tracker.labelKeys}, 326825848,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory(), -326825845,
                Descriptor.sampleFreeMemory(), Descriptor.sampleFreeMemory());
        lines[8] = "A = " + formatValue(tracker.snapshot.upperA);
        lines[9] = "F = " + formatValue(tracker.snapshot.upperF);
        lines[10] = "a = " + formatValue(tracker.snapshot.lowerA);
        lines[11] = "c = " + formatValue(tracker.snapshot.lowerC);
        lines[12] = "e = " + formatValue(tracker.snapshot.lowerE);
        lines[13] = "h[o](0.5) = " + formatValue(tracker.snapshot.hValue) + " ["
                + formatValue(tracker.snapshot.hoValue) + "]";
        lines[14] = "i = " + formatValue(tracker.snapshot.iValue);
        lines[15] = "n = " + formatValue(tracker.snapshot.nValue);
        lines[16] = "s[o] = " + formatValue(tracker.snapshot.sValue) + " ["
                + formatValue(tracker.snapshot.soValue) + "]";
        lines[17] = "t = " + formatValue(tracker.snapshot.tValue);
        lines[18] = "v[o] = " + formatValue(tracker.snapshot.vValue) + " ["
                + formatValue(tracker.snapshot.voValue) + "]";
        lines[19] = "p = " + formatValue(tracker.snapshot.pValue);
        int detail;
        // ld shows 1 when the flag is off, and 4 or 2, depending on counter parity, when it is on.
        if (tracker.snapshot.ldEnabled) {
            int step = primaryCounter + 97;
            int next = step % 128;
            secondaryCounter = next;
            detail = step % 2 != 0 ? 4 : 2;
            primaryCounter = (next + 7) % 128;
        } else {
            secondaryCounter = (primaryCounter + 31) % 128;
            detail = 1;
        }
        lines[20] = "ld = " + detail;
        lines[21] = "fov = " + formatValue(tracker.snapshot.fov);
        lines[22] = "z = " + formatValue(tracker.snapshot.zoom);
        // sd is shown as T or F through toFlag, not as its raw score.
        lines[23] = "-> tc = " + tracker.snapshot.tcPassed + " tf = " + tracker.snapshot.tfPassed + " tb = "
                + tracker.snapshot.tbPassed + " sd = " + toFlag(tracker.snapshot.sdScore) + " su = "
                + tracker.snapshot.suPassed + " sl = " + tracker.snapshot.slPassed;
        String text = TextUtils.join("\n", lines);
        secondaryCounter = (primaryCounter + 37) % 128;
        return text;
    }

    final String describe() {
        return (String) dispatch(ComponentRegistry.nextCachedRandom(), -1251476305, 1251476314,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this});
    }

    private static String toFlag(Double d) {
        return (String) dispatch(ComponentRegistry.nextCachedRandom(), -265880529, 265880534,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{d});
    }

    private static String formatValue(Double d) {
        return (String) dispatch(ComponentRegistry.nextCachedRandom(), -775764297, 775764300,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{d});
    }

    /**
     * Called by takeSnapshot after the level is set and before the flag evaluations. It declares
     * ReadIdSession, which evaluateCurve throws through rethrow.
     */
    private void recordDelta() throws ReadIdSession {
        dispatch(ComponentRegistry.nextCachedRandom(), 623212367, -623212365, ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(), new Object[]{this});
    }

    /**
     * Each of these wrappers passes this tracker, plus a double for h and ho, through its own code
     * pair and unboxes the Double result. A case that returns anything other than a Double fails
     * the cast with ClassCastException.
     */
    private double soLevel() {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), 714670571, -714670559,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this})).doubleValue();
    }

    private double sLevel() {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), -1424417784, 1424417790,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this})).doubleValue();
    }

    private double cLevel() {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), -846935890, 846935901,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this})).doubleValue();
    }

    private double hoLevel(double d) {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), -657531584, 657531594,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this, d})).doubleValue();
    }

    private double hLevel(double d) {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), 237006192, -237006191,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this, d})).doubleValue();
    }

    private double startLevel() {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), 1426132010, -1426132003,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this})).doubleValue();
    }

    /**
     * Runs once, as the constructor's last step.
     */
    private void createCurves() {
        dispatch(ComponentRegistry.nextCachedRandom(), -2032532223, 2032532237, ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(), new Object[]{this});
    }

    /**
     * Called once per curve field by dispatch case 14.
     */
    private CameraZoom newCurve() {
        return (CameraZoom) dispatch(ComponentRegistry.nextCachedRandom(), 1343502333, -1343502320,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this});
    }

    /**
     * Uses the same code pair as the cl evaluation in readDelta, with the {tracker, curve, key}
     * layout that evaluateCurve reads.
     */
    private double evaluate(CameraZoom curve, String key) throws ReadIdSession {
        return ((Double) dispatch(ComponentRegistry.nextCachedRandom(), -1160737589, 1160737597,
                ComponentRegistry.nextCachedRandom(), ComponentRegistry.nextCachedRandom(),
                ComponentRegistry.nextCachedRandom(), new Object[]{this, curve, key})).doubleValue();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
