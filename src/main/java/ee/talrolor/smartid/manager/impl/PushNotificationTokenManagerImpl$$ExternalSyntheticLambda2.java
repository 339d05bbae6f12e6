/*
 * Runnable that holds the manager and three strings and, on run, passes them to a static method of
 * the manager. Two sums taken from the static seed choose branches by parity; seed is only read
 * here, so each run sees the same values.
 */
package ee.talrolor.smartid.manager.impl;

public final class PushNotificationTokenManagerImpl$$ExternalSyntheticLambda2 implements Runnable {
    private static int seed;
    private static int state = 1;
    public final PushNotificationTokenManagerImpl f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;

    public PushNotificationTokenManagerImpl$$ExternalSyntheticLambda2(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String first, String second, String third) {
        this.f$0 = pushNotificationTokenManagerImpl;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = third;
    }

    @Override
    public final void run() {
        // Counter-driven branches; the even branches end in deliberate runtime exceptions.
        int sum = seed + 69;
        state = sum % 128;
        int parity = sum % 2;
        PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl = this.f$0;
        String first = this.f$1;
        String second = this.f$2;
        // seed + 6 - 0 - 1 is seed + 5, which is 5 with seed at 0, so state becomes 5 and the odd
        // branch makes the call.
        int next = seed + 6 - 0 - 1;
        state = next % 128;
        if (next % 2 == 0) {
            PushNotificationTokenManagerImpl.$r8$lambda$D6lzYAgmzPOqDnN8SoCdx01hDHs(pushNotificationTokenManagerImpl, first, second, this.f$3);
            throw null;
        } else {
            PushNotificationTokenManagerImpl.$r8$lambda$D6lzYAgmzPOqDnN8SoCdx01hDHs(pushNotificationTokenManagerImpl, first, second, this.f$3);
        }
        // seed + 29 gives 29, which is odd, so the even branch is skipped.
        int tail = seed + 30 - 1;
        state = tail % 128;
        if (tail % 2 == 0) {
            int fault = 46 / 0;
        }
    }
}
