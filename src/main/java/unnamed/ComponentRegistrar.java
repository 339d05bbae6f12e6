/*
 * Static helpers over packed ARGB ints, using the sRGB and CIE XYZ formulas: alpha compositing,
 * alpha replacement, XYZ-to-sRGB conversion, a blend between two fixed colors, and relative
 * luminance. colorToLuminance reuses a per-thread three-element array, so repeated calls do not
 * allocate.
 */
package unnamed;

import android.graphics.Color;

public final class ComponentRegistrar {
    /**
     * One scratch array per thread; after a call it holds the X, Y and Z of the last color that
     * thread converted.
     */
    private static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        int i;
        int i2;
        int alpha = Color.alpha(background);
        int alpha2 = Color.alpha(foreground);
        int i3 = 255 - alpha2;
        // Result alpha is 255 minus the product of both transparencies. A foreground at 128 over a
        // background at 0 gives 255 - 255*127/255 = 128.
        int i4 = 255 - (((255 - alpha) * i3) / 255);
        int red = Color.red(foreground);
        int red2 = Color.red(background);
        int i5 = 0;
        // When both alphas are 0 the channel is set to 0, which avoids dividing by zero and yields
        // transparent black.
        if (i4 == 0) {
            i = 0;
        } else {
            // Each channel is an alpha-weighted average divided by the result alpha. Red 255 at
            // alpha 128 over red 0 at alpha 255 gives 255*255*128 / (255*255) = 128.
            i = (((red * 255) * alpha2) + ((red2 * alpha) * i3)) / (i4 * 255);
        }
        int green = Color.green(foreground);
        int green2 = Color.green(background);
        if (i4 == 0) {
            i2 = 0;
        } else {
            i2 = (((green * 255) * alpha2) + ((green2 * alpha) * i3)) / (i4 * 255);
        }
        int blue = Color.blue(foreground);
        int blue2 = Color.blue(background);
        if (i4 != 0) {
            i5 = ((255 * blue * alpha2) + (blue2 * alpha * i3)) / (i4 * 255);
        }
        return Color.argb(i4, i, i2, i5);
    }

    public static int setAlphaComponent(int color, int alpha) {
        // Out-of-range alpha is rejected rather than masked into range.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The mask keeps the low 24 RGB bits and the shift replaces the top byte: color 0xFF112233
        // with alpha 0x80 gives 0x80112233.
        return (alpha << 24) | (color & 16777215);
    }

    public static int xyzToColor(double x, double y, double z) {
        // Input X, Y and Z are on a 0..100 scale, so the matrix result is divided by 100 to get
        // linear RGB in 0..1.
        double d = ((3.2406d * x) + (-1.5372d * y) + (-0.4986d * z)) / 100.0d;
        double d2 = (((-0.9689d) * x) + (1.8758d * y) + (0.0415d * z)) / 100.0d;
        double d3 = ((0.0557d * x) + ((-0.204d) * y) + (1.057d * z)) / 100.0d;
        // Applies sRGB gamma encoding with exponent 1/2.4, or a linear segment at 12.92 for values
        // up to 0.0031308.
        double pow = d > 0.0031308d ? (Math.pow(d, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * d;
        double pow2 = d2 > 0.0031308d ? (Math.pow(d2, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * d2;
        double pow3 = d3 > 0.0031308d ? (Math.pow(d3, 0.4166666666666667d) * 1.055d) - 0.055d : d3 * 12.92d;
        // Rounded values are clamped to 0..255, so colors outside the gamut saturate instead of
        // wrapping.
        int round = (int) Math.round(pow * 255.0d);
        int min = round < 0 ? 0 : Math.min(round, 255);
        int round2 = (int) Math.round(pow2 * 255.0d);
        int min2 = round2 < 0 ? 0 : Math.min(round2, 255);
        int round3 = (int) Math.round(pow3 * 255.0d);
        return Color.rgb(min, min2, round3 < 0 ? 0 : Math.min(round3, 255));
    }

    public static int interpolateColor(float ratio) {
        int i = -16776961;
        int i2 = -65281;
        // A ratio of 0 returns the color in i2 and 1 returns the color in i; each channel is
        // truncated by the int cast.
        float f = 1.0f - ratio;
        return Color.argb((int) ((Color.alpha(-65281) * f) + (Color.alpha(-16776961) * ratio)), (int) ((Color.red(i2) * f) + (Color.red(i) * ratio)), (int) ((Color.green(i2) * f) + (Color.green(i) * ratio)), (int) ((Color.blue(i2) * f) + (Color.blue(i) * ratio)));
    }

    public static double colorToLuminance(int color) {
        ThreadLocal<double[]> threadLocal = xyzCache;
        double[] dArr = threadLocal.get();
        // The first call on each thread allocates the array and stores it.
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = red / 255.0d;
        // Undoes sRGB gamma: values below 0.04045 are divided by 12.92, the rest are raised to
        // 2.4.
        double pow = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double d2 = green / 255.0d;
        double pow2 = d2 < 0.04045d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        double d3 = blue / 255.0d;
        double pow3 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        dArr[0] = ((0.4124d * pow) + (0.3576d * pow2) + (0.1805d * pow3)) * 100.0d;
        dArr[1] = ((0.2126d * pow) + (0.7152d * pow2) + (0.0722d * pow3)) * 100.0d;
        dArr[2] = ((pow * 0.0193d) + (pow2 * 0.1192d) + (pow3 * 0.9505d)) * 100.0d;
        // Only Y is returned, scaled back to 0..1: white gives (0.2126+0.7152+0.0722)*100/100 =
        // 1.0 and black gives 0.
        return dArr[1] / 100.0d;
    }
}
