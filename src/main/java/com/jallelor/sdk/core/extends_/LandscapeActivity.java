package com.jallelor.sdk.core.extends_;

import android.content.Context;
import android.os.Bundle;

import com.jallelor.sdk.core.camera.Orientation2;

public final class LandscapeActivity extends ReadIdActivity {
    private static int primaryState = 1;
    private static int secondaryState;
    private Orientation2 orientation = Orientation2.LANDSCAPE;

    // Попутно обновляет статические счётчики
    @Override
    public final Orientation2 getNativeHandle() {
        int state = primaryState;
        int masked = state & 0x5b;
        // (s & k) + (s | k) equals s + k, so sum is primaryState + 0x5b, which is 92 from the
        // initial 1. The later update likewise reduces to (next + 0x35) % 128, giving 17.
        int sum = masked + (state ^ 0x5b | masked);
        int next = sum % 128;
        secondaryState = next;
        if (sum % 2 != 0) {
            throw null;
        }
        Orientation2 result = this.orientation;
        primaryState = ((next & 0x35) - ~(next | 0x35) - 1) % 128;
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
