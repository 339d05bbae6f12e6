/*
 * Holds one mutable flag that starts false and can only be set to true. refresh and isActive each
 * put the instance into an argument array and call dispatch with a fixed key pair and four seeds
 * from JalleLor.Internal.SeedSource. When the selector expression equals 1, dispatch calls
 * activate; otherwise it returns the flag. Both paths rewrite the two static counters.
 */
package com.jallelor.sdk.core.checkpoint;

import com.jallelor.sdk.api.JalleLor;

public final class ReadyFlag {
    /**
     * Defaults to false; only activate writes it, and no code sets it back.
     */
    private boolean ready;

    // Counters kept in step by every member; their parity guards the throw path.
    private static int primaryCounter = 1;
    private static int secondaryCounter;

    // Reads the flag unless key and keyOffset select activation; the noise values only enter terms that cancel out.
    public static Object dispatch(int key, int keyOffset, int noise1, int noise2, int noise3, int noise4, Object[] args) {
        int notKeyOffset = ~keyOffset;
        int termA = ~(notKeyOffset | key);
        int termB = ~(notKeyOffset | noise1) | termA | ~(key | noise1);
        int termC = ~(~key | keyOffset) | ~(keyOffset | noise1);
        int termD = ~(~noise1 | notKeyOffset) | termA;
        int sum = keyOffset + key + noise4 + 1821889583 * noise3 + -349070011 * noise2;
        int sumSquared = sum * sum;
        int mix = 921699331 * keyOffset + 387174459 + 921699517 * key + termB * 62 + termC * -62 + termD * 62
                + 921699455 * noise4 + 347275089 * noise3 + 1925323067 * noise2 + 94371840 * sumSquared;
        if (keyOffset * 575745661 + 325058560 + key * 1920428227 + termB * 448227522 + termC * -448227522
                + termD * 448227522 + noise4 * 1472200704 + noise3 * 473956352 + noise2 * 1723858944
                + sumSquared * -1436549120 + mix * mix * -174063616 != 1) {
            ReadyFlag flag = (ReadyFlag) args[0];
            int state = primaryCounter;
            // next is primaryCounter + 77 and primaryCounter becomes next + 17.
            int next = ((state & 0x4d) + (state | 0x4d)) % 128;
            secondaryCounter = next;
            boolean value = flag.ready;
            primaryCounter = ((next ^ 0x11) + ((next & 0x11) << 1)) % 128;
            return value;
        }
        return activate(args);
    }

    private static Object activate(Object[] args) {
        ReadyFlag flag = (ReadyFlag) args[0];
        int state = primaryCounter;
        // next is primaryCounter + 59, and sum below is next + 123. The flag is set before the
        // parity check, so even a call that throws leaves ready true; from primaryCounter 1, next
        // is 60 and sum is 183, which is odd, so null is returned.
        int next = (((state ^ 0x3b | state & 0x3b) << 1) - ~-(state & ~0x3b | ~state & 0x3b) - 1) % 128;
        secondaryCounter = next;
        flag.ready = true;
        int overlap = next & 0x7b;
        int rest = (next | 0x7b) & ~overlap;
        int doubled = overlap << 1;
        int sum = (rest & doubled) + (doubled | rest);
        primaryCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final void refresh() {
        Object[] args = {this};
        int firstSeed = JalleLor.Internal.SeedSource.nextSeed();
        int secondSeed = JalleLor.Internal.SeedSource.nextSeed();
        int thirdSeed = JalleLor.Internal.SeedSource.nextSeed();
        // The result of dispatch is discarded; only the side effect on the flag matters.
        dispatch(1369781777, -1369781776, firstSeed, JalleLor.Internal.SeedSource.nextSeed(), thirdSeed, secondSeed, args);
    }

    public final boolean isActive() {
        Object[] args = {this};
        int firstSeed = JalleLor.Internal.SeedSource.nextSeed();
        int secondSeed = JalleLor.Internal.SeedSource.nextSeed();
        int thirdSeed = JalleLor.Internal.SeedSource.nextSeed();
        return (Boolean) dispatch(-860919520, 860919520, firstSeed, JalleLor.Internal.SeedSource.nextSeed(), thirdSeed,
                secondSeed, args);
    }
}
