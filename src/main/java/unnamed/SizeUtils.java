/*
 * Packs two floats as raw bits into the high and low halves of a long, and reads them back to
 * halve a packed size into its center offset.
 */
package unnamed;

public final class SizeUtils {
    public static final long packOffset(float x, float y) {
        // x goes to the upper 32 bits; the mask keeps only y's 32 bits, so the sign extension of a
        // negative y cannot overwrite x.
        return PackedFloats.toPacked((Float.floatToRawIntBits(y) & 4294967295L) | (((long) Float.floatToRawIntBits(x)) << 32));
    }

    public static final SizeSpec getDefaultSpec(long packedSpecSize) {
        return SizeSpecFactory.create(SpecKinds.SpecKind.getValue(), packedSpecSize);
    }

    public static final long getCenterOffset(long sizeInPx) {
        // Packed sentinel for an unspecified size.
        if (sizeInPx == 9205357640488583168L) {
            Preconditions.fail("Size is unspecified");
        }
        // Each half is read back as a float and divided by two, so a 100 by 50 size gives the
        // offset (50, 25).
        return OffsetPacking.pack(Float.intBitsToFloat((int) (sizeInPx >> 32)) / 2.0f, Float.intBitsToFloat((int) sizeInPx) / 2.0f);
    }
}
