package com.jallelor.sdk.core.extends_;

import android.content.Context;
import android.os.Bundle;

import com.jallelor.sdk.core.camera.Orientation2;

public final class ReversePortraitActivity extends ReadIdActivity {
    private static int primaryState = 1;
    private static int secondaryState;
    private Orientation2 orientation = Orientation2.REVERSE_PORTRAIT;

    // Попутно обновляет статические счётчики
    @Override
    public final Orientation2 getNativeHandle() {
        // Both updates reduce to additions: state = (secondaryState + 27) % 128, then
        // secondaryState = (state + 0x6b) % 128. Starting from 0 this gives 27, then 6. The
        // returned orientation does not depend on either.
        int state = (secondaryState + 27) % 128;
        primaryState = state;
        Orientation2 result = this.orientation;
        int masked = state & 0x6b;
        int left = (state ^ 0x6b | masked) << 1;
        int right = -((state | 0x6b) & ~masked);
        secondaryState = ((left ^ right) + ((right & left) << 1)) % 128;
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
