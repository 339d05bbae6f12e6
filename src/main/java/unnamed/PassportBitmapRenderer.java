/*
 * Kotlin two-argument function holding a modifier, size, flags and defaults; every invoke forwards
 * those four with the cast first argument to PassportKt.b.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.PassportKt;

import kotlin.jvm.functions.Function2;

public final class PassportBitmapRenderer implements Function2 {
    private ImageModifier modifier;
    private float size;
    private int flags;
    private int defaults;

    public PassportBitmapRenderer(ImageModifier modifier, float size, int flags, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // An argument of the wrong type throws ClassCastException at these casts, while a null
        // argument passes through either cast.
        MessagingStyleInformation information = (MessagingStyleInformation) first;
        Integer integer = (Integer) second;
        return PassportKt.b(this.modifier, this.size, this.flags, this.defaults, information);
    }
}
