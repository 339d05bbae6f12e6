/*
 * Kotlin two-argument function that captures a modifier, size, passport orientation, flags and
 * defaults, and on each invoke passes all five, in that order, with the cast first argument to
 * PassportKt.e.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.PassportKt;
import com.pelmelin.core.animations.uikit.images.PassportOrientation;

import kotlin.jvm.functions.Function2;

public final class PassportImageRenderer implements Function2 {
    private ImageModifier modifier;
    private float size;
    private PassportOrientation orientation;
    private int flags;
    private int defaults;

    public PassportImageRenderer(ImageModifier modifier, float size, PassportOrientation orientation, int flags, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.orientation = orientation;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both casts throw ClassCastException for an argument of another type; null passes either
        // cast and reaches PassportKt.e unchanged.
        MessagingStyleInformation information = (MessagingStyleInformation) first;
        Integer integer = (Integer) second;
        return PassportKt.e(this.modifier, this.size, this.orientation, this.flags, this.defaults, information);
    }
}
