/*
 * Runnable that holds the manager and three strings and, on run, forwards them to a static method
 * of the manager. Two sums built from the static seed with bitwise identities are stored in state,
 * and the second one's parity picks the branch.
 */
package ee.talrolor.smartid.manager.impl;

public final class PushNotificationTokenManagerImpl$$ExternalSyntheticLambda3 implements Runnable {
    private static int state = 1;
    private static int seed;
    public final PushNotificationTokenManagerImpl f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;

    public PushNotificationTokenManagerImpl$$ExternalSyntheticLambda3(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String first, String second, String third) {
        this.f$0 = pushNotificationTokenManagerImpl;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = third;
    }

    @Override
    public final void run() {
        // Counter-driven branch; the even branch ends in a deliberate ArithmeticException.
        int current = seed;
        int doubled = (current ^ 9 | current & 9) << 1;
        int negated = -(~current & 9 | current & ~9);
        // Twice (seed | 9) minus (seed ^ 9) equals seed + 9, so with seed 0 this sets state to 9.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        state = sum % 128;
        int parity = sum % 2;
        PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl = this.f$0;
        String first = this.f$1;
        String second = this.f$2;
        int base = seed;
        int widened = (base & 0x20) + (base | 0x20);
        // widened is seed + 32, and ~x + 2x equals x - 1, so next is seed + 31, which is 31 and
        // odd with seed 0.
        int next = ~widened + ((widened & ~0) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            PushNotificationTokenManagerImpl.$r8$lambda$TYMzXwDjimfC_w4BdcD6Mqdo41M(pushNotificationTokenManagerImpl, first, second, this.f$3);
            int fault = 74 / 0;
            return;
        }
        PushNotificationTokenManagerImpl.$r8$lambda$TYMzXwDjimfC_w4BdcD6Mqdo41M(pushNotificationTokenManagerImpl, first, second, this.f$3);
    }
}
