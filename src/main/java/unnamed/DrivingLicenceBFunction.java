/*
 * Holds a modifier, a size and two flag ints. Each two-argument call forwards them, followed by
 * the first argument, to DrivingLicenceKt.b and ignores the second argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DrivingLicenceBFunction implements Function2 {
    private ComposeModifier modifier;
    private float size;
    private int changedFlags;
    private int defaultFlags;

    public DrivingLicenceBFunction(ComposeModifier modifier, float size, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a MessagingStyleInformation, or the cast throws.
        return com.pelmelin.core.animations.uikit.images.DrivingLicenceKt.b(this.modifier, this.size, this.changedFlags, this.defaultFlags, (MessagingStyleInformation) obj);
    }
}
