/*
 * Counts calls in a per-instance AtomicInteger and compares that count against a limit fixed at
 * construction. Both public methods wrap the instance in a one-element array and pass it to check,
 * along with two constants and four Source2.sampleMemory values. check folds every argument into
 * one integer and routes the call to incrementCounter or isLimitReached. The static cursor and
 * lastResult are shared by all instances and are rewritten by the helpers on each call without
 * locking; each holds a value taken mod 128.
 */
package com.jallelor.sdk.core.collection;

import java.util.concurrent.atomic.AtomicInteger;

import com.jallelor.sdk.core.frame.Outcome2.Source2;

public final class RateLimiter {
    private static int cursor = 1;
    private static int lastResult;
    /**
     * Starts at zero and is only ever incremented, so the count never goes down during the
     * object's life.
     */
    private final AtomicInteger counter;
    private final int limit;

    // Opaque predicate: the constant arguments select the increment or the limit check.
    public static Object check(int i, int i1, int i2, int i3, int i4, Object[] args, int i5) {
        int i6 = ~i;
        int i7 = ~i4;
        int i8 = ~(i6 | i7) | ~(i6 | i3);
        int i9 = ~i3;
        int i10 = ~(i4 | (i9 | i)) | i8;
        int i11 = ~(i7 | i9);
        int i12 = i3 + i + i1 + -1228711472 * i5 + -141981132 * i2;
        int i13 = i12 * i12;
        int i14 = -646461497 * i3 - 273503129 + -646460521 * i + i10 * 488 + i8 * -976 + i11 * 488 + -646461009 * i1
                + 1623110960 * i5 + -2035004020 * i2 + 33882112 * i13;
        if (i3 * -639131287 - 2072313856 + i * 1118068377 + i10 * -1268883816 + i8 * -1757199664 + i11 * -1268883816
                + i1 * -1908015104 + i5 * -287309824 + i2 * -1573388288 + i13 * -2138374144 + i14 * i14 * -1051394048
                != 1) {
            return incrementCounter(args);
        }
        return isLimitReached(args);
    }

    /**
     * A limit of zero or below counts as reached at once, because the count starts at 0 and
     * isLimitReached tests count >= limit.
     */
    public RateLimiter(int i) {
        this.limit = i;
        this.counter = new AtomicInteger();
    }

    private static Object incrementCounter(Object[] args) {
        RateLimiter limiter = (RateLimiter) args[0];
        int i = lastResult;
        int i1 = i & 0x2f;
        int i2 = i ^ 0x2f | i1;
        // i1 + i2 equals (i & 0x2f) + (i | 0x2f), which is i + 47. With lastResult still 0 this
        // gives 47, so cursor becomes 47 and the odd branch returns null.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            limiter.counter.incrementAndGet();
            throw null;
        }
        // The counter is incremented on both parity branches, so every routed call adds exactly
        // one.
        limiter.counter.incrementAndGet();
        return null;
    }

    private static Object isLimitReached(Object[] args) {
        RateLimiter limiter = (RateLimiter) args[0];
        int i = cursor;
        // Works out to cursor + 77. With cursor 1 this is 78, which is stored in lastResult and,
        // being even, lets the comparison run.
        int i1 = ((i | 0x4e) << 1) - (i ^ 0x4e) - 1;
        lastResult = i1 % 128;
        int get = limiter.counter.get();
        int i2 = limiter.limit;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        // At or past the limit this returns TRUE: with limit 3, a count of 3 returns TRUE and a
        // count of 2 returns FALSE.
        if (get >= i2) {
            int i3 = cursor;
            int i4 = i3 & 0x5b;
            lastResult = (i4 + (i3 ^ 0x5b | i4)) % 128;
            int i5 = i3 & ~0x6b | ~i3 & 0x6b;
            int i6 = (i3 & 0x6b) << 1;
            lastResult = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
            return Boolean.TRUE;
        }
        int i3 = cursor;
        int i4 = (i3 ^ 0x4b | i3 & 0x4b) << 1;
        int i5 = -(i3 & ~0x4b | ~i3 & 0x4b);
        // i4 + i5 works out to cursor + 75, for example 76 when cursor is 1, which is even and
        // returns FALSE.
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        lastResult = i6 % 128;
        if (i6 % 2 != 0) {
            throw new ArithmeticException();
        }
        return Boolean.FALSE;
    }

    public final boolean isUnderLimit() {
        Object[] args = {this};
        int i = Source2.sampleMemory();
        int i1 = Source2.sampleMemory();
        int i2 = Source2.sampleMemory();
        return (Boolean) check(1350410543, i1, Source2.sampleMemory(), -1350410542, i, args, i2);
    }

    public final void acquire() {
        Object[] args = {this};
        int i = Source2.sampleMemory();
        int i1 = Source2.sampleMemory();
        int i2 = Source2.sampleMemory();
        check(-1672724421, i1, Source2.sampleMemory(), 1672724421, i, args, i2);
    }
}
