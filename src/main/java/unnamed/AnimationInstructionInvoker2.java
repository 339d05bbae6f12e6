/*
 * Stateless three-argument Kotlin function that casts its first two arguments to Lifecycle and
 * MessagingStyleInformation and returns what ComposableSingletons$VIZAnimationInstructionKt.b
 * yields for them.
 */
package unnamed;

import com.pelmelin.mrz.composables.ComposableSingletons$VIZAnimationInstructionKt;

import kotlin.jvm.functions.Function3;

public final class AnimationInstructionInvoker2 implements Function3 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Lifecycle lifecycle = (Lifecycle) p1;
        MessagingStyleInformation information = (MessagingStyleInformation) p2;
        // The third argument must still be an Integer or null, or this cast throws.
        Integer integer = (Integer) p3;
        return ComposableSingletons$VIZAnimationInstructionKt.b(lifecycle, information);
    }
}
