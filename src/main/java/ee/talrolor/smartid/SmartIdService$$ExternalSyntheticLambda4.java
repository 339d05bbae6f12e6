/*
 * Runnable that passes its stored SmartIdService and String to
 * SmartIdService.$r8$lambda$S5U8AS9P7t9fSx3_yojI1LlYaWw when run.
 */
package ee.talrolor.smartid;

public final class SmartIdService$$ExternalSyntheticLambda4 implements Runnable {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int oddCounter = 1;
    private static int evenCounter;
    public final SmartIdService f$0;
    public final String f$1;

    @Override
    public final void run() {
        int guard = 2 % 2;
        // Both counters change here. Starting from evenCounter 0, the first run sets oddCounter to
        // 49 and then evenCounter to 88. Adding 49 and then 39 keeps evenCounter even, so i2 % 2
        // is 0 and the branch is skipped.
        int i = evenCounter + 49;
        oddCounter = i % 128;
        int i1 = i % 2;
        SmartIdService.$r8$lambda$S5U8AS9P7t9fSx3_yojI1LlYaWw(this.f$0, this.f$1);
        int i2 = oddCounter + 39;
        evenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public SmartIdService$$ExternalSyntheticLambda4(SmartIdService smartIdService, String str) {
        this.f$0 = smartIdService;
        this.f$1 = str;
    }
}
