/*
 * Provides geometry helpers for fitting content into frames. They compute a size with a 0.75
 * width-to-height ratio inside given bounds, center that size in a frame, inset a rectangle while
 * keeping its aspect ratio, find the fractional edges of a center crop between two aspect ratios,
 * and blend a value against a base. Each entry method boxes its arguments into an Object array and
 * forwards them, with a pair of integer keys, to dispatch, whose switch runs the matching
 * computation. Some branches call dispatch again: centeredRect goes through the fit-size branch,
 * which goes through the width- or height-based size branch. Every branch also rewrites the two
 * static counters, so all operations share that state.
 */
package com.jallelor.sdk.core.geometry2;

import android.graphics.RectF;
import android.util.Size;

import com.jallelor.sdk.core.crypto2.SessionContinuation;

/**
 * Has only static methods and static fields and no instance members.
 */
public final class AspectFit {
    /**
     * Counter shared by all operations and rewritten by most branches; every update takes a value
     * % 128, so after the first write it stays between -127 and 127.
     */
    private static int branchCounter = 1;
    /**
     * Second shared counter, starting at 0 and updated the same way as branchCounter, often from
     * the other counter's current value.
     */
    private static int branchState;

    /**
     * Returns the horizontal start and end, as fractions of size's width, of a centered crop of
     * size to size2's aspect ratio; the keys sum to 6, the label of the branch that does this.
     */
    public static float[] letterboxOffsets(Size size, Size size2) {
        Object[] args = {size, size2};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (float[]) dispatch(SessionContinuation.getThreadId(), 1231529348, second, args, -1231529342, first, SessionContinuation.getThreadId());
    }

    /**
     * Blends f with f3 using f2 as the weight; the keys sum to 0, which has no case label, and the
     * default branch is the blend.
     */
    public static float mixAlpha(float f, float f2, float f3) {
        Object[] args = {f, f2, f3};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (float) dispatch(SessionContinuation.getThreadId(), 885271602, second, args, -885271602, first, SessionContinuation.getThreadId());
    }

    /**
     * Returns [bottom, top], as fractions of letterbox's height, of a centered crop to size2's
     * aspect ratio, or [1, 0] when no vertical crop is needed; the keys sum to 2, the label that
     * calls computeFitScales.
     */
    public static float[] fitScales(Size letterbox, Size size2) {
        Object[] args = {letterbox, size2};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (float[]) dispatch(SessionContinuation.getThreadId(), 900179385, second, args, -900179383, first, SessionContinuation.getThreadId());
    }

    /**
     * Shrinks rect by inset at the top and bottom and by a matching amount at each side; the keys
     * sum to 3, the label that calls computeInset.
     */
    public static RectF insetVertically(RectF rect, float inset) {
        Object[] args = {rect, inset};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (RectF) dispatch(SessionContinuation.getThreadId(), -596197028, second, args, 596197031, first, SessionContinuation.getThreadId());
    }

    /**
     * Width and height are boxed as Integers here, and case 7 reads them back with intValue before
     * converting to float; the keys sum to 7.
     */
    public static RectF centeredRect(int width, int height) {
        Object[] args = {width, height};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (RectF) dispatch(SessionContinuation.getThreadId(), 929290898, second, args, -929290891, first, SessionContinuation.getThreadId());
    }

    /**
     * Reached from computeFitSize when the bounds are at least as wide as 3:4; the keys sum to 4.
     */
    private static float[] sizeForHeight(float f) {
        Object[] args = {f};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (float[]) dispatch(SessionContinuation.getThreadId(), -1767809531, second, args, 1767809535, first, SessionContinuation.getThreadId());
    }

    /**
     * Reached from computeFitSize when the bounds are narrower than 3:4; the keys sum to 1.
     */
    private static float[] sizeForWidth(float f) {
        Object[] args = {f};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (float[]) dispatch(SessionContinuation.getThreadId(), -598120573, second, args, 598120574, first, SessionContinuation.getThreadId());
    }

    /**
     * Takes the bounds' width and height; the keys sum to 5, and case 7 passes the same pair when
     * it needs a fitted size.
     */
    private static float[] fitSize(float f, float f2) {
        Object[] args = {f, f2};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        return (float[]) dispatch(SessionContinuation.getThreadId(), 1890085987, second, args, -1890085982, first, SessionContinuation.getThreadId());
    }

    // Selects the operation from the key pair (i2, i3); the remaining arguments only feed the opaque arithmetic.
    private static Object dispatch(int i, int i2, int threadId, Object[] args, int i3, int i4, int i5) {
        int notI2 = ~i2;
        int step7 = ~i4 | notI2;
        int step8 = ~(~i3 | notI2 | i4) | ~(step7 | i3) | ~(i2 | i3 | i4);
        int step9 = ~step7;
        int step10 = ~(i4 | i2) | (i3 | step9);
        int step11 = ~(notI2 | i3) | step9;
        int sum = i2 + i3 + threadId + 933655473 * i + -1037598838 * i5;
        int sumSquared = sum * sum;
        int weighted = -727610197 * i2 - 1081761860 + -727608285 * i3 + step8 * 956 + step10 * -956 + step11 * 956 + -727609241 * threadId
                + 1532828727 * i + -747900794 * i5 + 556466176 * sumSquared;
        // Callers in this class pass key pairs whose sums run from 0 to 7, one for each branch
        // below; the sum used by each caller is noted on that caller.
        switch (i2 * -1556109539 - 925892608 + i3 * 470833381 + step8 * -1134012188 + step10 * 1134012188 + step11 * -1134012188
                + threadId * 1604845568 + i * -1691877376 + i5 * -393216000 + sumSquared * -1633878016 + weighted * weighted * -1911357440) {
            case 1:
                {
                    // Builds [width, height] from a width, with height = scaled / 0.75; on the
                    // multiplying branch a width of 300 gives scaled 270 and returns [270, 360].
                    float width = ((Number) args[0]).floatValue();
                    int state = branchState;
                    int low = state & 0x3d;
                    int high = state ^ 0x3d | low;
                    int next = (low ^ high) + ((high & low) << 1);
                    int counter = next % 128;
                    branchCounter = counter;
                    float[] result;
                    if (next % 2 == 0) {
                        float scaled = width - 0.9F;
                        result = new float[]{scaled, scaled / 0.75F};
                    } else {
                        float scaled = width * 0.9F;
                        result = new float[]{scaled, scaled / 0.75F};
                    }
                    counter += 41;
                    branchState = counter % 128;
                    return result;
                }
            case 2:
                return computeFitScales(args);
            case 3:
                return computeInset(args);
            case 4:
                {
                    // Builds [width, height] from a height; on the multiplying branch at the end,
                    // a height of 800 gives scaled 720 and returns [540, 720].
                    float height = ((Number) args[0]).floatValue();
                    int counter = branchCounter;
                    int low = counter & 0x65;
                    int next = low + (counter ^ 0x65 | low);
                    branchState = next % 128;
                    if (next % 2 != 0) {
                        float scaled = height + 0.9F;
                        float[] result = new float[2];
                        result[1] = 0.75F + scaled;
                        result[1] = scaled;
                        return result;
                    }
                    float scaled = height * 0.9F;
                    return new float[]{0.75F * scaled, scaled};
                }
            case 5:
                return computeFitSize(args);
            case 6:
                {
                    // Finds how much of source's width survives a crop to target's aspect ratio,
                    // keeping the full height and centering horizontally.
                    Size source = (Size) args[0];
                    Size target = (Size) args[1];
                    int state = branchState;
                    int toggled = state ^ 0x5d;
                    int doubled = (state & 0x5d | toggled) << 1;
                    int negated = -toggled;
                    branchCounter = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
                    float[] result = new float[2];
                    // The cast applies before the division, so the ratio is fractional rather than
                    // truncated; a zero height yields infinity or NaN.
                    float sourceAspect = (float) source.getWidth() / source.getHeight();
                    float targetAspect = (float) target.getWidth() / target.getHeight();
                    // Example: source 2000x1000 (ratio 2) against a square target gives
                    // croppedWidth 1000 and left 500, so the result is [0.25, 0.75].
                    if (sourceAspect > targetAspect) {
                        int counter = branchCounter;
                        branchState = ((counter & 0x46) + (counter | 0x46) - 1) % 128;
                        float croppedWidth = source.getHeight() * targetAspect;
                        float left = source.getWidth() / 2.0F - croppedWidth / 2.0F;
                        result[0] = left / source.getWidth();
                        result[1] = (croppedWidth + left) / source.getWidth();
                        int stateAfter = branchState;
                        branchCounter = ((stateAfter ^ 0x48) + ((stateAfter & 0x48) << 1) - 1) % 128;
                    } else {
                        // A source no wider than the target keeps its whole width, so the
                        // fractions span 0 to 1.
                        result[0] = 0.0F;
                        result[1] = 1.0F;
                        int counter = branchCounter;
                        int toggledCounter = counter ^ 0x6f;
                        int doubledCounter = (counter & 0x6f | toggledCounter) << 1;
                        int negatedCounter = -toggledCounter;
                        branchState = ((doubledCounter & negatedCounter) + (doubledCounter | negatedCounter)) % 128;
                    }
                    int finalState = branchState;
                    int flipped = finalState & ~0x3d | ~finalState & 0x3d;
                    int carry = (finalState & 0x3d) << 1;
                    branchCounter = ((flipped & carry) + (carry | flipped)) % 128;
                    return result;
                }
            case 7:
                {
                    // Centers the fitted size in a frame of the given width and height.
                    Object[] sizeArgs = new Object[2];
                    int frameWidth = ((Number) args[0]).intValue();
                    int frameHeight = ((Number) args[1]).intValue();
                    float width = frameWidth;
                    float height = frameHeight;
                    sizeArgs[0] = width;
                    sizeArgs[1] = height;
                    int first = SessionContinuation.getThreadId();
                    int second = SessionContinuation.getThreadId();
                    // Same key pair as fitSize, so this reuses the fit-size branch with the
                    // frame's float dimensions.
                    float[] size = (float[]) dispatch(SessionContinuation.getThreadId(), 1890085987, second, sizeArgs, -1890085982,
                            first, SessionContinuation.getThreadId());
                    // Example: frame 1000x800 is wider than 3:4, so on the multiplying path the
                    // size is [540, 720], left is 230 and top is 40, giving RectF(230, 40, 770,
                    // 760).
                    float left = (width - size[0]) / 2.0F;
                    float top = (height - size[1]) / 2.0F;
                    RectF rect = new RectF(left, top, size[0] + left, size[1] + top);
                    int counter = branchCounter;
                    int doubled = (counter ^ 0x5f | counter & 0x5f) << 1;
                    int negated = -(counter & ~0x5f | ~counter & 0x5f);
                    branchState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    return rect;
                }
            default:
                return computeMix(args);
        }
    }

    /**
     * Expects a rect with nonzero height; a zero height makes the side inset non-finite.
     */
    private static Object computeInset(Object[] args) {
        RectF rect = (RectF) args[0];
        float inset = ((Number) args[1]).floatValue();
        float height = rect.height();
        float width = rect.width();
        // Shrinks the width in proportion to the height so the aspect ratio is kept.
        float horizontalInset = (rect.width() - width * ((height - inset * 2.0F) / height)) / 2.0F;
        // Example: a 100x200 rect with inset 10 keeps 180 of its height, a ratio of 0.9, so it
        // loses 5 at each side and keeps its 1:2 shape.
        RectF insetRect = new RectF(rect.left + horizontalInset, rect.top + inset, rect.right - horizontalInset, rect.bottom - inset);
        int state = branchState;
        int next = (state ^ 0x65) + ((state & 0x65) << 1);
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return insetRect;
    }

    /**
     * Reads the source and target sizes from args and crops vertically only when the source is
     * taller than the target ratio.
     */
    private static Object computeFitScales(Object[] args) {
        Size source = (Size) args[0];
        Size target = (Size) args[1];
        int state = branchState;
        int doubled = (state | 1) << 1;
        int negated = -(state & ~1 | ~state & 1);
        branchCounter = ((doubled & negated) + (negated | doubled)) % 128;
        float[] result = new float[2];
        float sourceAspect = (float) source.getWidth() / source.getHeight();
        float targetAspect = (float) target.getWidth() / target.getHeight();
        int low;
        int high;
        // A source wider than the target needs no vertical crop, so the result spans the full
        // height as [1, 0].
        if (sourceAspect > targetAspect) {
            int current = branchState;
            branchCounter = ((current & 0x19) - ~(current | 0x19) - 1) % 128;
            result[0] = 1.0F;
            result[1] = 0.0F;
            low = current ^ 0x30;
            high = (current & 0x30) << 1;
        } else {
            // Example: source 1000x2000 against a square target gives croppedHeight 1000 and top
            // 500, so the result is [0.75, 0.25], bottom first.
            float croppedHeight = source.getWidth() / targetAspect;
            float top = source.getHeight() / 2.0F - croppedHeight / 2.0F;
            result[0] = (croppedHeight + top) / source.getHeight();
            result[1] = top / source.getHeight();
            int current = branchState;
            low = current & 0x66;
            high = current | 0x66;
        }
        int counter = (-2 - ~(low + high)) % 128;
        branchCounter = counter;
        int doubledCounter = (counter ^ 3 | counter & 3) << 1;
        int negatedCounter = -(counter & ~3 | ~counter & 3);
        int next = (doubledCounter ^ negatedCounter) + ((negatedCounter & doubledCounter) << 1);
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Linear blend of value and base by weight; results below 0.0001 become 0.
    private static Object computeMix(Object[] args) {
        float value = ((Number) args[0]).floatValue();
        float weight = ((Number) args[1]).floatValue();
        float base = ((Number) args[2]).floatValue();
        int counter = branchCounter;
        int nextState = ((counter & 0x74) + (counter | 0x74) - 1) % 128;
        branchState = nextState;
        // Equal to value * weight + base * (1 - weight); value 1, weight 0.25 and base 0.5 give
        // 0.625.
        float mixed = value * weight + base - base * weight;
        if (mixed < 0.0001F) {
            int low = nextState & 0x49;
            int shifted = (nextState ^ 0x49 | low) << 1;
            int negated = -(~low & (nextState | 0x49));
            branchState = ((branchCounter = ((shifted & negated) + (negated | shifted)) % 128) + 73) % 128;
            return 0.0F;
        }
        // The arithmetic from here to the comparison uses only getThreadId values and the
        // constants; mixed is not changed by it.
        int seed = SessionContinuation.getThreadId();
        int notSeed = ~seed;
        int step3 = ~notSeed & 0x427ff566 | notSeed & 0xbd800a99;
        int step4 = notSeed & 0x427ff566;
        int step5 = step3 ^ step4 | step3 & step4;
        int step6 = ~(step5 & 0x77857735 | step5 ^ 0x77857735);
        int step7 = (seed | notSeed) & notSeed;
        int step8 = 0x77857735 & step7 | ~step7 & 0x887a88ca;
        int step9 = step7 & 0x887a88ca;
        int step10 = step9 ^ step8 | step9 & step8;
        int step11 = 0x427ff566 & step10 | ~step10 & 0xbd800a99;
        int step12 = step10 & 0xbd800a99;
        int step13 = ~(step12 ^ step11 | step12 & step11);
        int step14 = ~step13 & step6 | ~step6 & step13;
        int step15 = step13 & step6;
        int step16 = 420492733 - ~-~((step15 ^ step14 | step15 & step14) * -184);
        int step17 = ~step16 + (step16 << 1);
        int step18 = ~step5;
        int step19 = step18 & 0x35800211;
        int step20 = (step18 | 0x35800211) & ~step19;
        int step21 = step20 ^ step19 | step20 & step19;
        int step22 = notSeed ^ 0x887a88ca;
        int step23 = notSeed & 0x887a88ca;
        int step24 = ~(step23 ^ step22 | step23 & step22);
        int step25 = ~step24 & step21 | ~step21 & step24;
        int step26 = step24 & step21;
        int step27 = (step26 ^ step25 | step26 & step25) * 184;
        int step28 = (step17 ^ step27) + ((step17 & step27) << 1);
        int step29 = 0x580c3027 & step28 | ~step28 & 0xa7f3cfd8;
        int step30 = (step28 & 0xa7f3cfd8) << 1;
        int seed2 = SessionContinuation.getThreadId();
        int notSeed2 = ~seed2;
        int step32 = ~(0xdc5c4fbe & notSeed2 | seed2 & 0x23a3b041 | seed2 & 0xdc5c4fbe);
        int step33 = (notSeed2 | seed2) & notSeed2;
        int step34 = step33 & 0x8625a06b | ~step33 & 0x79da5f94;
        int step35 = step33 & 0x79da5f94;
        int step36 = ~(step34 ^ step35 | step35 & step34);
        int step37 = step32 ^ step36 | step32 & step36;
        int step38 = step33 ^ 0x23a3b041 | step33 & 0x23a3b041;
        int step39 = ~step38;
        int step40 = (step38 | step39) & step39;
        int step41 = ~step40 & step37 | ~step37 & step40;
        int step42 = step37 & step40;
        int step43 = (step42 ^ step41 | step42 & step41) * -516;
        int step44 = step43 & 0xd744ac89;
        int step45 = step44 - ~(step43 ^ 0xd744ac89 | step44) - 1;
        int step46 = seed2 ^ 0xde7defff;
        int step47 = seed2 & 0xde7defff;
        int step48 = ~(step47 ^ step46 | step47 & step46);
        int step49 = ~notSeed2 & 0x8625a06b | notSeed2 & 0x79da5f94;
        int step50 = notSeed2 & 0x8625a06b;
        int step51 = step49 ^ step50 | step49 & step50;
        int step52 = ~(step51 ^ 0x23a3b041 | step51 & 0x23a3b041);
        int step53 = step48 & step52;
        int step54 = (step48 | step52) & ~step53;
        int step55 = -~((step54 ^ step53 | step54 & step53) * 516);
        int step56 = notSeed2 & 0x23a3b041;
        int step57 = (notSeed2 | 0x23a3b041) & ~step56;
        int step58 = ~(step57 ^ step56 | step56 & step57);
        int step59 = ~step58 & 0x58584f94 | 0xa7a7b06b & step58;
        int step60 = step58 & 0x58584f94;
        if (((step29 | step30) << 1) - (step29 ^ step30) <= -2 - ~((step45 & step55) + (step55 | step45)) - ~((step60 & step59 | step59 ^ step60) * 516) - 1) {
            throw null;
        }
        return mixed;
    }

    // Picks a size with a 0.75 aspect ratio, sized from the width or the height of the given bounds.
    private static Object computeFitSize(Object[] args) {
        float width = ((Number) args[0]).floatValue();
        float height = ((Number) args[1]).floatValue();
        int state = branchState;
        int low = state & 0x77;
        int toggled = (state | 0x77) & ~low;
        int carry = low << 1;
        branchCounter = ((toggled ^ carry) + ((toggled & carry) << 1)) % 128;
        // Compares the bounds' width-to-height ratio against 0.75; a zero height makes the ratio
        // infinite or NaN, so the comparison fails and the height-based branch runs.
        if (0.75F > width / height) {
            // The arithmetic down to the comparison uses only getThreadId values and never width
            // or height.
            int seed = SessionContinuation.getThreadId();
            int notSeed = ~seed;
            int step5 = notSeed & 0xd71e2d24 | 0x28e1d2db & seed;
            int step6 = seed & 0xd71e2d24;
            int step7 = ~(step5 ^ step6 | step5 & step6) * 420;
            int step8 = step7 & 0x7186e415;
            int step9 = (step7 | 0x7186e415) & ~step8;
            int step10 = step8 << 1;
            int step11 = (step9 ^ step10) + ((step9 & step10) << 1);
            int step12 = 0xcc13177 & step11 | ~step11 & 0xf33ece88;
            int step13 = (step11 & 0xf33ece88) << 1;
            int step14 = (step12 ^ step13) + ((step12 & step13) << 1);
            int step15 = (seed | notSeed) & notSeed;
            int step16 = ~(step15 ^ 0xd71e2d24 | step15 & 0xd71e2d24);
            int step17 = step16 & 0x57020d04;
            int step18 = (step16 | 0x57020d04) & ~step17;
            int step19 = (step18 ^ step17 | step18 & step17) * 420;
            int seed2 = SessionContinuation.getThreadId();
            int step20 = 0x24193113 ^ seed2 | seed2 & 0x24193113;
            int step21 = (~step20 & 0x40860280 | 0xbf79fd7f & step20 | step20 & 0x40860280) * 376;
            int step22 = (step21 & 0xa366c822) + (step21 | 0xa366c822);
            int notSeed2 = ~seed2;
            int step24 = notSeed2 ^ 0x2d39b91f;
            int step25 = notSeed2 & 0x2d39b91f;
            int step26 = step25 ^ step24 | step25 & step24;
            int step27 = ~step26;
            int step28 = ((step26 | step27) & step27 | 0x40860280) * -376;
            int step29 = step22 & step28;
            int step30 = (step28 | step22) & ~step29;
            int step31 = step29 << 1;
            int step32 = ((step30 | step31) << 1) - (step30 ^ step31);
            int step33 = ~(seed2 | 0xd2c646e0);
            int step34 = step33 & 0xb6597573;
            int step35 = (step33 | 0xb6597573) & ~step34;
            int step36 = (step35 ^ step34 | step35 & step34) * 376;
            if ((step14 & step19) + (step19 | step14) > ((step32 ^ step36 | step32 & step36) << 1) - ~-(~step36 & step32 | ~step32 & step36) - 1) {
                // Sizes from the width: bounds of 300x800 (ratio 0.375) give [270, 360] on the
                // multiplying path, which fits inside the height.
                Object[] widthArgs = {width};
                int first = SessionContinuation.getThreadId();
                int second = SessionContinuation.getThreadId();
                return (float[]) dispatch(SessionContinuation.getThreadId(), -598120573, second, widthArgs, 598120574, first,
                        SessionContinuation.getThreadId());
            }
            Object[] widthArgs = {width};
            int first = SessionContinuation.getThreadId();
            int second = SessionContinuation.getThreadId();
            float[] result = (float[]) dispatch(SessionContinuation.getThreadId(), -598120573, second, widthArgs, 598120574, first,
                    SessionContinuation.getThreadId());
            throw null;
        }
        // Sizes from the height: bounds of 1000x800 (ratio 1.25) give [540, 720] on the
        // multiplying path, which fits inside the width.
        Object[] heightArgs = {height};
        int first = SessionContinuation.getThreadId();
        int second = SessionContinuation.getThreadId();
        float[] result = (float[]) dispatch(SessionContinuation.getThreadId(), -1767809531, second, heightArgs, 1767809535, first,
                SessionContinuation.getThreadId());
        int counter = branchCounter;
        branchState = ((counter & 0x50) + (counter | 0x50) - 1) % 128;
        return result;
    }
}
