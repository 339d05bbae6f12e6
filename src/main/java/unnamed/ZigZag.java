package unnamed;

public class ZigZag {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    ZigZag(CodecContext context) {
    }

    // Decodes a zig-zag encoded value back to its signed form.
    public static long decodeLong(long j) {
        // Example: 3 decodes to -2 and 4 to 2; odd inputs give negatives.
        return (j >>> 1) ^ (-(j & 1));
    }

    // Decodes a zig-zag encoded value back to its signed form.
    public static int decodeInt(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }
}
