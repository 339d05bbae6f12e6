/*
 * Builds, once at class load, arrays that map enum constants of CaptureConfig.Variant and
 * ModeHolder.Mode to small case numbers. Each array is sized from values().length and indexed by
 * ordinal(). Every assignment sits in its own NoSuchFieldError catch, so a constant that is absent
 * at run time leaves its slot at 0, and only that entry is skipped. Between assignments, the
 * initializer updates two mixing ints or calls TelemetrySampler.sampleUptime.
 */
package com.jallelor.sdk.core.shader;

import com.jallelor.sdk.core.defaults.CaptureConfig;
import com.jallelor.sdk.core.telemetry.TelemetrySampler;

// Ordinal lookup tables for switches over CaptureConfig.Variant and ModeHolder.Mode.
final class ShaderModeSwitchMap {
    /**
     * Indexed by ModeHolder.Mode ordinal, with values 1 to 8 in the order assigned below; 0 means
     * no entry.
     */
    static final int[] modeOrdinals;
    /**
     * Mixing state written modulo 128 during initialization. With mixCounter at 1, the first
     * update gives ((1&45) + (45|1)) % 128 = 46.
     */
    private static int mixShadow;
    private static int mixCounter;
    /**
     * Indexed by CaptureConfig.Variant ordinal: SHADED maps to 1, VIBRANT to 2, CLASSIC to 3, and
     * anything else stays 0.
     */
    static final int[] variantOrdinals;

    static {
        // Set before any table is filled, because the first mixing step reads it.
        mixCounter = 1;
        variantOrdinals = new int[CaptureConfig.Variant.values().length];
        try {
            variantOrdinals[CaptureConfig.Variant.SHADED.ordinal()] = 1;
            int state = mixCounter;
            int common = state & 45;
            int merged = state ^ 45 | common;
            mixShadow = ((common & merged) + (merged | common)) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            variantOrdinals[CaptureConfig.Variant.VIBRANT.ordinal()] = 2;
            int state = mixShadow;
            int flipped = state & ~117 | ~state & 117;
            int carry = (state & 117) << 1;
            // flipped plus carry is state + 117, so from 46 this gives 163 % 128 = 35.
            mixCounter = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            variantOrdinals[CaptureConfig.Variant.CLASSIC.ordinal()] = 3;
            int state = mixShadow;
            int common = state & 97;
            // The expression equals state + 97. From mixShadow 46 it gives 143 % 128 = 15, which
            // overwrites the previous mixCounter.
            mixCounter = (((state | 97) & ~common) - ~(common << 1) - 1) % 128;
        } catch (NoSuchFieldError e) {
        }
        // Sized separately from variantOrdinals because the two enums have independent constant
        // counts.
        modeOrdinals = new int[ModeHolder.Mode.values().length];
        try {
            modeOrdinals[ModeHolder.Mode.FLASHING_LITE.ordinal()] = 1;
            // The return values of both sampling calls are discarded.
            TelemetrySampler.sampleUptime();
            TelemetrySampler.sampleUptime();
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.COMPOSED_LITE.ordinal()] = 2;
            int state = mixCounter;
            int common = state & 113;
            int merged = state ^ 113 | common;
            mixShadow = ((common ^ merged) + ((merged & common) << 1)) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.SOBEL_LITE.ordinal()] = 3;
            TelemetrySampler.sampleUptime();
            TelemetrySampler.sampleUptime();
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.COLOR_ADJUSTMENT_LITE.ordinal()] = 4;
            int state = mixShadow;
            int common = state & 67;
            // The step is state + 67 written bitwise; parity is computed but never read.
            int step = ((state ^ 67 | common) << 1) - ~-((state | 67) & ~common) - 1;
            mixCounter = step % 128;
            int parity = step % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.CROP.ordinal()] = 5;
            int state = mixCounter;
            int common = state & 3;
            int flipped = (3 | state) & ~common;
            int carry = common << 1;
            int step = (flipped & carry) + (flipped | carry);
            mixShadow = step % 128;
            if (step % 2 != 0) {
                int half = 5 / 2;
            }
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.BLUR_WITH_HOVAL.ordinal()] = 6;
            int state = mixCounter;
            mixShadow = ((state & ~61 | ~state & 61) - ~((state & 61) << 1) - 1) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.VIGNETTE.ordinal()] = 7;
            int state = mixCounter;
            mixShadow = (((state | 9) << 1) - (state ^ 9)) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[ModeHolder.Mode.ROUND_CORNERS_MASK.ordinal()] = 8;
            // The step is mixCounter + 27, and mixShadow keeps its remainder modulo 128.
            int step = mixCounter + 27;
            mixShadow = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
