/*
 * Formats a float as text, returning fixed strings for NaN and infinities and rounding any finite
 * value half up to one decimal place.
 */
package unnamed;

public final class FloatFormatter {
    public static final String formatFloat(float value) {
        if (Float.isNaN(value))
            return "NaN";
        if (Float.isInfinite(value)) {
            if (value < 0)
                return "-Infinity";
            return "Infinity";
        }

        int i = Math.max(1, 0);
        float multiplier = (float) Math.pow(10, i);
        float scaled = value * multiplier;
        int rounded = (int) Math.floor(scaled);
        // For 2.46f, scaled 24.6 floors to 24; the 0.6 remainder reaches 0.5, so 25 / 10 gives
        // 2.5.
        float result = (float) (scaled - rounded < 0.5f ? rounded : rounded + 1) / multiplier;

        if (i > 0) {
            return String.valueOf(result);
        } else {
            return String.valueOf((int) result);
        }
    }
}
