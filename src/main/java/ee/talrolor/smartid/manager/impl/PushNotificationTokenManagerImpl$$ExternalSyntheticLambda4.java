/*
 * Runnable that holds the manager and three strings and forwards them, on run, to a static method
 * of the manager. It also writes seed back, so each run starts from the last run's result.
 */
package ee.talrolor.smartid.manager.impl;

public final class PushNotificationTokenManagerImpl$$ExternalSyntheticLambda4 implements Runnable {
    private static int state;
    private static int seed = 1;
    public final PushNotificationTokenManagerImpl f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;

    public PushNotificationTokenManagerImpl$$ExternalSyntheticLambda4(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String first, String second, String third) {
        this.f$0 = pushNotificationTokenManagerImpl;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = third;
    }

    @Override
    public final void run() {
        // Counter-driven branch; the even branch ends in a deliberate NullPointerException.
        int current = seed;
        // Reduces to seed + 17, since ~-x is x - 1; from the initial seed 1 it stores 18 in state.
        int sum = ((current ^ 0x11 | current & 0x11) << 1) - ~-(~current & 0x11 | current & ~0x11) - 1;
        state = sum % 128;
        int parity = sum % 2;
        PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl = this.f$0;
        String first = this.f$1;
        String second = this.f$2;
        String third = this.f$3;
        int base = state;
        int mixed = base ^ 0x33;
        int doubled = (base & 0x33 | mixed) << 1;
        int negated = -mixed;
        // Adds by xor plus carries, giving state + 51, so 18 becomes 69; next is old seed + 68,
        // and a non-negative value below 128 keeps its parity under % 128, so seed stays odd.
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        seed = next % 128;
        if (next % 2 == 0) {
            PushNotificationTokenManagerImpl.$r8$lambda$bvWYvJI8HJWpktjfBTv4wkxeeV0(pushNotificationTokenManagerImpl, first, second, third);
            throw null;
        }
        PushNotificationTokenManagerImpl.$r8$lambda$bvWYvJI8HJWpktjfBTv4wkxeeV0(pushNotificationTokenManagerImpl, first, second, third);
    }
}
