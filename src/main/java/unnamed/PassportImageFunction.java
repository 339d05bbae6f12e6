/*
 * Adapts a three-argument call to ComposableSingletons$PassportKt.d. It casts the first two
 * arguments and unboxes the third, which must be a non-null Integer.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.ComposableSingletons$PassportKt;

import kotlin.jvm.functions.Function3;

public final class PassportImageFunction implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ComposableSingletons$PassportKt.d((ContentScope) obj, (MessagingStyleInformation) obj2, ((Integer) obj3).intValue());
    }
}
