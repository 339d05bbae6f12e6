/*
 * Float helpers that round to one decimal place and pack two floats into one long.
 */
package unnamed;

public final class StartIconMinSize {

    public static final float roundToTenths(final float n) {
        return roundHalfUpToTenths(n);
    }

    public static final long packOffset(final float float1, final float float2) {
        // float1 fills the high 32 bits and float2 the low 32; the mask keeps float2's sign
        // extension from overwriting the high half.
        return setStartIconOnLongClickListener.c(((long)Float.floatToRawIntBits(float2) & 0xFFFFFFFFL) | ((long)Float.floatToRawIntBits(float1) << 32));
    }

    public static final long multiplyPacked(final long n, final long n2) {
        return setInsetBottom.c(setIconTint.d(n) * setStartIconOnLongClickListener.b(n2), setIconTint.a(n) * setStartIconOnLongClickListener.e(n2));
    }

    private static final float roundHalfUpToTenths(final float n) {
        final float n2 = n * 10;
        int n3;
        // Rounds half up for positive values but truncates toward zero for negative ones: 1.25
        // gives 1.3 and -1.26 gives -1.2. The int cast clamps any value beyond the int range.
        if (n2 - (int) n2 >= 0.5f) {
            n3 = (int)n2 + 1;
        }
        else {
            n3 = (int)n2;
        }
        return n3 / 10.0f;
    }
}
