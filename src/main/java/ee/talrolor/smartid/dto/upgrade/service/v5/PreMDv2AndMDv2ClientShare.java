/*
 * Carries a client key share string and its key size, both set once through the constructor since
 * there are no setters. The getters step two static counters shared by every instance and,
 * depending on their parity, either return the value or throw; toString only steps the counters.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public final class PreMDv2AndMDv2ClientShare implements Serializable {

    private static final long serialVersionUID = -3129596564388722283L;
    private String keyShare;
    private int keySize;

    public PreMDv2AndMDv2ClientShare(String keyShare, int keySize) {
        this.keyShare = keyShare;
        this.keySize = keySize;
    }

    /**
     * From shareCheckTicks 0, step is 97, which is odd, so the share is returned and
     * shareCheckTicks becomes (97 + 73) % 128 = 42.
     */
    public final String getKeyShare() {
        int step = shareCheckTicks + 97;
        int ticks = step % 128;
        shareRetryTicks = ticks;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = keyShare;
        ticks += 73;
        shareCheckTicks = ticks % 128;
        return str;
    }

    /**
     * From shareCheckTicks 0, shareRetryTicks becomes 101 and after is 180, which is even, so the
     * size is returned and shareCheckTicks ends at 52.
     */
    public final int getKeySize() {
        int step = shareCheckTicks + 101;
        shareRetryTicks = step % 128;
        int i = keySize;
        int after = shareRetryTicks + 79;
        shareCheckTicks = after % 128;
        if (after % 2 != 0) {
            int trap = 6 / 0;
        }
        return i;
    }

    @Override
    public final String toString() {
        String sb = "PreMDv2ClientShare{keyShare='" +
                keyShare +
                "', keySize=" +
                keySize +
                '}';
        // toString has no parity test; it only moves shareCheckTicks.
        shareCheckTicks = (shareRetryTicks + 73) % 128;
        return sb;
    }

    // counters stepped by every accessor; their parity selects the trap branches
    private static int shareRetryTicks = 1;
    private static int shareCheckTicks = 0;
}
