/*
 * Provides empty bodies for every Animator.AnimatorListener callback, so subclasses override only
 * the ones they need. Each callback only advances the shared static counters. onAnimationEnd,
 * onAnimationRepeat and the one-argument onAnimationStart throw when their parity test fails.
 */
package com.jallelor.sdk.core.overlay;

import android.animation.Animator;

public abstract class AnimationListenerAdapter implements Animator.AnimatorListener {
    // Counters stepped on every callback; their parity is checked below
    private static int stateCursor = 1;
    private static int stateMark = 0;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator, boolean isReverse) {
        int i = stateMark;
        // This is stateMark + 5, and there is no parity check, so this overload never throws.
        stateCursor = ((i & 5) + (i | 5)) % 128;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i = stateMark;
        // This is stateMark + 47. An even result throws, so stateMark 0 gives 47 and returns
        // normally.
        int i2 = ((i | 47) << 1) - (i ^ 47);
        stateCursor = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i = stateCursor;
        int i2 = i & 21;
        // 2 × (i | 21) − (i ^ 21) equals i + 21. An odd result throws, so stateCursor 1 gives 22
        // and passes.
        int i3 = ((i ^ 21 | i2) << 1) - ((i | 21) & ~i2);
        stateMark = i3 % 128;
        if (i3 % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int i = stateCursor;
        // (i & 13) − ~(i | 13) − 1 equals i + 13.
        stateMark = ((i & 13) - ~(i | 13) - 1) % 128;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        int i = stateCursor;
        int i2 = i & ~75 | ~i & 75;
        int i3 = (i & 75) << 1;
        // i2 is the XOR and i3 is twice the AND, so the result is i + 75. For example, stateCursor
        // 1 gives 76, which is even and does not throw.
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateMark = i4 % 128;
        if (i4 % 2 != 0) {
            throw new ArithmeticException();
        }
    }
}
