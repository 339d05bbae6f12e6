/*
 * Works out a keyline state for a carousel from the container size, the child's measured width and
 * margins, and dimension resources. It tries candidate counts of large, medium and small items.
 * Each Arrangement fits its sizes to the container and gets a cost, and the cheapest one is kept.
 * The winner is then laid out as keylines: one gone keyline outside each edge, focal large items,
 * and optional medium and small items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart_id.R;

public final class MultiBrowseCarouselStrategy extends CarouselStrategy {
    /**
     * The candidate counts are tried in array order: small count 1 and then 0, each with medium
     * count 1.
     */
    private static final int[] mediumCounts = {1};
    private static final int[] smallCounts = {1, 0};
    private final boolean isRtl;

    /**
     * One candidate layout. The constructor adjusts the sizes so the items fill the available
     * space, and then prices the result.
     */
    static final class Arrangement {
        final float cost;
        final int largeCount;
        float largeSize;
        final int mediumCount;
        float mediumSize;
        private int priority;
        final int smallCount;
        float smallSize;

        /**
         * Parameters in order: priority, small target, small min, small max, small count, medium
         * size, medium count, large target, large count, available space.
         */
        Arrangement(int i, float f, float f2, float f3, int i2, float f4, int i3, float f5, int i4, float f6) {
            this.priority = i;
            // The small target is first clamped into the range from min to max.
            if (f < f2) {
                f = f2;
            } else if (f > f3) {
                f = f3;
            }
            this.smallSize = f;
            this.smallCount = i2;
            this.mediumSize = f4;
            this.mediumCount = i3;
            this.largeSize = f5;
            this.largeCount = i4;
            float f7 = (i4 * f5) + (f4 * i3);
            int i5 = this.smallCount;
            // f8 is the space left over at the starting sizes. It is spread over the small items,
            // but each step stays within the small min and max.
            float f8 = f6 - (f7 + (i5 * this.smallSize));
            if (i5 > 0 && f8 > 0.0f) {
                this.smallSize = this.smallSize + Math.min(f8 / i5, f3 - this.smallSize);
            } else if (i5 > 0 && f8 < 0.0f) {
                this.smallSize = this.smallSize + Math.max(f8 / i5, f2 - this.smallSize);
            }
            float f9 = i2 <= 0 ? 0.0f : this.smallSize;
            float f10 = i3;
            // With medium = (small + large) / 2, large·L + medium·M + small·S equals the space
            // exactly. Solving for large gives this line, with small taken as 0 when there are no
            // small items.
            this.largeSize = (f6 - ((f10 / 2.0f) + i2) * f9) / ((f10 / 2.0f) + i4);
            float f11 = this.smallSize;
            this.mediumSize = (f11 + this.largeSize) / 2.0f;
            if (this.mediumCount > 0) {
                float f12 = f5 - this.largeSize;
                if (this.largeSize != f5) {
                    // Shift part of the large size difference onto the medium items.
                    float f13 = i4;
                    float f14 = f12 * f13;
                    // Up to 10% of the medium total is traded between medium and large. If large
                    // came out below its target (f14 > 0), medium shrinks and large grows;
                    // otherwise the reverse.
                    float min = Math.min(Math.abs(f14), this.mediumSize * 0.1f * f10);
                    if (f14 > 0.0f) {
                        this.mediumSize -= min / this.mediumCount;
                        this.largeSize += min / f13;
                    } else {
                        this.mediumSize += min / this.mediumCount;
                        this.largeSize -= min / f13;
                    }
                }
            }
            // Float.MAX_VALUE marks a rejected layout. With all three kinds present, the layout is
            // priced only if large > medium > small.
            float f15 = 3.4028235E38f;
            if (this.largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
                float f16 = this.largeSize;
                float f17 = this.mediumSize;
                if (f16 > f17 && f17 > this.smallSize) {
                    f15 = Math.abs(f5 - this.largeSize) * this.priority;
                }
            } else if (this.largeCount <= 0 || this.smallCount <= 0 || this.largeSize > this.smallSize) {
                // The cost is how far large ended from its target, times priority. For example, a
                // target of 300, a result of 290 and priority 2 give 20.
                f15 = Math.abs(f5 - this.largeSize) * this.priority;
            }
            this.cost = f15;
        }

        @Override
        public final String toString() {
            return "Arrangement [priority=" + this.priority + ", smallCount=" + this.smallCount + ", smallSize=" + this.smallSize + ", mediumCount=" + this.mediumCount + ", mediumSize=" + this.mediumSize + ", largeCount=" + this.largeCount + ", largeSize=" + this.largeSize + ", cost=" + this.cost + "]";
        }
    }

    public MultiBrowseCarouselStrategy() {
        this((byte) 0);
    }

    @Override
    final KeylineState createKeylineState(CarouselState carouselState, final View child) {
        float containerWidth = carouselState.getContainerSize();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The horizontal margins are added to every item size below.
        final float margin = layoutParams.leftMargin + layoutParams.rightMargin;
        final float dimension = child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min) + margin;
        final float dimension2 = child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max) + margin;
        final float measuredWidth = child.getMeasuredWidth();
        // The large target is the child's width plus margins, capped at the container width.
        final float min = Math.min(measuredWidth + margin, containerWidth);
        float dimension3 = child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min) + margin;
        float dimension4 = child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max) + margin;
        // The small target is a third of the measured width plus the margin, clamped between the
        // small min and max resources.
        float f2 = measuredWidth / 3.0f + margin;
        if (f2 < dimension3) {
            f2 = dimension3;
        } else if (f2 > dimension4) {
            f2 = dimension4;
        }
        // The medium target is the average of the large and small targets.
        float f3 = (min + f2) / 2.0f;
        int[] iArr = smallCounts;
        int[] iArr2 = mediumCounts;
        // This is the fewest large items, at least 1: the floor of the space left after the
        // largest small count times the medium target and the largest medium count times the small
        // max, divided by the large size.
        int max2 = (int) Math.max(1.0d, Math.floor((containerWidth - (findMax(iArr) * f3) - (findMax(iArr2) * dimension2)) / min));
        // This is the most large items, rounded up. A container of 1000 with a large size of 300
        // gives 4.
        int ceil = (int) Math.ceil(containerWidth / min);
        // Candidate large item counts, from the most to the fewest.
        int length = ceil - max2 + 1;
        final int[] counts = new int[length];
        for (int i = 0; i < length; i++) {
            counts[i] = ceil - i;
        }
        int i3 = 1;
        Arrangement arrangement = null;
        // Keep the cheapest arrangement; a new best one that costs nothing ends the search.
        loop3: for (int i4 = 0; i4 < length; i4++) {
            int i5 = counts[i4];
            for (int i6 : iArr) {
                for (int i7 : iArr2) {
                    Arrangement arrangement2 = arrangement;
                    // priority rises by one for every candidate tried. The value drawn from
                    // mediumCounts is passed as smallCount, and the one drawn from smallCounts as
                    // mediumCount.
                    arrangement = new Arrangement(i3, f2, dimension, dimension2, i7, f3, i6, min, i5, containerWidth);
                    // A candidate replaces the best so far only if it costs strictly less. A
                    // replacement that costs 0 ends the search.
                    if (arrangement2 != null && !(arrangement.cost < arrangement2.cost)) {
                        arrangement = arrangement2;
                    } else if (arrangement.cost == 0.0f) {
                        break loop3;
                    }
                    i3++;
                }
            }
        }
        // The gone keylines use the gone-size resource plus the margin.
        float dimension5 = child.getContext().getResources().getDimension(R.dimen.m3_carousel_gone_size) + margin;
        float f5 = dimension5 / 2.0f;
        // These are the centres along the axis: f6 is the first large item, max3 the last large
        // item or the medium item, and f8 the first small item.
        float f6 = (arrangement.largeSize / 2.0f) + 0.0f;
        float max3 = (Math.max(0, arrangement.largeCount - 1) * arrangement.largeSize) + f6;
        float max4 = (arrangement.largeSize / 2.0f) + max3;
        if (arrangement.mediumCount > 0) {
            max3 = (arrangement.mediumSize / 2.0f) + max4;
        }
        float f7 = arrangement.mediumCount > 0 ? (arrangement.mediumSize / 2.0f) + max3 : max4;
        float f8 = arrangement.smallCount > 0 ? f7 + (arrangement.smallSize / 2.0f) : max3;
        float containerSize = carouselState.getContainerSize();
        // Each keyline's second value is 1 minus its size over the large size, both less the
        // margin. For example, large 300 and small 60 with no margin give 0.8.
        float f9 = 1.0f - (dimension5 - margin) / (arrangement.largeSize - margin);
        float f10 = 1.0f - (arrangement.smallSize - margin) / (arrangement.largeSize - margin);
        float f11 = 1.0f - (arrangement.mediumSize - margin) / (arrangement.largeSize - margin);
        // Keylines are added from start to end, and only the large ones are marked focal.
        KeylineState.Builder builder = new KeylineState.Builder(arrangement.largeSize)
                .addKeyline(0.0f - f5, f9, dimension5, false)
                .addKeylines(f6, 0.0f, arrangement.largeSize, arrangement.largeCount, true);
        if (arrangement.mediumCount > 0) {
            builder.addKeyline(max3, f11, arrangement.mediumSize, false);
        }
        if (arrangement.smallCount > 0) {
            builder.addKeylines(f8, f10, arrangement.smallSize, arrangement.smallCount, false);
        }
        // The closing gone keyline is centred half its size past the container's end.
        builder.addKeyline(containerSize + f5, f9, dimension5, false);
        return builder.build();
    }

    /**
     * Returns the largest entry, or Integer.MIN_VALUE when the array is empty.
     */
    private static int findMax(int[] iArr) {
        int i = Integer.MIN_VALUE;
        for (int i2 : iArr) {
            if (i2 > i) {
                i = i2;
            }
        }
        return i;
    }

    private MultiBrowseCarouselStrategy(byte b) {
        this.isRtl = false;
    }
}
