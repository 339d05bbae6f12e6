/*
 * Runnable that holds the manager, a string and a GetPushNotificationTokenResp and, on run, passes
 * all three to a static method of the manager; a static counter's parity picks which of two
 * branches makes that call.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetPushNotificationTokenResp;

public final class PushNotificationTokenManagerImpl$$ExternalSyntheticLambda1 implements Runnable {
    private static int seed;
    private static int state = 1;
    public final PushNotificationTokenManagerImpl f$0;
    public final String f$1;
    public final GetPushNotificationTokenResp f$2;

    public PushNotificationTokenManagerImpl$$ExternalSyntheticLambda1(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String str, GetPushNotificationTokenResp getPushNotificationTokenResp) {
        this.f$0 = pushNotificationTokenManagerImpl;
        this.f$1 = str;
        this.f$2 = getPushNotificationTokenResp;
    }

    @Override
    public final void run() {
        // Counter-driven branch; the even branch ends in a deliberate ArithmeticException.
        int current = seed;
        // The first operand is seed xor 0x31, so the sum is seed + 49; seed is never written here
        // and starts at 0, giving 49, which is odd.
        int sum = (current & ~0x31 | ~current & 0x31) + ((current & 0x31) << 1);
        state = sum % 128;
        if (sum % 2 == 0) {
            PushNotificationTokenManagerImpl.$r8$lambda$lJI4JKQGR5hRZVCS_55lPVWu2Zg(this.f$0, this.f$1, this.f$2);
            int fault = 32 / 0;
            return;
        }
        PushNotificationTokenManagerImpl.$r8$lambda$lJI4JKQGR5hRZVCS_55lPVWu2Zg(this.f$0, this.f$1, this.f$2);
    }
}
