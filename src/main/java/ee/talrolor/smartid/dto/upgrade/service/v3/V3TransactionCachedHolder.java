/*
 * Pairs a PreV3AndV3Transaction with the epoch-millisecond time at which the holder was built, and
 * serializes both together. toString nests the transaction's own toString output inside its own.
 */
package ee.talrolor.smartid.dto.upgrade.service.v3;

import java.io.Serializable;

public class V3TransactionCachedHolder implements Serializable {
    /**
     * The field initializer runs before the constructor body, so the timestamp is fixed at
     * construction and never changes afterwards.
     */
    private long createdAt = System.currentTimeMillis();
    private static final long serialVersionUID = -6504668135783707044L;
    private PreV3AndV3Transaction transaction;
    private static int branchCounter = 0;
    private static int branchSeed = 1;

    public V3TransactionCachedHolder(PreV3AndV3Transaction preV3AndV3Transaction) {
        this.transaction = preV3AndV3Transaction;
    }

    @Override // java.lang.Object
    public String toString() {
        int i = 2 % 2;
        // A null transaction prints as transaction=null.
        String str = "V3TransactionCachedHolder{createdAt=" + this.createdAt + ", transaction=" + this.transaction + '}';
        int i2 = branchSeed + 33;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }
}
