/*
 * Adapts VIZAnimationUtilsKt.h to a three-argument function by casting each argument; a null third
 * argument fails when it is unboxed.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class AnimationUtilsInvoker implements Function3 {

    public AnimationUtilsInvoker() {
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        return com.pelmelin.mrz.animations.utils.VIZAnimationUtilsKt.h(
                ((getCodabarMinCodeLength) p1),
                ((MessagingStyleInformation) p2),
                (int) ((Integer) p3)
        );
        }

}
