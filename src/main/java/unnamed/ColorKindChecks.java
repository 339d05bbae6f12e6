/*
 * Accepts a color kind only if it is the primary or the secondary kind.
 */
package unnamed;

public final class ColorKindChecks {
    public static final boolean isColorValid(final int c) {
        return ColorKind.isSame(c, ColorKind.Companion.getPrimary()) || ColorKind.isSame(c, ColorKind.Companion.getSecondary());
    }
}
