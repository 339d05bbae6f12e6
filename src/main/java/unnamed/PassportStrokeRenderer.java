/*
 * Kotlin three-argument function bound to a width and height; invoke casts its arguments, unboxes
 * the third, and passes all of them with both sizes to PassportKt.a.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.PassportKt;

import kotlin.jvm.functions.Function3;

public final class PassportStrokeRenderer implements Function3 {
    private float width;
    private float height;

    public PassportStrokeRenderer(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return PassportKt.a(this.width, this.height, (ContentScope) first, (MessagingStyleInformation) second, ((Integer) third).intValue());
    }
}
