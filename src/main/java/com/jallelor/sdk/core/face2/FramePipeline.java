/*
 * Smooths a stream of Face values. process feeds each face's scale into xFilter and its box into
 * yFilter, then builds a new Face from both filters' current outputs; reset passes only the
 * pipeline and calls each filter on its own. Both public methods call dispatch with a fixed key
 * pair and four values from ComponentRegistry.nextCachedRandom(), and dispatch picks runPrimary2
 * or runSecondary from those integers. Each result depends on earlier calls, because the filters
 * keep state in the instance while the two static counters are shared by all instances.
 */
package com.jallelor.sdk.core.face2;

import android.graphics.RectF;

import com.jallelor.sdk.core.defaults.ReadDocumentCoroutine;
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass;
import com.jallelor.sdk.core.geometry2.ExponentialSmoother;
import com.jallelor.sdk.core.geometry2.RectHolder;
import com.jallelor.sdk.core.face.Face;
import com.jallelor.sdk.core.capture2.ProviderSource;
import com.jallelor.sdk.core.dispatch.ComponentRegistry;

public final class FramePipeline {
    private static int lastState = 0;
    private static int state = 1;
    /**
     * Takes each face's scale and supplies the smoothed value placed in the output Face.
     */
    private final ExponentialSmoother xFilter = new ExponentialSmoother(0.2);
    /**
     * Takes each face's box and supplies the box placed in the output Face.
     */
    private final RectHolder yFilter = new RectHolder(0.2);

    // Selects the operation from the key arguments; the other arguments are noise.
    public static Object dispatch(int noise, int key, int keyComplement, int pad, int jitter, int offset, Object[] args) {
        // These complements feed the masks below; no step before the branch reads args.
        int notComplement = ~keyComplement;
        int notJitter = ~jitter;
        int cleared = ~(notComplement | key);
        int combined = ~(notComplement | notJitter) | cleared | ~(notJitter | key);
        int merged = cleared | jitter;
        int notKey = ~key;
        int mixed = ~(jitter | (notKey | keyComplement)) | ~(notComplement | notKey | notJitter)
                | ~(notJitter | keyComplement | key);
        int sum = keyComplement + key + offset + -1329026341 * noise + -1277752516 * pad;
        int square = sum * sum;
        int hash = 595972471 * keyComplement + 129777640 + 595971967 * key + combined * -504 + merged * 252 + mixed * 252
                + 595972219 * offset + -1341978823 * noise + 731850196 * pad + 1869086720 * square;
        // Computed from the integers alone, with 32-bit wraparound; exactly 1 selects runPrimary2,
        // and any other value selects runSecondary.
        if (keyComplement * 1212708917 - 1912602624 + key * -659060787 + combined * -1871769704 + merged * 935884852
                + mixed * 935884852 + offset * 276824064 + noise * 494927872 + pad * 1577058304
                + square * -1783103488 + hash * hash * -846725120 != 1) {
            return runSecondary(args);
        }
        return runPrimary2(args);
    }

    /**
     * Reads only args[0], matching the one-element array reset builds; each filter gets an array
     * holding just itself, so no sample is added.
     */
    private static Object runPrimary2(Object[] args) {
        FramePipeline pipeline = (FramePipeline) args[0];
        int current = state;
        int common = current & 0x57;
        // next equals state + 87, since common plus (state | 0x57) is state + 0x57; with state 1
        // it is 88, which is even.
        int next = common + (current ^ 0x57 | common);
        lastState = next % 128;
        // Both branches make the same two filter calls; an odd next then throws an
        // ArithmeticException, after the filters have already been called.
        if (next % 2 == 0) {
            Object[] smootherArgs = {pipeline.xFilter};
            int smoothFirst = ReadDocumentCoroutine.readUptime();
            int smoothSecond = ReadDocumentCoroutine.readUptime();
            ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1658463510, ReadDocumentCoroutine.readUptime(),
                    smoothFirst, smootherArgs, 1658463512, smoothSecond);
            Object[] holderArgs = {pipeline.yFilter};
            int holderFirst = ClientLuxOuterClass.sampleCpuTime();
            int holderSecond = ClientLuxOuterClass.sampleCpuTime();
            RectHolder.runState(ClientLuxOuterClass.sampleCpuTime(), 1334147881, holderSecond, holderFirst,
                    ClientLuxOuterClass.sampleCpuTime(), -1334147880, holderArgs);
            return null;
        }
        Object[] smootherArgs = {pipeline.xFilter};
        int smoothFirst = ReadDocumentCoroutine.readUptime();
        int smoothSecond = ReadDocumentCoroutine.readUptime();
        ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1658463510, ReadDocumentCoroutine.readUptime(),
                smoothFirst, smootherArgs, 1658463512, smoothSecond);
        Object[] holderArgs = {pipeline.yFilter};
        int holderFirst = ClientLuxOuterClass.sampleCpuTime();
        int holderSecond = ClientLuxOuterClass.sampleCpuTime();
        RectHolder.runState(ClientLuxOuterClass.sampleCpuTime(), 1334147881, holderSecond, holderFirst,
                ClientLuxOuterClass.sampleCpuTime(), -1334147880, holderArgs);
        throw new ArithmeticException();
    }

    /**
     * Reads args[0] as the pipeline and args[1] as the Face, the layout process builds, so a
     * one-element array fails here.
     */
    private static Object runSecondary(Object[] args) {
        Object[] smootherArgs = new Object[2];
        FramePipeline pipeline = (FramePipeline) args[0];
        Object[] scaleArgs = new Object[1];
        Object[] rectArgs = new Object[1];
        Face face = (Face) args[1];
        rectArgs[0] = face;
        int current = lastState;
        int common = current & 0xd;
        // state becomes (lastState + 13) % 128; from 0 that is 13.
        state = (common + (current ^ 0xd | common)) % 128;
        scaleArgs[0] = face;
        int rectFirst = ProviderSource.nextRandom();
        int rectSecond = ProviderSource.nextRandom();
        int rectThird = ProviderSource.nextRandom();
        RectF rect = (RectF) Face.dispatch(ProviderSource.nextRandom(), rectArgs, rectSecond, rectThird, rectFirst,
                -844762808, 844762811);
        smootherArgs[0] = pipeline.xFilter;
        int scaleFirst = ProviderSource.nextRandom();
        int scaleSecond = ProviderSource.nextRandom();
        int scaleThird = ProviderSource.nextRandom();
        // With this key pair, Face.dispatch yields the face's scale as a Double, which becomes the
        // second element of the xFilter update.
        smootherArgs[1] = ((Double) Face.dispatch(ProviderSource.nextRandom(), scaleArgs, scaleSecond, scaleThird,
                scaleFirst, -626953265, 626953269)).doubleValue();
        int smoothFirst = ReadDocumentCoroutine.readUptime();
        int smoothSecond = ReadDocumentCoroutine.readUptime();
        // Adds the new scale to xFilter; the value used for the result is read again further down.
        Double smoothedScale = (Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1235670922,
                ReadDocumentCoroutine.readUptime(), smoothFirst, smootherArgs, 1235670923, smoothSecond);
        Object[] checkArgs = {face};
        int checkFirst = ProviderSource.nextRandom();
        int checkSecond = ProviderSource.nextRandom();
        int checkThird = ProviderSource.nextRandom();
        // yFilter is updated only when Face.dispatch returns a non-null RectF, so a face without a
        // box adds nothing to yFilter.
        if ((RectF) Face.dispatch(ProviderSource.nextRandom(), checkArgs, checkSecond, checkThird, checkFirst,
                -844762808, 844762811) != null) {
            int previous = lastState;
            int flipped = previous ^ 0x61;
            // Reduces to lastState + 97; from 0 that gives 97.
            int next = ((previous & 0x61 | flipped) << 1) - flipped;
            state = next % 128;
            // Both branches give yFilter the same box. An even value then throws a
            // NullPointerException, while an odd one, such as 97, continues.
            if (next % 2 == 0) {
                Object[] holderArgs = new Object[2];
                holderArgs[0] = pipeline.yFilter;
                Object[] faceArgs = {face};
                int updateFirst = ProviderSource.nextRandom();
                int updateSecond = ProviderSource.nextRandom();
                int updateThird = ProviderSource.nextRandom();
                holderArgs[1] = (RectF) Face.dispatch(ProviderSource.nextRandom(), faceArgs, updateSecond, updateThird,
                        updateFirst, -844762808, 844762811);
                int holderFirst = ClientLuxOuterClass.sampleCpuTime();
                int holderSecond = ClientLuxOuterClass.sampleCpuTime();
                RectHolder.runState(ClientLuxOuterClass.sampleCpuTime(), -1574266839, holderSecond, holderFirst,
                        ClientLuxOuterClass.sampleCpuTime(), 1574266839, holderArgs);
                throw null;
            }
            Object[] holderArgs = new Object[2];
            holderArgs[0] = pipeline.yFilter;
            Object[] faceArgs = {face};
            int updateFirst = ProviderSource.nextRandom();
            int updateSecond = ProviderSource.nextRandom();
            int updateThird = ProviderSource.nextRandom();
            holderArgs[1] = (RectF) Face.dispatch(ProviderSource.nextRandom(), faceArgs, updateSecond, updateThird,
                    updateFirst, -844762808, 844762811);
            int holderFirst = ClientLuxOuterClass.sampleCpuTime();
            int holderSecond = ClientLuxOuterClass.sampleCpuTime();
            RectHolder.runState(ClientLuxOuterClass.sampleCpuTime(), -1574266839, holderSecond, holderFirst,
                    ClientLuxOuterClass.sampleCpuTime(), 1574266839, holderArgs);
            int after = state;
            int bits = after & 0x65;
            int merged = after ^ 0x65 | bits;
            // lastState becomes (state + 101) % 128; from 97 that is 198 % 128 = 70.
            lastState = ((bits ^ merged) + ((merged & bits) << 1)) % 128;
        }
        Object[] resultArgs = new Object[1];
        Object[] valueArgs = {pipeline.xFilter};
        int valueFirst = ReadDocumentCoroutine.readUptime();
        int valueSecond = ReadDocumentCoroutine.readUptime();
        // Reads xFilter's current value with a one-element array, so no sample is added.
        double doubleValue = ((Double) ExponentialSmoother.dispatch(ReadDocumentCoroutine.readUptime(), -1881957254,
                ReadDocumentCoroutine.readUptime(), valueFirst, valueArgs, 1881957254, valueSecond)).doubleValue();
        Object[] rectHolderArgs = {pipeline.yFilter};
        int resultFirst = ClientLuxOuterClass.sampleCpuTime();
        int resultSecond = ClientLuxOuterClass.sampleCpuTime();
        // Pairs the smoothed scale with yFilter's current box; resultArgs holds the same object
        // for the Face.dispatch call after it.
        Face result = (Face) (resultArgs[0] = new Face(doubleValue,
                (RectF) RectHolder.runState(ClientLuxOuterClass.sampleCpuTime(), -2047779135, resultSecond, resultFirst,
                        ClientLuxOuterClass.sampleCpuTime(), 2047779137, rectHolderArgs)));
        int finalFirst = ProviderSource.nextRandom();
        int finalSecond = ProviderSource.nextRandom();
        int finalThird = ProviderSource.nextRandom();
        RectF resultRect = (RectF) Face.dispatch(ProviderSource.nextRandom(), resultArgs, finalSecond, finalThird,
                finalFirst, -844762808, 844762811);
        int previous = lastState;
        int bits = previous & 0x21;
        int merged = previous ^ 0x21 | bits;
        // bits & merged is bits and merged | bits is merged, so state becomes (lastState + 33) %
        // 128; from 70 that is 103.
        state = ((bits & merged) + (merged | bits)) % 128;
        return result;
    }

    /**
     * Returns a new Face built in runSecondary, not the one passed in; earlier calls on this
     * instance shape the result.
     */
    public final Face process(Face face) {
        Object[] args = {this, face};
        int first = ComponentRegistry.nextCachedRandom();
        int second = ComponentRegistry.nextCachedRandom();
        return (Face) dispatch(ComponentRegistry.nextCachedRandom(), 1585803451, -1585803451,
                ComponentRegistry.nextCachedRandom(), first, second, args);
    }

    /**
     * Supplies only the pipeline, so only the branch that reads args[0] alone can complete;
     * FaceLocator calls this on each exit without a face.
     */
    public final void reset() {
        Object[] args = {this};
        int first = ComponentRegistry.nextCachedRandom();
        int second = ComponentRegistry.nextCachedRandom();
        dispatch(ComponentRegistry.nextCachedRandom(), -608870732, 608870733, ComponentRegistry.nextCachedRandom(), first,
                second, args);
    }
}
