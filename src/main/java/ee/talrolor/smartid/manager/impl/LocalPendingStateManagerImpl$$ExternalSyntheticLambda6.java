/*
 * Runnable that carries a LocalPendingStateManagerImpl, a string and a NoSuchTseException, and
 * when run passes all three, in that order, to a static method on the manager class.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.NoSuchTseException;

public final /* synthetic */ class LocalPendingStateManagerImpl$$ExternalSyntheticLambda6 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int toggle = 1;
    private static int counter;
    public final /* synthetic */ LocalPendingStateManagerImpl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ NoSuchTseException f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$$ExternalSyntheticLambda6(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, NoSuchTseException noSuchTseException) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = noSuchTseException;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // counter is private and this class never assigns it, so it stays 0: next is 35, toggle
        // becomes 35 and parity is 1, which selects the else branch below.
        int next = counter + 35;
        toggle = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl impl = this.f$0;
        if (parity == 0) {
            // Both branches make the same call with the captured manager, string and exception.
            LocalPendingStateManagerImpl.$r8$lambda$RWvgwoXdEgzl0u_xzfRGYgLzS1A(impl, this.f$1, this.f$2);
            int i3 = 44 / 0;
        } else {
            LocalPendingStateManagerImpl.$r8$lambda$RWvgwoXdEgzl0u_xzfRGYgLzS1A(impl, this.f$1, this.f$2);
        }
    }
}
