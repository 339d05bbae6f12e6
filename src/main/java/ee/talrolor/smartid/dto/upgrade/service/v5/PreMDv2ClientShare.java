/*
 * Carries a client key share string and its key size, and declares no constructor or setters. The
 * getters and toString step two static counters shared by all instances, whose parity decides
 * whether a call returns or throws. PreMDv2Key holds one of these as d1Prime.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public final class PreMDv2ClientShare implements Serializable {

    private static final long serialVersionUID = -3129596564388722283L;
    private String keyShare;
    private int keySize;

    /**
     * Both branches read the same field. With clientRetryTicks 1, step is 2, so the even branch
     * returns it and clientRetryTicks becomes (2 + 125) % 128 = 127.
     */
    public final String getKeyShare() {
        String str;
        int step = clientRetryTicks + 1;
        int ticks = step % 128;
        clientCheckTicks = ticks;
        if (step % 2 != 0) {
            str = keyShare;
            int i = 87 / 0;
        } else {
            str = keyShare;
        }
        ticks += 125;
        clientRetryTicks = ticks % 128;
        return str;
    }

    /**
     * From clientCheckTicks 0, step is 55, which is odd, so keySize is returned.
     */
    public final int getKeySize() {
        int step = clientCheckTicks + 55;
        clientRetryTicks = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return keySize;
    }

    @Override
    public final String toString() {
        String sb = "PreMDv2ClientShare{keyShare='" +
                keyShare +
                "', keySize=" +
                keySize +
                '}';
        int step = clientCheckTicks + 113;
        clientRetryTicks = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sb;
    }

    // counters stepped by every accessor; their parity selects the trap branches
    private static int clientRetryTicks = 1;
    private static int clientCheckTicks = 0;
}
