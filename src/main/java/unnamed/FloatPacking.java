package unnamed;

public final class FloatPacking {
    public static long packSquare(float f) {
        return FloatPacking.packFloats(f, f);
    }

    // The first value goes into the high 32 bits, the second into the low 32 bits.
    public static final long packFloats(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        // The mask stops sign extension of a negative second value from overwriting the high half.
        // For example, packFloats(1f, 2f) gives bits 0x3F80000040000000.
        return PackedFloats.fromBits(Float.floatToRawIntBits(second) & 0xFFFFFFFFL | high << 32);
    }
}
