/*
 * Holds a modifier, a size, a color packed in a long and two flag ints, and forwards them to
 * StylizedTextLineKt.b followed by the first invoke argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class StylizedTextLineFunction implements Function2 {
    private ComposeModifier modifier;
    private float size;
    private long color;
    private int changedFlags;
    private int defaultFlags;

    public StylizedTextLineFunction(ComposeModifier modifier, float size, long color, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored, and the first must be a MessagingStyleInformation or the
        // cast throws.
        return com.pelmelin.core.animations.uikit.StylizedTextLineKt.b(this.modifier, this.size, this.color, this.changedFlags, this.defaultFlags, (MessagingStyleInformation) obj);
    }
}
