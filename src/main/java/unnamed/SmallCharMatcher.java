/*
 * Linear font-scale converter: scale multiplies by a fixed factor and unscale divides by it, so
 * with factor 1.5, 12 becomes 18 and back again.
 */
package unnamed;

final class SmallCharMatcher implements lambdafixedLength0 {
    private final float fontScale;

    public SmallCharMatcher(float f) {
        this.fontScale = f;
    }

    @Override
    public final float scale(float f) {
        return f * this.fontScale;
    }

    @Override
    public final float unscale(float f) {
        // With a factor of 0 this yields Infinity, or NaN for an input of 0.
        return f / this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallCharMatcher)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.fontScale, ((SmallCharMatcher) obj).fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        StringBuilder h = new StringBuilder("LinearFontScaleConverter(fontScale=");
        h.append(this.fontScale);
        h.append(')');
        return h.toString();
    }
}
