/*
 * Runnable that captures a LocalPendingStateManagerImpl$1$1 listener, a pending key and a
 * TseError, and when run passes them to that listener's static bridge, which runs its
 * dispatchFailure.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.TseError;

public final /* synthetic */ class LocalPendingStateManagerImpl$1$1$$ExternalSyntheticLambda0 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int toggle = 1;
    private static int counter;
    public final /* synthetic */ LocalPendingStateManagerImpl$1$1 f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ TseError f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$1$1$$ExternalSyntheticLambda0(LocalPendingStateManagerImpl$1$1 localPendingStateManagerImpl$1$1, String str, TseError tseError) {
        this.f$0 = localPendingStateManagerImpl$1$1;
        this.f$1 = str;
        this.f$2 = tseError;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // This class writes only toggle, so counter stays 0: next is 31, which is odd, and the if
        // block is skipped.
        int next = counter + 31;
        toggle = next % 128;
        if (next % 2 == 0) {
            LocalPendingStateManagerImpl$1$1.$r8$lambda$3D9Slb0cXjVrZHCwVOBxH5UlqLE(this.f$0, this.f$1, this.f$2);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl$1$1.$r8$lambda$3D9Slb0cXjVrZHCwVOBxH5UlqLE(this.f$0, this.f$1, this.f$2);
        // After the call, toggle is set from counter again: with counter at 0, next2 is 77 and
        // toggle becomes 77.
        int next2 = counter + 77;
        toggle = next2 % 128;
        int parity = next2 % 2;
    }
}
