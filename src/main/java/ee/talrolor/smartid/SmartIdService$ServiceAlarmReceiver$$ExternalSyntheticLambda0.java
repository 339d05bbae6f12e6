/*
 * Runnable that captures a SmartIdService.ServiceAlarmReceiver along with a Context and an Intent.
 * On run, it passes all three to ServiceAlarmReceiver.$r8$lambda$Lpo97vMkJD7om1FmzHP3CSU7gr8.
 */
package ee.talrolor.smartid;

import android.content.Context;
import android.content.Intent;

public final class SmartIdService$ServiceAlarmReceiver$$ExternalSyntheticLambda0 implements Runnable {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int evenCounter;
    private static int oddCounter = 1;
    public final SmartIdService.ServiceAlarmReceiver f$0;
    public final Context f$1;
    public final Intent f$2;

    public SmartIdService$ServiceAlarmReceiver$$ExternalSyntheticLambda0(SmartIdService.ServiceAlarmReceiver serviceAlarmReceiver, Context context, Intent intent) {
        this.f$0 = serviceAlarmReceiver;
        this.f$1 = context;
        this.f$2 = intent;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i1 = evenCounter + 5;
        oddCounter = i1 % 128;
        int i2 = i1 % 2;
        SmartIdService.ServiceAlarmReceiver.$r8$lambda$Lpo97vMkJD7om1FmzHP3CSU7gr8(this.f$0, this.f$1, this.f$2);
        // evenCounter is only read in this class and stays 0. So i3 is 111, which is odd, and the
        // run ends after the call without entering the branch.
        int i3 = evenCounter + 111;
        oddCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
