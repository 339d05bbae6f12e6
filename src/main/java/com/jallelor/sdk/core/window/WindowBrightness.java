/*
 * Wraps an Android Window and changes it through one static dispatch. Each public method passes
 * this wrapper, two key constants and four seeds from Fingerprint.nextSeed. The decoded value
 * selects either full screen brightness or the keep-screen-on flag. Two static counters, shared by
 * all instances, step mod 128 on each path.
 */
package com.jallelor.sdk.core.window;

import android.view.Window;
import android.view.WindowManager;

import com.jallelor.sdk.core.defaults.Fingerprint;

public final class WindowBrightness {
    private static int phase = 1;
    private static int lastPhase;

    /**
     * The window both operations act on. It is not null-checked, so a null window fails on first
     * use.
     */
    private Window window;

    // Decodes the operation from the key arguments and runs it on args.
    public static Object dispatch(int keyA, int keyB, int seedA, Object[] args, int seedB, int seedC, int seedD) {
        int notSeedD = ~seedD;
        int keyBOrNotSeedD = keyB | notSeedD;
        int mixA = ~(keyA | seedD) | keyB;
        int notKeyA = ~keyA;
        int mixB = ~(seedD | (keyA | keyB)) | (~(notSeedD | notKeyA) | ~(notKeyA | ~keyB));
        int sum = keyA + keyB + seedA + 1609234610 * seedC + 1307081305 * seedB;
        int sumSquared = sum * sum;
        int partial = 273352028 * keyA + 245730370 + 273352646 * keyB + keyBOrNotSeedD * 309 + mixA * -618 + mixB * 309
                + 273352337 * seedA + -770635566 * seedC + -73506199 * seedB + -2011693056 * sumSquared;
        // A decoded value of exactly 1 selects setMaxBrightness. Every other value, including any
        // unexpected one, adds the keep-screen-on flag.
        if (keyA * -490261092 - 1772093440 + keyB * 1576585830 + keyBOrNotSeedD * 1033423461 + mixA * -2066846922
                + mixB * 1033423461 + seedA * 543162368 + seedC * -2101346304 + seedB * 23068672
                + sumSquared * -2103967744 + partial * partial * 1080557568 != 1) {
            return addKeepScreenOnFlag(args);
        }
        return setMaxBrightness(args);
    }

    public WindowBrightness(final Window window) {
        this.window = window;
    }

    // Keeps the screen on.
    public final void enableMaxBrightness() {
        final Object[] args = { this };
        final int nextSeed = Fingerprint.nextSeed();
        final int nextSeed2 = Fingerprint.nextSeed();
        final int nextSeed3 = Fingerprint.nextSeed();
        dispatch(-1364984812, 1364984812, nextSeed2, args, Fingerprint.nextSeed(), nextSeed3, nextSeed);
    }

    // Sets the window to full brightness.
    public final void enableKeepScreenOn() {
        final Object[] args = { this };
        final int nextSeed = Fingerprint.nextSeed();
        final int nextSeed2 = Fingerprint.nextSeed();
        final int nextSeed3 = Fingerprint.nextSeed();
        dispatch(1433156345, -1433156344, nextSeed2, args, Fingerprint.nextSeed(), nextSeed3, nextSeed);
    }

    private static Object setMaxBrightness(final Object[] args) {
        final WindowBrightness windowBrightness = (WindowBrightness) args[0];
        int state = phase;
        lastPhase = (((state | 0x23) << 1) - (state ^ 0x23)) % 128;
        // The attributes are changed and written back with setAttributes so the window applies
        // them. A screenBrightness of 1.0 is the top of its 0 to 1 range.
        final WindowManager.LayoutParams attributes = windowBrightness.window.getAttributes();
        attributes.screenBrightness = 1.0f;
        windowBrightness.window.setAttributes(attributes);
        // phase is written only in addKeepScreenOnFlag and stays odd from its start value of 1. So
        // step is even and the throw is skipped; for example 1 + 29 = 30. lastPhase ends even.
        int step = phase + 29;
        lastPhase = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object addKeepScreenOnFlag(final Object[] args) {
        final WindowBrightness windowBrightness = (WindowBrightness) args[0];
        int state = lastPhase;
        // Reduces to lastPhase + 57 mod 128. lastPhase is even (0 at start), so phase is odd, for
        // example 57.
        phase = (-2 - ~(((state | 0x3a) << 1) - (state ^ 0x3a))) % 128;
        // 128 is FLAG_KEEP_SCREEN_ON. addFlags ORs it in and leaves the other flags set.
        windowBrightness.window.addFlags(128);
        // An odd phase plus 99 is even, so nothing is thrown and lastPhase stays even: 57 + 99 =
        // 156, stored as 28.
        int step = phase + 99;
        lastPhase = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }
}
