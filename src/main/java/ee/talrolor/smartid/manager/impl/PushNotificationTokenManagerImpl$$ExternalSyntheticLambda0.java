/*
 * Runnable that holds a PushNotificationTokenManagerImpl and a string and, on run, hands both to a
 * static method of that manager after a parity check on a static counter.
 */
package ee.talrolor.smartid.manager.impl;

public final class PushNotificationTokenManagerImpl$$ExternalSyntheticLambda0 implements Runnable {
    private static int seed = 1;
    private static int state;
    public final PushNotificationTokenManagerImpl f$0;
    public final String f$1;

    public PushNotificationTokenManagerImpl$$ExternalSyntheticLambda0(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String str) {
        this.f$0 = pushNotificationTokenManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        // Counter-driven branch; the odd branch ends in a deliberate NullPointerException.
        int current = seed;
        // Xor plus doubled and equals seed + 0x47; seed is only read in this class and stays at 1,
        // giving 72, which is even.
        int sum = (current ^ 0x47) + ((current & 0x47) << 1);
        state = sum % 128;
        if (!(sum % 2 == 0)) {
            PushNotificationTokenManagerImpl.$r8$lambda$i_xqUqimIKM_MPt2ha3tpRUg_oA(this.f$0, this.f$1);
            throw null;
        }
        PushNotificationTokenManagerImpl.$r8$lambda$i_xqUqimIKM_MPt2ha3tpRUg_oA(this.f$0, this.f$1);
    }
}
