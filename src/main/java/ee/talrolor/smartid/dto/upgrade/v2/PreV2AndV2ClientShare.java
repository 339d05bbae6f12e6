package ee.talrolor.smartid.dto.upgrade.v2;

import java.io.Serializable;

/**
 * Defines the client share
 */
public final class PreV2AndV2ClientShare implements Serializable {
    private static final long serialVersionUID = -3129596564388722283L;

    // Internal state counters, updated on every call
    private static int counter = 1;
    /**
     * Both counters are static and shared by all instances, and serialization leaves them out.
     */
    private static int branchCounter;

    private String keyShare;
    private int keySize;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        int start = branchCounter;
        // This equals branchCounter + 119, so the starting branchCounter of 0 gives 119.
        int first = (start & 0x77) - ~(start | 0x77) - 1;
        counter = first % 128;
        stringBuilder.append("PreV2AndV2ClientShare{keyShare='");
        stringBuilder.append(keyShare);
        if (first % 2 == 0) {
            // Throws an ArithmeticException
            int quotient = 48 / 0;
        }
        int doubledUnion = (branchCounter | 0x19) << 1;
        int negatedDiff = -(branchCounter ^ 0x19);
        // This is branchCounter + 25. branchCounter is unchanged since first, so first and second differ
        // by 94 and share parity.
        int second = (doubledUnion & negatedDiff) + (negatedDiff | doubledUnion);
        counter = second % 128;
        if (second % 2 == 0) {
            stringBuilder.append('u');
        } else {
            stringBuilder.append('\'');
        }
        int shared = counter & 0x33;
        int unshared = (counter | 0x33) & ~shared;
        int carry = -(-(shared << 1));
        // This adds unshared and carry and gives counter + 51, so a counter of 25 gives 76.
        int third = ((unshared | carry) << 1) - (unshared ^ carry);
        branchCounter = third % 128;
        stringBuilder.append(", keySize=");
        stringBuilder.append(keySize);
        if (third % 2 != 0) {
            // Throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        String result = stringBuilder.append('}').toString();
        int current = branchCounter;
        // This reduces to counter + 89.
        int fourth = ((current ^ 0x59 | current & 0x59) << 1) - (~current & 0x59 | current & ~0x59);
        counter = fourth % 128;
        if (fourth % 2 == 0) {
            // Throws a NullPointerException
            ((PreV2AndV2ClientShare) null).hashCode();
        }
        return result;
    }
}
