/*
 * Reflects a RectF about a vertical or horizontal line into a new rectangle.
 */
package unnamed;

import android.graphics.RectF;

public final class RectMirroring {
    /**
     * Reflects about x = W: left 1 and right 3 with W 5 give left 7 and right 9.
     */
    static RectF mirrorHorizontal(RectF input, float W) {
        return new RectF(W + W - input.right, input.top,
                         W + W - input.left, input.bottom);
    }

    static RectF mirrorVertical(RectF input, float H) {
        return new RectF(input.left, H + H - input.bottom,
                         input.right, H + H - input.top);
    }
}
