package com.jallelor.sdk.core.extends_;

import android.content.Context;
import android.os.Bundle;

import com.jallelor.sdk.core.camera.Orientation2;

public final class ReverseLandscapeActivity extends ReadIdActivity {
    private static int primaryState = 1;
    private static int secondaryState;
    private Orientation2 orientation = Orientation2.REVERSE_LANDSCAPE;

    // Попутно обновляет статический счётчик
    @Override
    public final Orientation2 getNativeHandle() {
        int state = primaryState;
        int doubled = (state ^ 0x79 | state & 0x79) << 1;
        int negated = -(state & ~0x79 | ~state & 0x79);
        // doubled + negated reduces to primaryState + 0x79. primaryState is never written in this
        // class, so sum is always 1 + 121 = 122 and secondaryState is always 122.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        secondaryState = sum % 128;
        Orientation2 result = this.orientation;
        if (sum % 2 != 0) {
            throw new ArithmeticException();
        }
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
}
