/*
 * Holds a LocalPendingStateManagerImpl, two strings and a ServiceListener. Running it hands all
 * four, in field order f$0 to f$3, to the manager's static $r8$lambda$TPb8EmYsjmvEcDPJyY4y3SFTQI4.
 * The two static counters are shared by every instance, and they decide which of the two call
 * sites runs.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.ServiceListener;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda0 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient = 0;
    public final String f$1;
    public final String f$2;
    public final ServiceListener f$3;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda0(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, String str2, ServiceListener serviceListener) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = serviceListener;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = NetworkBridge + 87;
        SyncClient = i2 % 128;
        // From NetworkBridge 1 the sum is 88, and on the next run it is 65 + 87 = 152. Both sums
        // are even, so the call further down is the one made.
        if (i2 % 2 != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$TPb8EmYsjmvEcDPJyY4y3SFTQI4(this.f$0, this.f$1, this.f$2, this.f$3);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$TPb8EmYsjmvEcDPJyY4y3SFTQI4(this.f$0, this.f$1, this.f$2, this.f$3);
        int i4 = SyncClient + 105;
        NetworkBridge = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 85 / 0;
        }
    }
}
