/*
 * Holds a uniform zoom (scaleX, scaleY) and a pair of offsets, and animates them so that a chosen
 * rectangle of a source frame fills a target area whose width and height are read through
 * dispatch. The public methods and small private wrappers pack their arguments into an Object
 * array and call dispatch, which computes a selector from its integer arguments and runs the
 * matching case or helper; results come back boxed and are cast by the caller. fitImpl computes
 * goal values, builds three float animators whose update listeners write the fields back through
 * dispatch, and posts them as one AnimatorSet to the main looper. The static counters are shared
 * by every instance.
 */
package com.jallelor.sdk.core.settings;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.jallelor.sdk.core.defaults.NfcResultCollector;
import com.jallelor.sdk.core.render2.Renderer;
import com.jallelor.sdk.core.textconfig.ConditionSet;

import java.util.Locale;

public final class ViewTransform {
    // Opaque counters updated on every call; their parity guards several paths.
    private static int guardCounter = 1;
    /**
     * Starts at 0 while guardCounter starts at 1; every write takes a non-negative value modulo
     * 128, so both stay within 0..127.
     */
    private static int guardShadow;
    /**
     * Both scale fields start at 1, and each path that writes one of them writes the other to the
     * same value.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    /**
     * Both offsets start at 0.5 and afterwards change only through the offset animators' update
     * listeners.
     */
    private float offsetX = .5f;
    private float offsetY = .5f;
    /**
     * The set most recently started for this transform. It is read, cancelled and replaced only
     * inside the runnable posted to the main looper, so a newer fit stops an older animation on
     * the same thread that runs it.
     */
    private AnimatorSet currentAnimatorSet;

    // Central dispatcher: the computed selector picks the operation to run on args.
    public static Object dispatch(int key, int pad1, Object[] args, int pad2, int pad3, int pad4, int keyOffset) {
        int notKey = ~key;
        int maskA = ~(notKey | keyOffset);
        int mixA = ~(notKey | pad4) | maskA;
        int notOffset = ~keyOffset;
        int maskB = ~(notOffset | key);
        int mixB = maskA | maskB | ~(notOffset | pad4);
        int mixC = ~(~pad4 | notOffset) | maskA | maskB;
        int sum = key + keyOffset + pad3 + -369695973 * pad1 + 1794320298 * pad2;
        int sumSquared = sum * sum;
        int hash = 1872133577 * key - 2052485254 + 1872135674 * keyOffset + mixA * 2097 + mixB * -1398 + mixC * 699
                + 1872134975 * pad3 + -1328892763 * pad1 + -1296121642 * pad2 + -1691287552 * sumSquared;
        // The selector uses int arithmetic that wraps on overflow. A value outside 1..16 falls
        // through to the default case, so an unmatched key pair runs the width/height path instead
        // of failing.
        switch (key * -1820121865 + 1478230016 + keyOffset * 776760710 + mixA * -1698084721 + mixB * -1731255050
                + mixC * 865627525 + pad3 * -88866816 + pad1 * 217841664 + pad2 * -410517504
                + sumSquared * -175177728 + hash * hash * -1729036288) {
            case 1: {
                // AnimatorSet.start must run on a thread with a Looper; the caller in fitImpl
                // reaches this from a runnable posted to the main looper.
                AnimatorSet animatorSet = (AnimatorSet) args[0];
                guardShadow = (guardCounter + 43) % 128;
                animatorSet.start();
                guardCounter = (guardShadow + 37) % 128;
                return null;
            }
            case 2: {
                // Computes start / end * amount / (amount - 1). For example, start 100, end 1000
                // and amount 2 give 0.1 * 2 / 1 = 0.2. An amount of 1 or an end of 0 divides by
                // zero in float, which yields Infinity or NaN rather than an exception.
                float start = ((Number) args[0]).floatValue();
                float end = ((Number) args[1]).floatValue();
                float amount = ((Number) args[2]).floatValue();
                NfcResultCollector.opaqueValue();
                NfcResultCollector.opaqueValue();
                guardShadow = (guardCounter + 97) % 128;
                return start / end * amount / (amount - 1.0F);
            }
            case 3: {
                guardCounter = (guardShadow + 109) % 128;
                Object[] noArgs = new Object[0];
                int noise = Renderer.opaqueValue();
                int noise2 = Renderer.opaqueValue();
                // ConditionSet.dispatch returns a boxed Integer here, which is unboxed into the
                // returned height.
                int height = ((Integer) ConditionSet.dispatch(Renderer.opaqueValue(), 739624626, -739624619,
                        noise, noArgs, Renderer.opaqueValue(), noise2)).intValue();
                guardShadow = (guardCounter + 23) % 128;
                return height;
            }
            case 4:
                return fitImpl(args);
            case 5: {
                // Writes the same value to scaleX and scaleY, which keeps the scale uniform.
                ViewTransform transform = (ViewTransform) args[0];
                float scale = ((Number) args[1]).floatValue();
                guardShadow = (guardCounter + 25) % 128;
                transform.scaleX = scale;
                transform.scaleY = scale;
                guardCounter = (guardShadow + 53) % 128;
                return null;
            }
            case 6: {
                ViewTransform transform = (ViewTransform) args[0];
                int counter = guardCounter;
                guardShadow = (counter + 7) % 128;
                float offsetY = transform.offsetY;
                guardShadow = (counter + 63) % 128;
                return offsetY;
            }
            case 7:
                return updateOffsetY(args);
            case 8:
                return formatImpl(args);
            case 9: {
                float fromValue = ((Number) args[0]).floatValue();
                float toValue = ((Number) args[1]).floatValue();
                guardCounter = (guardShadow + 93) % 128;
                // The animator is built with a fixed 400 ms duration and no listener; callers
                // attach their own.
                ValueAnimator animator = ValueAnimator.ofFloat(fromValue, toValue).setDuration(400L);
                guardShadow = (guardCounter + 29) % 128;
                return animator;
            }
            case 10:
                return updateScale(args);
            case 11:
                return getOffsetXImpl(args);
            case 12:
                return createScaleAnimatorImpl(args);
            case 13: {
                // Plain read of scaleX with no side effect other than the counter update.
                ViewTransform transform = (ViewTransform) args[0];
                int counter = guardCounter;
                guardShadow = (counter + 89) % 128;
                float scaleX = transform.scaleX;
                guardShadow = (counter + 95) % 128;
                return scaleX;
            }
            case 14:
                return targetWidthImpl(args);
            case 15:
                return updateOffsetX(args);
            case 16:
                return getScaleYImpl(args);
            default: {
                // Expects args as {ViewTransform, width, height}. It reduces the two sizes to an
                // aspect ratio and passes that on as a scale.
                Object[] scaleArgs = new Object[2];
                scaleArgs[0] = (ViewTransform) args[0];
                int width = ((Number) args[1]).intValue();
                int height = ((Number) args[2]).intValue();
                guardShadow = (guardCounter + 117) % 128;
                // The float cast comes before the division, so 1080 and 1920 give 0.5625 rather
                // than 0. A height of 0 yields Infinity, or NaN when the width is also 0.
                scaleArgs[1] = (float) width / height;
                int noise = NfcResultCollector.opaqueValue();
                int noise2 = NfcResultCollector.opaqueValue();
                // Uses the same key pair as setScale, so the ratio goes through the same route as
                // a direct setScale call.
                dispatch(864881343, NfcResultCollector.opaqueValue(), scaleArgs, NfcResultCollector.opaqueValue(),
                        noise2, noise, -864881338);
                guardShadow = (guardCounter + 25) % 128;
                return null;
            }
        }
    }

    private static Object getScaleYImpl(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        // Derives guardCounter from guardShadow before reading scaleY, so every call advances the
        // shared counters.
        int next = guardShadow + 1;
        guardCounter = next % 128;
        float scaleY = transform.scaleY;
        if (next % 2 == 0) {
            throw null;
        }
        return scaleY;
    }

    private static Object getOffsetXImpl(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        int next = guardCounter + 17;
        guardShadow = next % 128;
        float offsetX = transform.offsetX;
        if (next % 2 != 0) {
            throw null;
        }
        return offsetX;
    }

    /**
     * Expects args as {ViewTransform, Rect, Size}. The rect is in the Size's pixel space, because
     * its width and height are divided by the Size's width and height.
     */
    private static Object fitImpl(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        Rect rect = (Rect) args[1];
        Size size = (Size) args[2];
        guardShadow = (guardCounter + 71) % 128;
        float aspect = (float) size.getWidth() / size.getHeight();
        // targetWidth() and targetHeight() are not cached; every call in this method goes through
        // dispatch again.
        float targetAspect = (float) targetWidth() / targetHeight();
        float scale;
        float targetOffsetX;
        float targetOffsetY;
        // Chooses which dimension to fit. With a 1000x500 frame (aspect 2) and a 1080x1920 target
        // (0.5625), the frame is wider, so it is fitted to the target width and centred
        // vertically.
        if (targetAspect < aspect) {
            // Continuing the example, the frame becomes 1080x540. A rect 200 wide gives rectScale
            // 0.2, cropWidth 216 and cropSize 216x384, so scale = 1920 / 384 = 5.
            Size scaledSize = new Size(targetWidth(), (int) (targetWidth() / aspect));
            float rectScale = (float) rect.width() / size.getWidth();
            int cropWidth = (int) (scaledSize.getWidth() * rectScale);
            Size cropSize = new Size(cropWidth, (int) (cropWidth / targetAspect));
            scale = (float) targetHeight() / cropSize.getHeight();
            float left = rect.left;
            float scaleToWidth = (float) scaledSize.getWidth() / size.getWidth();
            // Measures the rect from the bottom edge of the frame, so the vertical offset counts
            // upward from the bottom.
            float fromBottom = size.getHeight() - rect.bottom;
            float scaleToHeight = (float) scaledSize.getHeight() / size.getHeight();
            // The vertical band left above and below the fitted frame. In the example this is
            // (1920 - 540) / 2 = 690.
            float margin = (targetHeight() - scaledSize.getHeight()) / 2.0F;
            targetOffsetX = interpolate(left * scaleToWidth, targetWidth(), scale);
            targetOffsetY = interpolate(margin + fromBottom * scaleToHeight, targetHeight(), scale);
            guardCounter = (guardShadow + 55) % 128;
        } else {
            // The frame is at most as wide as the target, so it is fitted to the target height,
            // and the leftover margin is horizontal.
            Size scaledSize = new Size((int) (targetHeight() * aspect), targetHeight());
            float rectScale = (float) rect.height() / size.getHeight();
            int cropHeight = (int) (scaledSize.getHeight() * rectScale);
            Size cropSize = new Size((int) (cropHeight * targetAspect), cropHeight);
            // In both branches the scale is the target height divided by the crop height, so the
            // crop fills the target vertically.
            scale = (float) targetHeight() / cropSize.getHeight();
            float left = rect.left;
            float scaleToWidth = (float) scaledSize.getWidth() / size.getWidth();
            float fromBottom = size.getHeight() - rect.bottom;
            float scaleToHeight = (float) scaledSize.getHeight() / size.getHeight();
            float margin = (targetWidth() - scaledSize.getWidth()) / 2.0F;
            targetOffsetX = interpolate(margin + left * scaleToWidth, targetWidth(), scale);
            targetOffsetY = interpolate(fromBottom * scaleToHeight, targetHeight(), scale);
            guardCounter = (guardShadow + 29) % 128;
        }
        // The scale animator gets its update listener inside createScaleAnimatorImpl, so only the
        // two offset animators need listeners added here.
        ValueAnimator scaleAnimator = transform.createScaleAnimator(transform.scaleX, scale);
        ValueAnimator offsetXAnimator = createFloatAnimator(transform.offsetX, targetOffsetX);
        ValueAnimator offsetYAnimator = createFloatAnimator(transform.offsetY, targetOffsetY);
        offsetXAnimator.addUpdateListener(animation -> transform.onOffsetXUpdate(animation));
        offsetYAnimator.addUpdateListener(animation -> transform.onOffsetYUpdate(animation));
        AnimatorSet animatorSet = new AnimatorSet();
        // play(...).with(...) starts all three animators together; each writes its own field as it
        // ticks.
        animatorSet.play(scaleAnimator).with(offsetXAnimator).with(offsetYAnimator);
        // Posting defers the cancel, swap and start to the main looper, so fields still hold their
        // old values when fitImpl returns, and calls from any thread are serialised there.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cancelling the previous set stops its listeners from overwriting values that the new
            // set is now animating.
            if (transform.currentAnimatorSet != null) {
                transform.currentAnimatorSet.cancel();
            }
            transform.currentAnimatorSet = animatorSet;
            Object[] startArgs = {animatorSet};
            int noise = NfcResultCollector.opaqueValue();
            int noise2 = NfcResultCollector.opaqueValue();
            dispatch(-1634146757, NfcResultCollector.opaqueValue(), startArgs, NfcResultCollector.opaqueValue(),
                    noise2, noise, 1634146758);
        });
        int next = guardCounter + 5;
        guardShadow = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object updateOffsetX(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        ValueAnimator animator = (ValueAnimator) args[1];
        guardShadow = (guardCounter + 71) % 128;
        // The animated value is a Float because the animators in this class are built with
        // ValueAnimator.ofFloat.
        transform.offsetX = ((Float) animator.getAnimatedValue()).floatValue();
        int next = guardShadow + 45;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object updateOffsetY(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        ValueAnimator animator = (ValueAnimator) args[1];
        int next = guardCounter + 125;
        guardShadow = next % 128;
        // Same as updateOffsetX but for the vertical offset; it runs once per animation frame from
        // the listener.
        transform.offsetY = ((Float) animator.getAnimatedValue()).floatValue();
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object createScaleAnimatorImpl(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        float start = ((Number) args[1]).floatValue();
        float end = ((Number) args[2]).floatValue();
        guardCounter = (guardShadow + 65) % 128;
        // The 400 ms duration matches the animators built in case 9, so the scale and offsets can
        // finish together.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(400L);
        // The listener captures this transform, so each frame writes into the instance that
        // started the fit.
        animator.addUpdateListener(animation -> transform.onScaleUpdate(animation));
        int next = guardCounter + 109;
        guardShadow = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return animator;
    }

    private static Object updateScale(Object[] args) {
        ViewTransform transform = (ViewTransform) args[0];
        ValueAnimator animator = (ValueAnimator) args[1];
        guardCounter = (guardShadow + 43) % 128;
        // The chained assignment writes the same frame value to both scales.
        transform.scaleY = transform.scaleX = ((Float) animator.getAnimatedValue()).floatValue();
        int next = guardShadow + 81;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object targetWidthImpl(Object[] args) {
        guardShadow = (guardCounter + 21) % 128;
        Object[] noArgs = new Object[0];
        int noise = Renderer.opaqueValue();
        int noise2 = Renderer.opaqueValue();
        // The width comes back from ConditionSet.dispatch as a boxed Integer, like the height in
        // case 3.
        int width = ((Integer) ConditionSet.dispatch(Renderer.opaqueValue(), -54601980, 54601989, noise, noArgs,
                Renderer.opaqueValue(), noise2)).intValue();
        int next = guardCounter + 71;
        guardShadow = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return width;
    }

    private static Object formatImpl(Object[] args) {
        Object[] values = new Object[4];
        ViewTransform transform = (ViewTransform) args[0];
        guardCounter = (guardShadow + 119) % 128;
        // Uses the default locale, so the decimal separator follows the device setting and may be
        // a comma.
        Locale locale = Locale.getDefault();
        float scaleX = transform.scaleX;
        float scaleY = transform.scaleY;
        float offsetX = transform.offsetX;
        float offsetY = transform.offsetY;
        values[0] = scaleX;
        values[1] = scaleY;
        values[2] = offsetX;
        values[3] = offsetY;
        // With default fields and a dot locale, this produces
        // {sX=1.000,sY=1.000,offX=0.500,offY=0.500}; each value is rounded to three decimals.
        String text = String.format(locale, "{sX=%.3f,sY=%.3f,offX=%.3f,offY=%.3f}", values);
        int next = guardShadow + 79;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }

    private void onOffsetXUpdate(ValueAnimator animator) {
        // Called by the offset-X animator on every frame; it forwards the animator so the handler
        // can read getAnimatedValue.
        Object[] args = {this, animator};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        dispatch(-21103671, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(), noise2, noise,
                21103686);
    }

    private void onOffsetYUpdate(ValueAnimator animator) {
        // Per-frame callback for the offset-Y animator, built like onOffsetXUpdate.
        Object[] args = {this, animator};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        dispatch(1305979687, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(), noise2, noise,
                -1305979680);
    }

    private void onScaleUpdate(ValueAnimator animator) {
        // Per-frame callback for the scale animator; both scale fields are updated from the single
        // animated value.
        Object[] args = {this, animator};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        dispatch(-667256805, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(), noise2, noise,
                667256815);
    }

    @Override
    public final String toString() {
        // The dispatched handler returns a String, which the cast here relies on.
        Object[] args = {this};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return (String) dispatch(-1003425652, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(),
                noise2, noise, 1003425660);
    }

    private static int targetHeight() {
        // Takes no arguments; the height is unboxed from the returned Integer on every call.
        Object[] args = new Object[0];
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Integer) dispatch(-412037575, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(),
                noise2, noise, 412037578)).intValue();
    }

    private static int targetWidth() {
        // Like targetHeight, it is re-read through dispatch on every call rather than stored.
        Object[] args = new Object[0];
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Integer) dispatch(-1121775257, NfcResultCollector.opaqueValue(), args,
                NfcResultCollector.opaqueValue(), noise2, noise, 1121775271)).intValue();
    }

    private void setScale(float scale) {
        // The float is autoboxed into the argument array; the handler reads it back through
        // Number.floatValue.
        Object[] args = {this, scale};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        dispatch(864881343, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(), noise2, noise,
                -864881338);
    }

    private static ValueAnimator createFloatAnimator(float fromValue, float toValue) {
        // Both bounds are boxed as Floats, and the returned animator is cast back to
        // ValueAnimator.
        Object[] args = {fromValue, toValue};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return (ValueAnimator) dispatch(915213117, NfcResultCollector.opaqueValue(), args,
                NfcResultCollector.opaqueValue(), noise2, noise, -915213108);
    }

    private ValueAnimator createScaleAnimator(float start, float end) {
        // Passes this so that the animator's listener can write into this instance.
        Object[] args = {this, start, end};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return (ValueAnimator) dispatch(1283608234, NfcResultCollector.opaqueValue(), args,
                NfcResultCollector.opaqueValue(), noise2, noise, -1283608222);
    }

    public final void fit(Rect rect, Size viewportSize) {
        // The rectangle must be in the same pixel space as viewportSize; the resulting animation
        // starts later on the main thread.
        Object[] args = {this, rect, viewportSize};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        dispatch(-115886355, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(), noise2, noise,
                115886359);
    }

    private static float interpolate(float start, float end, float amount) {
        // The three floats are boxed here and returned as a boxed Float, which is unboxed before
        // it is returned.
        Object[] args = {start, end, amount};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Float) dispatch(1601146826, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(),
                noise2, noise, -1601146824)).floatValue();
    }

    public final void setViewportSize(int width, int height) {
        // Width and height travel as boxed Integers; the handler divides them as floats, so a zero
        // height produces a non-finite ratio rather than an exception.
        Object[] args = {this, width, height};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        dispatch(-244053436, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(), noise2, noise,
                244053436);
    }

    public final float getOffsetY() {
        // Returns the current, possibly mid-animation, offset; no animation state is consulted.
        Object[] args = {this};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Float) dispatch(754598331, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(),
                noise2, noise, -754598325)).floatValue();
    }

    public final float getOffsetX() {
        // Like getOffsetY, this reads the live field value, which the offset-X animator may still
        // be changing.
        Object[] args = {this};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Float) dispatch(-2037857792, NfcResultCollector.opaqueValue(), args,
                NfcResultCollector.opaqueValue(), noise2, noise, 2037857803)).floatValue();
    }

    public final float getScaleY() {
        // Both scale getters report the same value, because every writer sets the two fields
        // together.
        Object[] args = {this};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Float) dispatch(1723168611, NfcResultCollector.opaqueValue(), args, NfcResultCollector.opaqueValue(),
                noise2, noise, -1723168595)).floatValue();
    }

    public final float getScaleX() {
        Object[] args = {this};
        int noise = NfcResultCollector.opaqueValue();
        int noise2 = NfcResultCollector.opaqueValue();
        return ((Float) dispatch(-1130158896, NfcResultCollector.opaqueValue(), args,
                NfcResultCollector.opaqueValue(), noise2, noise, 1130158909)).floatValue();
    }
}
