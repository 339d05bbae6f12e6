/*
 * Stores everything a later DrivingLicenceKt.b call needs: a style, a modifier, two colors packed
 * as longs, a decoration, a three-argument content lambda and two flag ints. Each invoke passes
 * them unchanged, in constructor order, followed by the first argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DrivingLicenceCompositeFunction implements Function2 {
    private DrivingLicenceStyle style;
    private ComposeModifier modifier;
    private long backgroundColor;
    private long contentColor;
    private DrivingLicenceDecoration decoration;
    private Function3 content;
    private int changedFlags;
    private int defaultFlags;

    public DrivingLicenceCompositeFunction(DrivingLicenceStyle style, ComposeModifier modifier, long backgroundColor, long contentColor, DrivingLicenceDecoration decoration, Function3 content, int changedFlags, int defaultFlags) {
        this.style = style;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.decoration = decoration;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument types select the nine-argument overload of b. The second invoke argument is
        // dropped, and the first must cast to MessagingStyleInformation.
        return com.pelmelin.core.animations.uikit.images.DrivingLicenceKt.b(this.style, this.modifier, this.backgroundColor, this.contentColor, this.decoration, this.content, this.changedFlags, this.defaultFlags, (MessagingStyleInformation) obj);
    }
}
