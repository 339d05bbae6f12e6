/*
 * Kotlin two-argument function that stores a modifier, size, flags and defaults and, on each
 * invoke, forwards them with the cast first argument to DrivingLicenceKt.c.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.DrivingLicenceKt;

import kotlin.jvm.functions.Function2;

public final class DrivingLicenceFaceRenderer implements Function2 {
    private ImageModifier modifier;
    private float size;
    private int flags;
    private int defaults;

    public DrivingLicenceFaceRenderer(ImageModifier modifier, float size, int flags, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both casts throw ClassCastException for an argument of another type, while null passes
        // either cast unchanged.
        MessagingStyleInformation information = (MessagingStyleInformation) first;
        Integer integer = (Integer) second;
        return DrivingLicenceKt.c(this.modifier, this.size, this.flags, this.defaults, information);
    }
}
