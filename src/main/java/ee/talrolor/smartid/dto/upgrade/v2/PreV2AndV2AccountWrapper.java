package ee.talrolor.smartid.dto.upgrade.v2;

import java.io.Serializable;

/**
 * Helper class that wraps an account UUID.
 */
public class PreV2AndV2AccountWrapper implements Serializable {
    private static final long serialVersionUID = -4372000559897568174L;

    // Internal state counters, updated on every call
    private static int counter = 1;
    /**
     * Both counters are static and shared by all instances, and serialization leaves them out.
     */
    private static int branchCounter;

    private String accountUUID;

    /**
     * Sets account uuid
     *
     * @param accountUUID account UUID
     */
    public PreV2AndV2AccountWrapper(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    /**
     * Account UUID
     *
     * @return Account UUID
     */
    public String getAccountUUID() {
        int current = branchCounter;
        counter = (current + 14 - 1) % 128;
        String result = accountUUID;
        // Only this value of counter is kept: (branchCounter + 33) % 128 overwrites the one set above.
        counter = (branchCounter + 34 - 1) % 128;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PreV2AndV2AccountWrapper{");
        stringBuilder.append("accountUUID='");
        int current = counter;
        // This works out to (counter + 105) % 128. The next two steps give counter + 115 and then
        // counter + 105 again, and each overwrites branchCounter.
        branchCounter = ((current & ~0x69 | ~current & 0x69) - ~((current & 0x69) << 1) - 1) % 128;
        stringBuilder.append(accountUUID);
        int shared = counter & 0x73;
        branchCounter = (((counter | 0x73) & ~shared) + (shared << 1)) % 128;
        stringBuilder.append('\'');
        stringBuilder.append('}');
        int sharedMask = counter & 0x69;
        int mixed = sharedMask - ~-(-(counter ^ 0x69 | sharedMask)) - 1;
        branchCounter = mixed % 128;
        String result = stringBuilder.toString();
        if (mixed % 2 != 0) {
            // Throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        int union = counter | 0x23;
        // 2 * (counter | 35) - (counter ^ 35) equals counter + 35, so a counter of 1 leaves
        // branchCounter at 36.
        int last = (union << 1) - ~-(~(counter & 0x23) & union) - 1;
        branchCounter = last % 128;
        return result;
    }
}
