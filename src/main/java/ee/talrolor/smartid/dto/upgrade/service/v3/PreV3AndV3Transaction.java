/*
 * Serializable record of one transaction: the account and transaction UUIDs, relying-party name,
 * transaction type and source, hash and hash type, display text and a long ttlSec. The getter
 * shown returns the transaction UUID. toString renders every field. Each call also rewrites one of
 * two static counters that all instances share, keeping it within 0..127 through modulo 128.
 */
package ee.talrolor.smartid.dto.upgrade.service.v3;

import java.io.Serializable;

public class PreV3AndV3Transaction implements Serializable {
    private String accountUUID;

    public String getTransactionUUID() {
        int i = 2 % 2;
        // Derives branchSeed from the other counter, e.g. branchCounter 0 gives (0 + 79) % 128 =
        // 79.
        int i2 = branchCounter + 79;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        String str = this.transactionUUID;
        if (i3 == 0) {
            int i4 = 17 / 0;
        }
        return str;
    }

    private String transactionUUID;
    private String rpName;
    /**
     * Static, so the value is shared by every instance and thread rather than held per object.
     */
    private static int branchSeed = 1;
    private static final long serialVersionUID = 4849228273611060012L;
    private String transactionType;
    private String transactionSource;
    private String hash;
    private String hashType;
    private String displayText;
    /**
     * The only non-String field; toString prints it bare, while every String field is wrapped in
     * single quotes.
     */
    private long ttlSec;
    private static int branchCounter;

    @Override // java.lang.Object
    public String toString() {
        int i = 2 % 2;
        // A null String field prints as 'null' inside the quotes, because string concatenation
        // turns null into the text null.
        String str = "PreV3AndV3Transaction{accountUUID='" + this.accountUUID + "', transactionUUID='" + this.transactionUUID + "', rpName='" + this.rpName + "', transactionType='" + this.transactionType + "', transactionSource='" + this.transactionSource + "', hash='" + this.hash + "', hashType='" + this.hashType + "', displayText='" + this.displayText + "', ttlSec=" + this.ttlSec + '}';
        int i2 = branchSeed + 37;
        // Derives branchCounter from branchSeed, e.g. branchSeed 1 gives (1 + 37) % 128 = 38.
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }
}
