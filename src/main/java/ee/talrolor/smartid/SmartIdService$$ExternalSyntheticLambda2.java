/*
 * Runnable that captures a SmartIdService, a String, a SmartIdError and a raw List at
 * construction. When run, it hands all four, in that order, to
 * SmartIdService.$r8$lambda$yK9wQmTXotHs9eEXD0B3P_JyySI.
 */
package ee.talrolor.smartid;

import ee.talrolor.smartid.dto.SmartIdError;

import java.util.List;

public final class SmartIdService$$ExternalSyntheticLambda2 implements Runnable {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int oddCounter = 1;
    private static int evenCounter;
    public final SmartIdService f$0;
    public final String f$1;
    public final SmartIdError f$2;
    /**
     * This is a raw List, so the element type is not checked here and whatever the creator passed
     * is forwarded unchanged.
     */
    public final List f$3;

    public SmartIdService$$ExternalSyntheticLambda2(SmartIdService smartIdService, String str, SmartIdError smartIdError, List list) {
        this.f$0 = smartIdService;
        this.f$1 = str;
        this.f$2 = smartIdError;
        this.f$3 = list;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // oddCounter is never written in this class and stays 1. That makes i1 84 and i2 0, so the
        // branch is skipped and the single call at the end runs.
        int i1 = oddCounter + 83;
        evenCounter = i1 % 128;
        int i2 = i1 % 2;
        SmartIdService service = this.f$0;
        if (i2 != 0) {
            SmartIdService.$r8$lambda$yK9wQmTXotHs9eEXD0B3P_JyySI(service, this.f$1, this.f$2, this.f$3);
            throw null;
        }
        SmartIdService.$r8$lambda$yK9wQmTXotHs9eEXD0B3P_JyySI(service, this.f$1, this.f$2, this.f$3);
    }
}
