/*
 * Stateless two-argument Kotlin function that unboxes its Integer argument and forwards it, with
 * the cast MessagingStyleInformation, to ComposableSingletons$VIZAnimationInstructionKt.e.
 */
package unnamed;

import com.pelmelin.mrz.composables.ComposableSingletons$VIZAnimationInstructionKt;

import kotlin.jvm.functions.Function2;

public final class AnimationIntInvoker implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        // intValue() throws NullPointerException when the second argument is null.
        return ComposableSingletons$VIZAnimationInstructionKt.e((MessagingStyleInformation) p1,
                ((Integer) p2).intValue());
    }
}
