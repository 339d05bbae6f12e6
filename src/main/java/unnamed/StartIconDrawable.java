/*
 * Keeps a drawable's size and padding bounds as longs and derives from them a clamped minimum
 * width and height plus a centring offset, which are recomputed when either input changes.
 * Subclasses supply animateWithCallback, and the base animate forwards to it with no callback. The
 * nested Reader builds a position from two ints, mirrors it for a non-Ltr direction when spacing
 * is nonzero, and passes it with the drawable's current offset through
 * PredicatesObjectPredicate1.c. It then runs markChanged and dispatches to animateWithCallback or
 * animate. Reader reads the offset and minWidth at call time, so setSize or setPadding must run
 * first for new values to take effect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class StartIconDrawable implements setMinWidthResource
{
    /**
     * minWidth and minHeight hold the size clamped into the padding bounds; they stay 0 until
     * recalculateMinSize first runs, and the constructor does not call it.
     */
    private int minWidth;
    private int minHeight;
    /**
     * size and padding are the inputs; offset is derived from both in recalculateMinSize and read
     * by Reader through getOffset.
     */
    private long size;
    private long offset;
    private long padding;

    /**
     * Sets size from chooseTableSize.d(0, 0) and gives padding and offset their own starting
     * values; none of these pass through recalculateMinSize, so the derived fields do not yet
     * reflect the padding.
     */
    public StartIconDrawable() {
        this.size = chooseTableSize.d(0, 0);
        this.padding = setStartIconContentDescription.d();
        this.offset = PredicatesObjectPredicate1.INotificationSideChannel.e();
    }

    /**
     * These static bridges let Reader reach animate, the offset and animateWithCallback on a given
     * drawable.
     */
    public static final void animateStatic(final StartIconDrawable startIconDrawable, final long n, final float n2, final setAnimateShowBeforeLayout setAnimateShowBeforeLayout) {
        startIconDrawable.animate(n, n2, setAnimateShowBeforeLayout);
    }

    public static final long getOffset(final StartIconDrawable startIconDrawable) {
        return startIconDrawable.offset;
    }

    public static final void animateStaticWithCallback(final StartIconDrawable startIconDrawable, final long n, final float n2, final Function1 function1) {
        startIconDrawable.animateWithCallback(n, n2, function1);
    }

    public final int getMinWidth() {
        return this.minWidth;
    }

    public final int getMinHeight() {
        return this.minHeight;
    }

    /**
     * Both read from the raw size through PredicatesSubtypeOfPredicate, not from the clamped
     * minWidth and minHeight.
     */
    public int getWidth() {
        return PredicatesSubtypeOfPredicate.a(this.size);
    }

    public int getHeight() {
        return PredicatesSubtypeOfPredicate.b(this.size);
    }

    protected final long getSize() {
        long size = this.size;
        return size;
    }

    protected final void setSize(final long size) {
        // Recomputation runs only when PredicatesSubtypeOfPredicate.c returns false for the old
        // and new size, so a value it accepts as matching leaves the derived fields untouched.
        if (!PredicatesSubtypeOfPredicate.c(this.size, size)) {
            this.size = size;
            this.recalculateMinSize();
        }
    }

    // Clamps the size into the padding bounds and centres the content in the clamped area
    private final void recalculateMinSize() {
        // coerceIn takes the first padding helper as the lower bound and the second as the upper,
        // and throws IllegalArgumentException if lower exceeds upper; for example, width 50 with
        // bounds 0 to 40 gives minWidth 40.
        this.minWidth = RangesKt.coerceIn(PredicatesSubtypeOfPredicate.a(this.size), PredicatesContainsPatternPredicate.h(this.padding), PredicatesContainsPatternPredicate.j(this.padding));
        this.minHeight = RangesKt.coerceIn(PredicatesSubtypeOfPredicate.b(this.size), PredicatesContainsPatternPredicate.f(this.padding), PredicatesContainsPatternPredicate.i(this.padding));
        // Each half-difference uses int division, which truncates toward zero: minWidth 40 against
        // width 50 gives (40 - 50) / 2 = -5, and 41 against 50 gives -4.
        this.offset = PredicatesOrPredicate.a((this.minWidth - PredicatesSubtypeOfPredicate.a(this.size)) / 2, (this.minHeight - PredicatesSubtypeOfPredicate.b(this.size)) / 2);
    }

    /**
     * The base version does not pass the setAnimateShowBeforeLayout argument on and sends a null
     * callback; subclasses that need that argument override this method.
     */
    protected void animate(final long n, final float n2, final setAnimateShowBeforeLayout setAnimateShowBeforeLayout) {
        this.animateWithCallback(n, n2, (Function1<? super setChipEndPadding, Unit>)null);
    }

    protected final long getPadding() {
        return this.padding;
    }

    public final void setPadding(final long padding) {
        // Uses the same change check as setSize, but through PredicatesContainsPatternPredicate.b.
        if (!PredicatesContainsPatternPredicate.b(this.padding, padding)) {
            this.padding = padding;
            this.recalculateMinSize();
        }
    }

    /**
     * Returns the same offset field that the static getOffset reads.
     */
    protected final long getAlignment() {
        return this.offset;
    }

    /**
     * Every Reader method except applyLayout calls this directly; applyLayout reaches it through
     * animate unless a subclass overrides animate.
     */
    protected abstract void animateWithCallback(final long p0, final float p1, final Function1<? super setChipEndPadding, Unit> p2);

    /**
     * Subclasses supply the spacing and direction that decide whether a position is mirrored.
     */
    public abstract static class Reader
    {
        private boolean flag;

        private static int spacingOf(final Reader reader) {
            return reader.getSpacing();
        }

        private static Present directionOf(final Reader reader) {
            return reader.getDirection();
        }

        public static void applyOffset(final Reader charAlignment, final StartIconDrawable startIconDrawable, final int n, final int n2) {
            charAlignment.applyOffsetInternal(startIconDrawable, n, n2);
        }

        // Mirrors the x position for non left-to-right layouts
        private void applyOffsetInternal(final StartIconDrawable startIconDrawable, final int n, final int n2) {
            final long a = PredicatesOrPredicate.a(n, n2);
            // When the direction is Ltr or the spacing is 0, the position built from n and n2 is
            // used unchanged.
            if (directionOf(this) == Present.Ltr || spacingOf(this) == 0) {
                this.markChanged(startIconDrawable);
                StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(a, StartIconDrawable.getOffset(startIconDrawable)), 0.0f, null);
                return;
            }
            // The first component becomes spacing minus minWidth minus
            // PredicatesObjectPredicate1.a of the position, and the second keeps
            // PredicatesObjectPredicate1.e; for example, spacing 100, minWidth 20 and a value of
            // 10 give 70.
            final long a2 = PredicatesOrPredicate.a(spacingOf(this) - startIconDrawable.getMinWidth() - PredicatesObjectPredicate1.a(a), PredicatesObjectPredicate1.e(a));
            this.markChanged(startIconDrawable);
            StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(a2, StartIconDrawable.getOffset(startIconDrawable)), 0.0f, null);
        }

        public static void applyOffsetAt(final Reader charAlignment, final StartIconDrawable startIconDrawable, final int n, final int n2) {
            // Behaves as applyOffsetWithFraction with a fraction of 0, so no mirroring is applied.
            charAlignment.applyOffsetWithFraction(startIconDrawable, n, n2, 0.0f);
        }

        /**
         * Unlike applyOffsetInternal, this method never mirrors, whatever the direction or
         * spacing.
         */
        public final void applyOffsetWithFraction(final StartIconDrawable startIconDrawable, final int n, final int n2, final float n3) {
            final long a = PredicatesOrPredicate.a(n, n2);
            this.markChanged(startIconDrawable);
            StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(a, StartIconDrawable.getOffset(startIconDrawable)), n3, (Function1<? super setChipEndPadding, Unit>)null);
        }

        public static void applySize(final Reader charAlignment, final StartIconDrawable startIconDrawable, final long n) {
            // Takes an already built long as the position and uses fraction 0.
            charAlignment.applySizeWithFraction(startIconDrawable, n, 0.0f);
        }

        public static void applyOffsetWithDefaultCallback(final Reader charAlignment, final StartIconDrawable startIconDrawable, final int n, final int n2) {
            // Takes the mirroring path, with the callback from setStartIconContentDescription.a()
            // in place of null.
            charAlignment.applyOffsetWithCallback(startIconDrawable, n, n2, setStartIconContentDescription.a());
        }

        /**
         * Follows the same mirroring rule as applyOffsetInternal but passes the given callback
         * through.
         */
        private void applyOffsetWithCallback(final StartIconDrawable startIconDrawable, final int n, final int n2, final Function1<? super setChipEndPadding, Unit> function1) {
            final long a = PredicatesOrPredicate.a(n, n2);
            if (directionOf(this) == Present.Ltr || spacingOf(this) == 0) {
                this.markChanged(startIconDrawable);
                StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(a, StartIconDrawable.getOffset(startIconDrawable)), 0.0f, function1);
                return;
            }
            final long a2 = PredicatesOrPredicate.a(spacingOf(this) - startIconDrawable.getMinWidth() - PredicatesObjectPredicate1.a(a), PredicatesObjectPredicate1.e(a));
            this.markChanged(startIconDrawable);
            StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(a2, StartIconDrawable.getOffset(startIconDrawable)), 0.0f, function1);
        }

        // Bit 8 of the mask selects the default callback instead of the given one
        public static void applyOffsetWithCallback(final Reader charAlignment, final StartIconDrawable startIconDrawable, final int n, final int n2, final Function1 function1, final int mask) {
            // Only the 8 bit is tested, and any other mask bits are ignored.
            charAlignment.applyOffsetWithCallbackAt(startIconDrawable, n, n2, (mask & 8) != 0 ? setStartIconContentDescription.a() : function1);
        }

        /**
         * Non-mirroring variant that forwards the given callback, which may be null.
         */
        public final void applyOffsetWithCallbackAt(final StartIconDrawable startIconDrawable, final int n, final int n2, final Function1<? super setChipEndPadding, Unit> function1) {
            final long a = PredicatesOrPredicate.a(n, n2);
            this.markChanged(startIconDrawable);
            StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(a, StartIconDrawable.getOffset(startIconDrawable)), 0.0f, function1);
        }

        /**
         * Acts only on
         * StandardIntegrityManagerStandardIntegrityDialogRequestStandardIntegrityResponse
         * instances, calling their c with false before each animation; other drawables are left as
         * they are.
         */
        private final void markChanged(final StartIconDrawable startIconDrawable) {
            if (startIconDrawable instanceof StandardIntegrityManagerStandardIntegrityDialogRequestStandardIntegrityResponse) {
                ((StandardIntegrityManagerStandardIntegrityDialogRequestStandardIntegrityResponse)startIconDrawable).c(false);
            }
        }

        /**
         * Uses n directly as the position, without building it from two ints and without
         * mirroring.
         */
        public final void applySizeWithFraction(final StartIconDrawable startIconDrawable, final long n, final float n2) {
            this.markChanged(startIconDrawable);
            StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(n, StartIconDrawable.getOffset(startIconDrawable)), n2, (Function1<? super setChipEndPadding, Unit>)null);
        }

        public final void applySizeWithCallback(final StartIconDrawable startIconDrawable, final long n, final float n2, final Function1<? super setChipEndPadding, Unit> function1) {
            this.markChanged(startIconDrawable);
            StartIconDrawable.animateStaticWithCallback(startIconDrawable, PredicatesObjectPredicate1.c(n, StartIconDrawable.getOffset(startIconDrawable)), n2, function1);
        }

        /**
         * This is the only Reader method that goes through animate, so the
         * setAnimateShowBeforeLayout argument reaches any subclass that overrides animate.
         */
        public final void applyLayout(final StartIconDrawable startIconDrawable, final long n, final setAnimateShowBeforeLayout setAnimateShowBeforeLayout, final float n2) {
            this.markChanged(startIconDrawable);
            startIconDrawable.animate(PredicatesObjectPredicate1.c(n, StartIconDrawable.getOffset(startIconDrawable)), n2, setAnimateShowBeforeLayout);
        }

        protected abstract int getSpacing();

        protected abstract Present getDirection();
    }
}
