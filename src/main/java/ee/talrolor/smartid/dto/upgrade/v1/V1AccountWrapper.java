package ee.talrolor.smartid.dto.upgrade.v1;

import java.io.Serializable;

/**
 * Helper class that wraps an account UUID.
 */
public class V1AccountWrapper implements Serializable {
    private static final long serialVersionUID = -4372000559897568174L;

    // Internal state counters, updated on every call
    private static int branchCounter;
    /**
     * Both counters are static and shared by all instances, and serialization leaves them out.
     */
    private static int stepCounter = 1;

    private String accountUUID;

    /**
     * Sets account uuid
     *
     * @param accountUUID account UUID
     */
    public V1AccountWrapper(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("V1AccountWrapper{");
        stringBuilder.append("accountUUID='");
        int step = branchCounter + 37;
        stepCounter = step % 128;
        stringBuilder.append(accountUUID);
        // This works out to stepCounter + 105, so a branchCounter of 0 gives stepCounter 37 and then branchCounter
        // 14.
        int next = (stepCounter & 0x6a) + (stepCounter | 0x6a) - 1;
        branchCounter = next % 128;
        stringBuilder.append('\'');
        stringBuilder.append('}');
        int shared = branchCounter & 0x73;
        int mixed = ((branchCounter | 0x73) & ~shared) + (shared << 1);
        stepCounter = mixed % 128;
        String result = stringBuilder.toString();
        int last = branchCounter + 63 - 1;
        // last & ~0 is last and last | 0xffffffff is -1, so this is (branchCounter + 61) % 128. No counter
        // changes the returned text.
        stepCounter = ((last & ~0) + (last | 0xffffffff)) % 128;
        return result;
    }
}
