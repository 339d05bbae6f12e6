package ee.talrolor.tse.v11.cryptolib.internal.util;

public final class Util {
    private Util() {
    }

    /**
     * The bits values[offset .. offset + count) as a string of '0' and '1'. Null for no values, an
     * offset past the end, a zero count, or (with strictLength) a range past the end; without
     * strictLength the range is cut at the end.
     */
    public static String createStringSequenceFromBooleanArray(boolean[] values, int offset, int count, boolean strictLength) {
        if (values == null || values.length == 0 || offset >= values.length) {
            return null;
        }
        int end = count + offset;
        if (end == offset) {
            return null;
        }
        if (strictLength && end > values.length) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (; offset < end && offset < values.length; offset++) {
            sb.append(values[offset] ? "1" : "0");
        }
        return sb.toString();
    }
}
