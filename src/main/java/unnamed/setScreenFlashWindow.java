/*
 * Immutable settings made of an alpha value and two float pairs. A shared DEFAULT instance is
 * built from the nested Builder's defaults: alpha 1, scale pair (0, 0) and offset pair (1, 1).
 */
package unnamed;

import androidx.core.util.Pair;

public final class setScreenFlashWindow {
    public static final setScreenFlashWindow DEFAULT;
    public final Pair<Float, Float> scaleRange;
    public final Pair<Float, Float> offsetRange;
    public final float alpha;

    private setScreenFlashWindow(float alpha, Pair<Float, Float> scaleRange, Pair<Float, Float> offsetRange) {
        this.alpha = alpha;
        this.scaleRange = scaleRange;
        this.offsetRange = offsetRange;
    }

    /**
     * The byte argument only selects this overload; it delegates unchanged to the main
     * constructor.
     */
    private setScreenFlashWindow(float alpha, Pair scaleRange, Pair offsetRange, byte unused) {
        this(alpha, scaleRange, offsetRange);
    }

    /**
     * Mutable staging fields that the static initializer reads directly; the Builder has no build
     * method of its own.
     */
    public static final class Builder {
        float alpha;
        Pair<Float, Float> scaleRange;
        Pair<Float, Float> offsetRange;

        public Builder() {
            this.alpha = 1.0F;
            this.scaleRange = Pair.create(0.0F, 0.0F);
            this.offsetRange = Pair.create(1.0F, 1.0F);
        }
    }

    static {
        // Reassigns the values the Builder constructor already set, so DEFAULT matches a fresh
        // Builder's state.
        Builder builder = new Builder();
        builder.alpha = 1.0F;
        builder.scaleRange = Pair.create(0.0F, 0.0F);
        builder.offsetRange = Pair.create(1.0F, 1.0F);
        DEFAULT = new setScreenFlashWindow(builder.alpha, builder.scaleRange, builder.offsetRange, (byte)0);
    }
}
