/*
 * Serializable holder of one account UUID string, exposed by a getter and by toString. Both
 * methods also update two shared static counters that choose branches: toString's counter decides
 * the character written after the UUID.
 */
package ee.talrolor.smartid.dto.upgrade.v1;

import java.io.Serializable;

/**
 * Holds information about an account before v1
 */
public class PreV1Account implements Serializable {
    private static final long serialVersionUID = 1854380050311250511L;

    // Internal state counters, updated on every call
    private static int counter = 1;
    private static int branchCounter;

    private String accountUUID;

    /**
     * Account UUID
     *
     * @return Account UUID
     */
    public String getAccountUUID() {
        String result;
        int shared = (counter & 0x61);
        // This works out to (counter + 97) % 128, but the next assignment to branchCounter
        // replaces it before it is read.
        branchCounter = (((counter | 0x61) & ~shared) - (~(shared << 1)) - 1) % 128;
        result = accountUUID;
        int sharedLow = (counter & 7);
        // This is counter + 7, so the starting counter of 1 gives 8, which is even and selects 63.
        branchCounter = (sharedLow + (counter ^ 7 | sharedLow)) % 128;
        int branch;
        if ((branchCounter % 2) != 0) {
            branch = 47;
        } else {
            branch = 63;
        }
        if (branch != 63) {
            // Throws a NullPointerException
            int length = ((Object[]) null).length;
            return result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder data = new StringBuilder();
        data.append("PreV1Account{");
        data.append("accountUUID='");
        String result;
        int branch;
        int shared = (branchCounter & 0x5b);
        int unshared = ((branchCounter | 0x5b) & ~shared);
        int carry = shared << 1;
        // This sum is branchCounter + 91, so the first call after load sets counter to 91.
        int sum = (unshared ^ carry) + ((unshared & carry) << 1);
        counter = sum % 128;
        // An odd counter, such as 91, closes the UUID with a quote; an even one appends '+'
        // instead.
        if ((counter % 2) == 0) {
            branch = 38;
        } else {
            branch = 5;
        }
        if (branch != 38) {
            data.append(accountUUID);
            data.append('\'');
        } else {
            data.append(accountUUID);
            data.append('+');
        }
        data.append('}');
        result = data.toString();
        int sharedHigh = (counter & 0x77);
        // This is counter + 119, so a counter of 91 leaves branchCounter at 82.
        branchCounter = ((~sharedHigh & (counter | 0x77)) + (sharedHigh << 1)) % 128;
        return result;
    }
}
