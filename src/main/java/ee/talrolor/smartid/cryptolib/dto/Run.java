package ee.talrolor.smartid.cryptolib.dto;

/**
 * How often a run of equal bits (ones when type is true, zeros otherwise) of one length occurred
 * in the PRNG self-test's sample.
 */
public class Run {
    private final boolean type;
    private final long length;
    private int count;

    public Run(boolean type, long length, int count) {
        this.type = type;
        this.length = length;
        this.count = count;
    }

    /** The id of the runs of the bit (0 or 1) and length. */
    public static String getId(int bit, long length) {
        return bit + ":" + length;
    }

    public static String getId(boolean type, long length) {
        return getId(type ? 1 : 0, length);
    }

    public String getId() {
        return getId(type, length);
    }

    /** 1 for a run of ones, 0 for a run of zeros. */
    public int getType() {
        return type ? 1 : 0;
    }

    public long getLength() {
        return length;
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }
}
