/*
 * Kotlin two-argument function that stores a modifier, size, flags and defaults and, on each
 * invoke, forwards them with the cast first argument to IdentityCardKt.d.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.IdentityCardKt;

import kotlin.jvm.functions.Function2;

public final class IdentityCardFrontRenderer implements Function2 {
    private ImageModifier modifier;
    private float size;
    private int flags;
    private int defaults;

    public IdentityCardFrontRenderer(ImageModifier modifier, float size, int flags, int defaults) {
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
        return IdentityCardKt.d(this.modifier, this.size, this.flags, this.defaults, information);
    }
}
