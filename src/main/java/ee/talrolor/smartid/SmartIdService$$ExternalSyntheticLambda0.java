/*
 * Runnable that stores a SmartIdService and a SmartIdError. When run, it passes both to
 * SmartIdService.$r8$lambda$zuHyzYwPv_GBVwrSAbieHog4uJ8.
 */
package ee.talrolor.smartid;

import ee.talrolor.smartid.dto.SmartIdError;

public final class SmartIdService$$ExternalSyntheticLambda0 implements Runnable {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int oddCounter = 1;
    private static int evenCounter;
    public final SmartIdService f$0;
    public final SmartIdError f$1;

    @Override
    public final void run() {
        int i = 2 % 2;
        // evenCounter is never written in this class, so i1 is 91 and i2 is 1. The branch that
        // calls and then throws is skipped, and the plain call at the end runs.
        int i1 = evenCounter + 91;
        oddCounter = i1 % 128;
        int i2 = i1 % 2;
        SmartIdService service = this.f$0;
        if (i2 == 0) {
            SmartIdService.$r8$lambda$zuHyzYwPv_GBVwrSAbieHog4uJ8(service, this.f$1);
            ((Object) null).hashCode();
            throw null;
        }
        SmartIdService.$r8$lambda$zuHyzYwPv_GBVwrSAbieHog4uJ8(service, this.f$1);
    }

    public SmartIdService$$ExternalSyntheticLambda0(SmartIdService smartIdService, SmartIdError smartIdError) {
        this.f$0 = smartIdService;
        this.f$1 = smartIdError;
    }
}
