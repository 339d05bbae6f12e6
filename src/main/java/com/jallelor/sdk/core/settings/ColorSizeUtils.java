/*
 * Converts a colour int into normalized RGB floats, derives a channel-shifted colour, and fits a
 * source Size into a requested target rectangle with offsets that place it inside. Each public
 * method boxes its arguments into an Object array and calls dispatch with four values from
 * NonceSource and a fixed constant pair; dispatch folds every argument into a selector and
 * switches to the matching case. All three paths read and rewrite the static ints stateIndex and
 * stateTemp. Two of them throw ArithmeticException depending on the parity of that state, so a
 * call's outcome depends on the calls made before it anywhere in the class.
 */
package com.jallelor.sdk.core.settings;

import android.graphics.Color;
import android.util.Size;

import com.jallelor.sdk.core.camera.Orientation2;
import com.jallelor.sdk.core.defaults.NonceSource;
import com.jallelor.sdk.core.geometry.ScaledSize;

public final class ColorSizeUtils {
    /**
     * stateIndex and stateTemp are shared by every call in the class; each path reads one, reduces
     * a new value modulo 128 into the other, and some paths branch or throw on its parity. No lock
     * guards them.
     */
    private static int stateIndex = 1;
    private static int stateTemp;

    // Runs the operation selected by the combination of the arguments.
    public static Object dispatch(int operation, int index, Object[] args, int masterKey, int bypassA, int bypassB, int tag) {
        // The selector is built from all seven ints with wrapping 32-bit arithmetic, so the
        // products and the squared sum overflow freely; changing any constant in a wrapper, or the
        // order in which it passes arguments, changes which case runs.
        int notTag = ~tag;
        int notBypassA = ~bypassA;
        int defn1 = ~(notBypassA | index) | notTag;
        int defn2 = ~(notTag | notBypassA | index) | ~(~index | notTag | bypassA);
        int defn3 = ~(index | bypassA) | ~(tag | bypassA);
        int tSum = tag + bypassA + masterKey + -1520811122 * operation + 1880343047 * bypassB;
        int tmp = tSum * tSum;
        int defn4 = -660833811 * tag - 1995073173 + -660833531 * bypassA + defn1 * -140 + defn2 * 140 + defn3 * 140
                + -660833671 * masterKey + 644061726 * operation + -2012083377 * bypassB + -1027145728 * tmp;
        int selector = tag * -88056299 - 1254686720 + bypassA * 875799021 + defn1 * -481927660 + defn2 * 481927660
                + defn3 * 481927660 + masterKey * 393871360 + operation * -206831616 + bypassB * 408289280
                + tmp * -683737088 + defn4 * defn4 * 814809088;
        // Only selectors 1 and 2 have their own case; every other value reaches
        // shiftColorChannels, which expects args[0] to be a Number.
        switch (selector) {
            case 1:
                // args[0] is read as a Number so the boxed Integer built by the wrappers unboxes
                // here.
                int norm = ((Number) args[0]).intValue();
                stateIndex = (stateTemp + 111) % 128;
                // Each 0..255 channel divided by 255 gives 0..1, and alpha is dropped;
                // Color.rgb(255, 128, 0) gives {1.0, about 0.502, 0.0}.
                float[] comps = new float[]{
                        (float) Color.red(norm) / 255.0f,
                        (float) Color.green(norm) / 255.0f,
                        (float) Color.blue(norm) / 255.0f
                };
                stateTemp = (stateIndex + 7) % 128;
                return comps;

            case 2:
                return error_stack(args);

            default:
                return shiftColorChannels(args);
        }
    }

    /**
     * The float[] cast matches the array built in case 1 of dispatch, the only case that returns
     * one.
     */
    public static float[] toNormalizedRgb(int color) {
        Object[] args = {color};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        return (float[]) dispatch(NonceSource.nextNonce(), first, args, second, -1243843188, NonceSource.nextNonce(), 1243843189);
    }

    /**
     * The Integer cast matches the Color.rgb value returned by shiftColorChannels.
     */
    public static int shiftColor(int color) {
        Object[] args = {color};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        return ((Integer) dispatch(NonceSource.nextNonce(), first, args, second, -498757562, NonceSource.nextNonce(), 498757562)).intValue();
    }

    /**
     * Returns an opaque colour, since Color.rgb sets alpha to 255. Red and green are each offset
     * by 153 and wrapped by 255. Blue comes from a longer bitwise mix of the blue channel and the
     * whole input colour.
     */
    private static Object shiftColorChannels(Object[] args) {
        int color = ((Number) args[0]).intValue();
        int entryState = stateIndex;
        // stateTemp is rewritten from stateIndex before any colour work.
        int entryLow = entryState & 0x65;
        int entryHigh = (entryState | 0x65) & ~entryLow;
        int entryCarry = entryLow << 1;
        stateTemp = ((entryHigh ^ entryCarry) + ((entryHigh & entryCarry) << 1)) % 128;
        int red = Color.red(color);
        int green = Color.green(color);
        int greenXor = green ^ 0x99;
        int greenCarry = (green & 0x99) << 1;
        int blue = Color.blue(color);
        int blueScaled = blue * 85;
        int scaledLow = blueScaled & 0x32cd;
        int scaledMix = blueScaled ^ 0x32cd | scaledLow;
        int scaledSum = (scaledLow & scaledMix) + (scaledMix | scaledLow);
        int notBlue = ~blue;
        int blueBits = ~notBlue;
        int termA = ~(blueBits & ~0x99 | notBlue & 0x99 | notBlue & ~0x99);
        int notColor = ~color;
        int colorMask = notColor & ~0x99 | notColor ^ 0xffffff66;
        int colorMaskInv = ~colorMask;
        int colorTerm = (colorMask | colorMaskInv) & colorMaskInv;
        int andAB = termA & colorTerm;
        int xorAB = (termA | colorTerm) & ~andAB;
        int orAB = xorAB ^ andAB | xorAB & andAB;
        int blueXorColor = blueBits & notColor | ~notColor & notBlue;
        int neither = notBlue & notColor;
        int notEither = ~(blueXorColor ^ neither | neither & blueXorColor);
        int termB = notEither ^ orAB | notEither & orAB;
        int blueLow = blue & 0x99;
        int blueOr = ~blueLow & (blue | 0x99) | blueLow;
        int blueOrColor = blueOr ^ color | blueOr & color;
        int notBlueOrColor = ~blueOrColor;
        int termC = (blueOrColor | notBlueOrColor) & notBlueOrColor;
        int xorBC = ~termC & termB | ~termB & termC;
        int andBC = termB & termC;
        int weightedA = -~((andBC ^ xorBC | andBC & xorBC) * -84);
        int notBlueOnly = notBlue & (notBlue | blue);
        int notColorNorBlue = ~(color ^ notBlueOnly | color & notBlueOnly);
        int flippedTerm = ~notColorNorBlue & 0x99 | notColorNorBlue & ~0x99;
        int overlapTerm = notColorNorBlue & 0x99;
        int termD = overlapTerm ^ flippedTerm | overlapTerm & flippedTerm;
        int notColorAndBlue = notColor & blue;
        int xorColorBlue = (notColor | blue) & ~notColorAndBlue;
        int termE = ~(notColorAndBlue & xorColorBlue | xorColorBlue ^ notColorAndBlue);
        int xorDE = termD ^ termE;
        int andDE = termD & termE;
        int partial = (scaledSum & weightedA) + (weightedA | scaledSum) - 1 - ~((andDE ^ xorDE | andDE & xorDE) * -84) - 1;
        int blueXor = blue ^ 0x99;
        int blueUnion = blueXor ^ blueLow | blueXor & blueLow;
        int notBlueUnion = ~blueUnion;
        int weightedB = ((blueUnion | notBlueUnion) & notBlueUnion | ~(notColorAndBlue | xorColorBlue)) * 84;
        // Red and green end in 0..254 after the % 255: red 200 becomes (200 + 153) % 255 = 98, and
        // red 102 becomes 0.
        int finalColor = Color.rgb((red + 153) % 255, (((greenXor | greenCarry) << 1) - (greenCarry ^ greenXor)) % 255,
                ((~weightedB & partial | ~partial & weightedB) + ((weightedB & partial) << 1)) % 255);
        // stateIndex is rebuilt from stateTemp on exit, and an even exitFlag throws
        // ArithmeticException instead of returning the colour.
        int exitState = stateTemp;
        int exitXor = exitState ^ 0x1f;
        int exitFlag = ((exitState & 0x1f | exitXor) << 1) - ~-exitXor - 1;
        stateIndex = exitFlag % 128;
        if (exitFlag % 2 == 0) {
            throw new ArithmeticException();
        }
        return finalColor;
    }

    /**
     * Expects args in the order Size, target width, target height, Orientation2, and returns the
     * size fitted into the target with its aspect ratio kept, plus the offsets that position it.
     */
    private static Object error_stack(Object[] args) {
        Size mSize = (Size) args[0];
        int requestedWidth = ((Number) args[1]).intValue();
        int requestedHeight = ((Number) args[2]).intValue();
        Orientation2 orientation = (Orientation2) args[3];
        int entryState = stateIndex;
        // (s & 0x43) + (s | 0x43) equals stateIndex plus 0x43; an odd result throws before the
        // Size is read.
        int entryFlag = (entryState & 0x43) + (entryState | 0x43);
        stateTemp = entryFlag % 128;
        if (entryFlag % 2 != 0) {
            orientation.isLandscape();
            throw new ArithmeticException();
        }
        int width;
        int height;
        // Landscape keeps the Size as given; otherwise width and height are swapped, so the ratio
        // is taken in the target's orientation.
        if (orientation.isLandscape()) {
            int foldFlag = stateIndex;
            int foldLow = foldFlag & 0x1f;
            int foldMix = foldFlag ^ 0x1f | foldLow;
            stateTemp = ((foldLow & foldMix) + (foldMix | foldLow)) % 128;
            width = mSize.getWidth();
            height = mSize.getHeight();
            stateTemp = (stateIndex + 55) % 128;
        } else {
            width = mSize.getHeight();
            height = mSize.getWidth();
            stateTemp = (stateIndex + 51) % 128;
        }
        // Negative requests are used by magnitude; Math.abs leaves Integer.MIN_VALUE negative.
        int targetWidth = Math.abs(requestedWidth);
        int targetHeight = Math.abs(requestedHeight);
        // aspect is height over width as a double. A zero width gives Infinity, or NaN with a zero
        // height, and the int casts below then clamp to Integer.MAX_VALUE or give 0.
        double aspect = (double) height / width;
        double widthValue = targetWidth;
        // Example: 1920x1080 in landscape with a 1000x1000 target gives aspect 0.5625 and
        // scaledHeight 562, truncated from 562.5.
        int scaledHeight = (int) (widthValue * aspect);
        int fitHeight;
        int fitWidth;
        // A target taller than the scaled height keeps the full target width; with an even
        // heightFlag the example fits to 1000x562. Otherwise the full target height is kept, and
        // the width is targetHeight / aspect, truncated.
        if (targetHeight > scaledHeight) {
            int heightState = stateIndex;
            int heightFlag = (heightState ^ 0xb) + ((heightState & 0xb) << 1);
            stateTemp = heightFlag % 128;
            fitHeight = heightFlag % 2 != 0 ? (int) (widthValue - aspect) : scaledHeight;
            fitWidth = targetWidth;
        } else {
            fitWidth = (int) (targetHeight / aspect);
            int widthState = stateIndex;
            int widthLow = widthState & 0x75;
            int widthMix = widthState ^ 0x75 | widthLow;
            stateTemp = ((widthLow & widthMix) + (widthMix | widthLow)) % 128;
            fitHeight = targetHeight;
        }
        // negWidth is 1 - fitWidth, so the add-with-carry below works out to targetWidth -
        // fitWidth. offsetX therefore centres the fit horizontally; the example gives (1000 -
        // 1000) / 2 = 0.
        int negWidth = -~-fitWidth;
        int offsetX = ((targetWidth ^ negWidth) + ((targetWidth & negWidth) << 1) - 1) / 2;
        int negHeight = -fitHeight;
        int heightTerm = negHeight * 491;
        int targetTerm = targetHeight * -489;
        int sumTerms = (heightTerm & targetTerm) - ~(heightTerm | targetTerm) - 1;
        int notNegHeight = ~negHeight;
        int negHeightBits = (notNegHeight | negHeight) & notNegHeight;
        int notTarget = ~targetHeight;
        int notTargetBits = (targetHeight | notTarget) & notTarget;
        int bothBits = negHeightBits & notTargetBits;
        int eitherBits = (notTargetBits | negHeightBits) & ~bothBits;
        int unionBits = eitherBits ^ bothBits | eitherBits & bothBits;
        int notRequested = ~requestedWidth;
        int unionAndRequested = unionBits & notRequested;
        int unionXorRequested = (unionBits | notRequested) & ~unionAndRequested;
        int weightedUnion = (unionXorRequested ^ unionAndRequested | unionXorRequested & unionAndRequested) * -490;
        int partialSum = ((sumTerms | weightedUnion) << 1) - ~-(weightedUnion ^ sumTerms) - 1;
        int targetAndNeg = notTarget & negHeight;
        int targetXorNeg = (negHeight | notTarget) & ~targetAndNeg;
        int neitherTerm = ~(targetAndNeg ^ targetXorNeg | targetXorNeg & targetAndNeg);
        int requestedXorTarget = notRequested & notTarget | ~notTarget & requestedWidth;
        int requestedAndTarget = requestedWidth & notTarget;
        int requestedTerm = ~(requestedAndTarget ^ requestedXorTarget | requestedAndTarget & requestedXorTarget);
        int combinedAnd = neitherTerm & requestedTerm;
        int combinedXor = (requestedTerm | neitherTerm) & ~combinedAnd;
        int weightedCombined = (combinedXor ^ combinedAnd | combinedXor & combinedAnd) * 490;
        int overlap = partialSum & weightedCombined;
        int shiftedSum = (partialSum ^ weightedCombined | overlap) << 1;
        int negatedRest = -((weightedCombined | partialSum) & ~overlap);
        int total = (shiftedSum & negatedRest) + (shiftedSum | negatedRest);
        int weightedNeg = notNegHeight * 490;
        int offsetY = ((total & weightedNeg) + (total | weightedNeg)) / 2;
        ScaledSize fitted = new ScaledSize(fitWidth, fitHeight, offsetX, offsetY);
        // stateIndex is advanced from stateTemp only on this success path.
        stateIndex = (stateTemp + 71) % 128;
        return fitted;
    }

    /**
     * size is the source dimensions and cwidth, cheight the target; the ScaledSize cast matches
     * what case 2 of dispatch returns.
     */
    public static ScaledSize fitSizeFor(Size size, int cwidth, int cheight, Orientation2 orientation) {
        Object[] args = {size, cwidth, cheight, orientation};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        return (ScaledSize) dispatch(NonceSource.nextNonce(), first, args, second, 1291341754, NonceSource.nextNonce(), -1291341752);
    }
}
