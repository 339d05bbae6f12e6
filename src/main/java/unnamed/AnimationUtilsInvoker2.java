/*
 * Stateless three-argument Kotlin function that casts its arguments and forwards them to
 * VIZAnimationUtilsKt.a, with the Integer unboxed.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class AnimationUtilsInvoker2 implements Function3 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A null third argument fails at unboxing with NullPointerException.
        return com.pelmelin.mrz.animations.utils.VIZAnimationUtilsKt.a((AnimationScope) p1,
                (MessagingStyleInformation) p2, ((Integer) p3).intValue());
    }
}
