/*
 * Draws up to four outlined rectangles, each in its own colour with a dot at its centre, and puts
 * a text label by the blue one. Each public entry point packs its arguments into an Object array
 * and calls dispatch with an opcode and a mask. dispatch picks a case that creates paints, stores
 * one rectangle or invalidates the view. The constructors set up the paints through dispatch
 * before any drawing, and the static state and seed counters are shared by all instances and
 * stepped modulo 128 on each call.
 */
package com.jallelor.sdk.core.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jallelor.sdk.core.util.Noise;
import com.smart_id.R;

import java.util.Locale;

public class RectOverlay extends View {
    /**
     * Shared by every instance; each dispatch case and draw pass advances these modulo 128, and
     * several branches below test their parity.
     */
    private static int state = 1;
    private static int seed;
    /**
     * Each rectangle is drawn only when non-null, with the paint of the same colour; the rects are
     * stored by reference, so later changes the caller makes to them show on the next draw.
     */
    private Paint bluePaint;
    private Rect blueRect;
    private Paint greenPaint;
    private Rect greenRect;
    private Paint magentaPaint;
    private Rect magentaRect;
    private Paint redPaint;
    private Rect redRect;
    private Paint textPaint;

    // The case is derived from opcode and opcodeMask through mixed boolean-arithmetic
    public static Object dispatch(int noise, int opcode, Object[] args, int salt, int bias, int skew, int opcodeMask) {
        int notMask = ~opcodeMask;
        int notOpcode = ~opcode;
        int notBias = ~bias;
        int orTerm = ~(notOpcode | notBias) | notMask;
        int norTerm = ~(notOpcode | opcodeMask | bias);
        int altTerm = ~(bias | opcodeMask) | (~(notMask | notBias) | notOpcode);
        // linear and hash are intermediates reused in the switch expression, and every product
        // wraps on int overflow as Java defines.
        int linear = opcode + opcodeMask + skew + 62936680 * noise + -2032430997 * salt;
        int linearSquared = linear * linear;
        int hash = 1175661207 * opcode - 43826732 + 1175659659 * opcodeMask + orTerm * -774 + norTerm * -774 + altTerm * 774 + 1175660433 * skew
                + 1188219112 * noise + -816965221 * salt + 1798373376 * linearSquared;
        switch (opcode * -476632153 + 797966336 + opcodeMask * 1756943451 + orTerm * -1030695846 + norTerm * -1030695846 + altTerm * 1030695846
                + skew * -1507328000 + noise * -264241152 + salt * -222822400 + linearSquared * 2040594432 + hash * hash * 914292736) {
            case 1:
                {
                    // Case 1 builds four stroke paints through case 3 and sets them to opaque ARGB
                    // green, red, magenta and blue; the text paint is a default fill paint in the
                    // same blue.
                    RectOverlay overlay = (RectOverlay) args[0];
                    Object[] greenArgs = new Object[0];
                    int greenBias = Noise.nextValue();
                    int greenSkew = Noise.nextValue();
                    (overlay.greenPaint = (Paint) dispatch(Noise.nextValue(), -991772058, greenArgs,
                            Noise.nextValue(), greenBias, greenSkew, 991772061)).setColor(-16711936);
                    Object[] redArgs = new Object[0];
                    int redBias = Noise.nextValue();
                    int redSkew = Noise.nextValue();
                    (overlay.redPaint = (Paint) dispatch(Noise.nextValue(), -991772058, redArgs,
                            Noise.nextValue(), redBias, redSkew, 991772061)).setColor(-65536);
                    Object[] magentaArgs = new Object[0];
                    int magentaBias = Noise.nextValue();
                    int magentaSkew = Noise.nextValue();
                    (overlay.magentaPaint = (Paint) dispatch(Noise.nextValue(), -991772058, magentaArgs,
                            Noise.nextValue(), magentaBias, magentaSkew, 991772061)).setColor(-65281);
                    Object[] blueArgs = new Object[0];
                    int blueBias = Noise.nextValue();
                    int blueSkew = Noise.nextValue();
                    (overlay.bluePaint = (Paint) dispatch(Noise.nextValue(), -991772058, blueArgs,
                            Noise.nextValue(), blueBias, blueSkew, 991772061)).setColor(-16776961);
                    (overlay.textPaint = new Paint()).setColor(-16776961);
                    // The text size comes from a dimension resource read in pixels, so it scales
                    // with screen density.
                    overlay.textPaint.setTextSize(overlay.getResources().getDimensionPixelSize(R.dimen.jallelor__footer_text_size));
                    int current = seed;
                    int doubled = (current ^ 0x2d | current & 0x2d) << 1;
                    int negated = -(current & ~0x2d | ~current & 0x2d);
                    state = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    return null;
                }
            case 2:
                {
                    RectOverlay overlay = (RectOverlay) args[0];
                    // Cases 2, 4 and 5 and the default each store args[1] into one rect field, and
                    // args[0] must be the RectOverlay.
                    Rect rect = (Rect) args[1];
                    int next = (seed + 123) % 128;
                    state = next;
                    overlay.greenRect = rect;
                    int common = next & 0x29;
                    seed = ((~common & (next | 0x29)) + (common << 1)) % 128;
                    return null;
                }
            case 3:
                {
                    // An 8 px stroke draws outlines only, while the default Paint style is fill,
                    // which would paint solid blocks.
                    Paint paint = new Paint();
                    paint.setStrokeWidth(8.0F);
                    paint.setStyle(Paint.Style.STROKE);
                    int current = seed;
                    int doubled = (current | 0x47) << 1;
                    int negated = -(current & ~0x47 | ~current & 0x47);
                    state = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                    return paint;
                }
            case 4:
                return applyBlueRect(args);
            case 5:
                return applyMagentaRect(args);
            case 6:
                {
                    // invalidate schedules a redraw, which later runs onDraw with whatever rects
                    // are stored then.
                    View view = (RectOverlay) args[0];
                    state = (seed + 81) % 128;
                    view.invalidate();
                    int current = state;
                    int common = current & 0xb;
                    seed = (((current | 0xb) & ~common) + (common << 1)) % 128;
                    return null;
                }
            default:
                return applyRedRect(args);
        }
    }

    /**
     * All three constructors run initPaints, so the paints exist before the first onDraw.
     */
    public RectOverlay(Context context) {
        super(context);
        initPaints();
    }

    public RectOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RectOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Dispatches to case 1 with this view as args[0].
     */
    private void initPaints() {
        Object[] args = {this};
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        dispatch(Noise.nextValue(), 565477603, args, Noise.nextValue(), bias, skew, -565477602);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        int current = seed;
        int next = -2 - ~((current ^ 0x7a) + ((current & 0x7a) << 1));
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        Rect greenRect = this.greenRect;
        if (greenRect != null) {
            canvas.drawRect(greenRect, this.greenPaint);
            // With the 8 px stroke centred on a radius-4 circle, each centre mark is a solid disc
            // of radius 8 around the rect's exact centre.
            canvas.drawCircle(this.greenRect.exactCenterX(), this.greenRect.exactCenterY(), 4.0f, this.greenPaint);
            Noise.nextValue();
        }
        Rect redRect = this.redRect;
        if (redRect != null) {
            int redSeed = seed;
            int xor = redSeed ^ 0x23;
            int carry = (redSeed & 0x23) << 1;
            int sum = (xor & carry) + (carry | xor);
            state = sum % 128;
            if (sum % 2 == 0) {
                canvas.drawRect(redRect, this.redPaint);
                canvas.drawCircle(this.redRect.exactCenterX(), this.redRect.exactCenterY(), 4.0f, this.redPaint);
                throw new ArithmeticException();
            }
            canvas.drawRect(redRect, this.redPaint);
            canvas.drawCircle(this.redRect.exactCenterX(), this.redRect.exactCenterY(), 4.0f, this.redPaint);
        }
        Rect rect = this.blueRect;
        if (rect != null) {
            canvas.drawRect(rect, this.bluePaint);
            canvas.drawCircle(this.blueRect.exactCenterX(), this.blueRect.exactCenterY(), 4.0f, this.bluePaint);
            // The ratio divides the blue width by the view width as floats: a 540 px rect in a
            // 1080 px view gives 0.5, and a zero view width gives Infinity or NaN rather than an
            // exception.
            String ratio = String.format(Locale.UK, "", Float.valueOf((float) this.blueRect.width() / getWidth()));
            // The label begins with the integer pixel width of the blue rect and ends with the
            // formatted ratio.
            String label = new StringBuilder().append(this.blueRect.width()).append("").append(ratio).toString();
            // Label position, computed from the rectangle's left and bottom edges
            int left = this.blueRect.left;
            int identityHashCode = System.identityHashCode(this);
            // The x coordinate folds blueRect.left together with this view's identity hash through
            // masked and/or terms; the y coordinate uses blueRect.bottom alone.
            int base = -2 - ~(-40051 - ~-~(left * -667));
            int notLeft = ~left;
            int leftBits = (left | notLeft) & notLeft;
            int hashBits = identityHashCode ^ 0x1e | identityHashCode & 0x1e;
            int notHashBits = ~hashBits;
            int common = leftBits & notHashBits;
            int differing = (leftBits | notHashBits) & ~common;
            int scaled = (common ^ differing | differing & common) * -668;
            int overlap = base & scaled;
            int partial = overlap - ~(base ^ scaled | overlap) - 1;
            int leftHash = leftBits & identityHashCode;
            int inverted = ~((leftBits | identityHashCode) & ~leftHash | leftHash);
            int weighted = (inverted ^ 0x1e | inverted & 0x1e) * 1336;
            int xorSum = partial ^ weighted;
            int carrySum = (weighted & partial) << 1;
            int textX = (xorSum & carrySum) + (carrySum | xorSum);
            int correction = (~notLeft & hashBits | notLeft & notHashBits | hashBits & notLeft) * 668;
            int bottom = this.blueRect.bottom;
            int maskedBottom = bottom & ~0x1d;
            int doubledBottom = (bottom ^ 0xffffffe2 | maskedBottom) << 1;
            int negatedBottom = -((bottom | 0xffffffe2) & ~maskedBottom);
            // drawText treats the point as the start of the baseline, so the glyphs rise above the
            // computed y.
            canvas.drawText(label, (textX ^ correction) + ((correction & textX) << 1), ((doubledBottom | negatedBottom) << 1) - (negatedBottom ^ doubledBottom), this.textPaint);
            seed = (state + 47) % 128;
        }
        Rect magentaRect = this.magentaRect;
        if (magentaRect != null) {
            int magentaState = state;
            int magentaSum = (magentaState ^ 0x73) + ((magentaState & 0x73) << 1);
            seed = magentaSum % 128;
            if (magentaSum % 2 != 0) {
                canvas.drawRect(magentaRect, this.magentaPaint);
                throw null;
            }
            canvas.drawRect(magentaRect, this.magentaPaint);
        }
        int tail = state + 19;
        seed = tail % 128;
        if (tail % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        int current = seed;
        int next = (current ^ 4) + ((current & 4) << 1) - 1;
        state = next % 128;
        if (next % 2 == 0) {
            super.draw(canvas);
            throw null;
        }
        super.draw(canvas);
    }

    /**
     * Case 4 stores args[1] as the blue rect without invalidating, so a call to invalidateView is
     * needed before the change shows.
     */
    private static Object applyBlueRect(Object[] args) {
        RectOverlay overlay = (RectOverlay) args[0];
        Rect rect = (Rect) args[1];
        int current = seed;
        int common = current & 0xd;
        int combined = current ^ 0xd | common;
        int sum = (common & combined) + (combined | common);
        int next = sum % 128;
        state = next;
        if (sum % 2 == 0) {
            overlay.blueRect = rect;
            throw null;
        }
        overlay.blueRect = rect;
        int low = next & 0x65;
        int high = next | 0x65;
        seed = ((low & high) + (low | high)) % 128;
        return null;
    }

    /**
     * Default case, reached by the red setter's opcode and mask pair, which sums to 0.
     */
    private static Object applyRedRect(Object[] args) {
        RectOverlay overlay = (RectOverlay) args[0];
        Rect rect = (Rect) args[1];
        int current = seed;
        int doubled = (current ^ 0xf | current & 0xf) << 1;
        int negated = -(current & ~0xf | ~current & 0xf);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        int next = sum % 128;
        state = next;
        if (sum % 2 == 0) {
            overlay.redRect = rect;
            throw new ArithmeticException();
        }
        overlay.redRect = rect;
        int xor = next ^ 0x41;
        int carry = (next & 0x41) << 1;
        int total = (xor ^ carry) + ((xor & carry) << 1);
        seed = total % 128;
        if (total % 2 != 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    /**
     * Case 5, for the magenta rect, steps seed from state, while the other setters step from seed.
     */
    private static Object applyMagentaRect(Object[] args) {
        RectOverlay overlay = (RectOverlay) args[0];
        Rect rect = (Rect) args[1];
        int next = (state + 33) % 128;
        seed = next;
        overlay.magentaRect = rect;
        int sum = ((next | 3) << 1) - (next ^ 3);
        state = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Only this entry point triggers a redraw; the setters just store references, so one call
     * after several setters shows all of them together.
     */
    public final void invalidateView() {
        Object[] args = {this};
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        dispatch(Noise.nextValue(), 960704999, args, Noise.nextValue(), bias, skew, -960704993);
    }

    public final void setGreenRect(Rect rect) {
        Object[] args = {this, rect};
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        dispatch(Noise.nextValue(), 1640019945, args, Noise.nextValue(), bias, skew, -1640019943);
    }

    public final void setRedRect(Rect rect) {
        Object[] args = {this, rect};
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        dispatch(Noise.nextValue(), -1456613665, args, Noise.nextValue(), bias, skew, 1456613665);
    }

    public final void setMagentaRect(Rect rect) {
        Object[] args = {this, rect};
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        dispatch(Noise.nextValue(), 2935841, args, Noise.nextValue(), bias, skew, -2935836);
    }

    public final void setBlueRect(Rect rect) {
        Object[] args = {this, rect};
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        dispatch(Noise.nextValue(), -534061498, args, Noise.nextValue(), bias, skew, 534061502);
    }

    /**
     * Makes the same case-3 dispatch used in case 1 and returns a new 8 px stroke paint in Paint's
     * default black.
     */
    private static Paint createPaint() {
        Object[] args = new Object[0];
        int bias = Noise.nextValue();
        int skew = Noise.nextValue();
        return (Paint) dispatch(Noise.nextValue(), -991772058, args, Noise.nextValue(), bias, skew,
                991772061);
    }
}
