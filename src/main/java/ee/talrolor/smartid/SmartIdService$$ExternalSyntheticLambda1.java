/*
 * SystemEventListener that forwards each system error event, meaning its String and its TseError,
 * together with the stored SmartIdService to
 * SmartIdService.$r8$lambda$jSleUfBUT25AdqymFXgWP0RmS30.
 */
package ee.talrolor.smartid;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.listener.SystemEventListener;

public final class SmartIdService$$ExternalSyntheticLambda1 implements SystemEventListener {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int evenCounter;
    private static int oddCounter = 1;
    public final SmartIdService f$0;

    @Override
    public final void onSystemErrorEvent(String str, TseError tseError) {
        int i = 2 % 2;
        int i1 = evenCounter + 61;
        oddCounter = i1 % 128;
        int i2 = i1 % 2;
        SmartIdService.$r8$lambda$jSleUfBUT25AdqymFXgWP0RmS30(this.f$0, str, tseError);
        // evenCounter stays 0 in this class, so i3 is 35, which is odd. The branch is not entered
        // and the method returns after forwarding.
        int i3 = evenCounter + 35;
        oddCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 95 / 0;
        }
    }

    public SmartIdService$$ExternalSyntheticLambda1(SmartIdService smartIdService) {
        this.f$0 = smartIdService;
    }
}
