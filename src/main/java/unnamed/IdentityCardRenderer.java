/*
 * Kotlin three-argument function bound to a width and height; invoke casts its arguments, unboxes
 * the third, and passes all of them with both sizes to IdentityCardKt.e.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.IdentityCardKt;

import kotlin.jvm.functions.Function3;

public final class IdentityCardRenderer implements Function3 {
    private float width;
    private float height;

    public IdentityCardRenderer(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return IdentityCardKt.e(this.width, this.height, (ContentScope) first, (MessagingStyleInformation) second, ((Integer) third).intValue());
    }
}
