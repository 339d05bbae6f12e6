/*
 * Builds three lookup tables that turn enum ordinals into small case numbers for the to-string
 * switches in JsonConfigReader. orientationOrdinals gives the Orientation2 constants LANDSCAPE,
 * REVERSE_PORTRAIT, REVERSE_LANDSCAPE and PORTRAIT the values 1 to 4. naturalStyleOrdinals gives
 * ReadMode BLUR and CLEAR the values 1 and 2, and lineDrawingStyleOrdinals gives SketchStyle
 * CLASSIC, VIBRANT and SHADED the values 1 to 3. Each table is sized by values().length and filled
 * once in the static initializer, before any switch can read it. A slot that is never set stays 0,
 * and those switches send 0 to their default branch.
 */
package com.jallelor.sdk.core.geometry2;

import com.jallelor.sdk.core.camera.Orientation2;
import com.jallelor.sdk.api.JalleLor;

final class ConfigSwitchMaps {

    static final int[] orientationOrdinals;
    /**
     * Scratch values that the initializer mixes after each table entry it writes. They are
     * private, and nothing outside the static block reads them.
     */
    private static int switchSeedA, switchSeedB;
    static final int[] naturalStyleOrdinals;
    static final int[] lineDrawingStyleOrdinals;

    static {
        switchSeedA = 1;
        orientationOrdinals = new int[Orientation2.values().length];
        // Each labelled block guards one entry. If the loaded enum lacks the constant,
        // NoSuchFieldError jumps past the rest of the block, so the later entries are still
        // filled.
        landscape: {
            try {
                orientationOrdinals[Orientation2.LANDSCAPE.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
                break landscape;
            }
            int seed = switchSeedB;
            // The xor plus doubled-and form equals seed + 0x73 before the modulo. From the initial
            // seed 0 this gives 115.
            switchSeedA = ((seed ^ 0x73) + ((seed & 0x73) << 1)) % 128;
        }
        reversePortrait: {
            try {
                orientationOrdinals[Orientation2.REVERSE_PORTRAIT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                break reversePortrait;
            }
            int seed = switchSeedA;
            int masked = seed & 0x49;
            int merged = seed ^ 0x49 | masked;
            int step = (masked ^ merged) + ((merged & masked) << 1);
            switchSeedB = step % 128;
            int parity = step % 2;
        }
        reverseLandscape: {
            try {
                orientationOrdinals[Orientation2.REVERSE_LANDSCAPE.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
                break reverseLandscape;
            }
            int seed = switchSeedA;
            int step = (seed ^ 0xf) + ((seed & 0xf) << 1);
            switchSeedB = step % 128;
            int parity = step % 2;
        }
        portrait: {
            try {
                orientationOrdinals[Orientation2.PORTRAIT.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
                break portrait;
            }
            int seed = switchSeedA;
            int masked = seed & 0x7b;
            switchSeedB = (((seed | 0x7b) & ~masked) + (masked << 1)) % 128;
        }
        // This table is sized from ReadMode's own constant count, so its slots follow ReadMode
        // ordinals.
        naturalStyleOrdinals = new int[JalleLor.ReadMode.values().length];
        blur: {
            try {
                naturalStyleOrdinals[JalleLor.ReadMode.BLUR.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
                break blur;
            }
            switchSeedB = (switchSeedA + 85) % 128;
        }
        clear: {
            try {
                naturalStyleOrdinals[JalleLor.ReadMode.CLEAR.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                break clear;
            }
            int seed = switchSeedB;
            int step = (seed ^ 0x3b) + ((seed & 0x3b) << 1);
            switchSeedA = step % 128;
            int parity = step % 2;
        }
        lineDrawingStyleOrdinals = new int[JalleLor.SketchStyle.values().length];
        classic: {
            try {
                lineDrawingStyleOrdinals[JalleLor.SketchStyle.CLASSIC.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
                break classic;
            }
            int step = switchSeedA + 101;
            switchSeedB = step % 128;
            int parity = step % 2;
        }
        vibrant: {
            try {
                lineDrawingStyleOrdinals[JalleLor.SketchStyle.VIBRANT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                break vibrant;
            }
            int seed = switchSeedA;
            switchSeedB = ((seed ^ 0x6a) + ((seed & 0x6a) << 1) - 1) % 128;
        }
        shaded: {
            try {
                lineDrawingStyleOrdinals[JalleLor.SketchStyle.SHADED.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
                break shaded;
            }
            int seed = switchSeedB;
            int xor = seed ^ 0x2f;
            int step = ((seed & 0x2f | xor) << 1) - ~-xor - 1;
            switchSeedA = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        }
    }

}
