/*
 * Groups a client share named d1Prime with the string n1, a composite modulus bit length, a PIN
 * length and a format version. Only getters and toString are declared, and each steps two static
 * counters shared by all instances. toString also embeds d1Prime's own toString, so it moves
 * PreMDv2ClientShare's counters too.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

public class PreMDv2Key {

    private static final long serialVersionUID = -5586446105321853353L;
    private PreMDv2ClientShare d1Prime;
    private String n1;
    private int compositeModulusBits;
    private int keyPinLength;
    private int formatVersion;

    private static final int CURRENT_FORMAT_VERSION = 3;

    public PreMDv2Key() {
        // keyPinLength starts at -1 rather than 0, so a freshly built key reports -1 from
        // getKeyPinLength.
        keyPinLength = -1;
    }

    public int getCompositeModulusBits() {
        int step = keyCheckTicks + 121;
        keyRetryTicks = step % 128;
        int i2 = compositeModulusBits;
        if (step % 2 == 0) {
            int i = 38 / 0;
        }
        return i2;
    }

    /**
     * From keyRetryTicks 1, step is 12, which is even, so d1Prime is returned and keyCheckTicks
     * ends at 12.
     */
    public PreMDv2ClientShare getD1Prime() {
        int i = keyRetryTicks;
        keyCheckTicks = (i + 83) % 128;
        PreMDv2ClientShare preMDv2ClientShare = d1Prime;
        int step = i + 11;
        keyCheckTicks = step % 128;
        if (step % 2 != 0) {
            int trap = 19 / 0;
        }
        return preMDv2ClientShare;
    }

    /**
     * This getter has no parity test, so it returns the field on every call and only moves
     * keyRetryTicks; getN1 behaves the same way.
     */
    public int getKeyPinLength() {
        int i = keyCheckTicks;
        keyRetryTicks = (i + 9) % 128;
        int i2 = keyPinLength;
        keyRetryTicks = (i + 107) % 128;
        return i2;
    }

    public String getN1() {
        int i = keyCheckTicks;
        keyRetryTicks = (i + 33) % 128;
        String str = n1;
        keyRetryTicks = (i + 13) % 128;
        return str;
    }

    @Override
    public String toString() {
        String sb = "PreMDv2Key{d1Prime=" +
                d1Prime +
                ", n1='" +
                n1 +
                "', compositeModulusBits=" +
                compositeModulusBits +
                ", keyPinLength=" +
                keyPinLength +
                ", formatVersion=" +
                formatVersion +
                '}';
        int step = keyCheckTicks + 57;
        keyRetryTicks = step % 128;
        if (step % 2 == 0) {
            int i = 5 / 0;
        }
        return sb;
    }

    // counters stepped by every accessor; their parity selects the trap branches
    private static int keyRetryTicks = 1;
    private static int keyCheckTicks = 0;
}
