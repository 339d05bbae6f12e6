/*
 * Acts as a capture-result check that reads its pending capture state and returns false for every
 * result. Below API level 35 it returns before it reads the enabled flag.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

public final class StackingTest implements CaptureResultMonitor.ResultCheck {
    public final PendingCaptureState state;

    @Override
    public final boolean test(TotalCaptureResult totalCaptureResult) {
        PendingCaptureState state = this.state;
        CallbackFuture.Completer<Void> completer = state.completer;
        if (Build.VERSION.SDK_INT < 35) {
            return false;
        }
        boolean enabled = state.enabled;
        return false;
    }

    public StackingTest(PendingCaptureState state) {
        this.state = state;
    }
}
