/*
 * Captures a target, an index and a count so they can travel through a Kotlin two-argument
 * function. Each invoke forwards them, plus the first argument cast to MessagingStyleInformation,
 * to VIZAnimationInstructionKt.e.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AnimationInstructionBinder implements Function2 {
    private InstructionTarget target;
    private int index;
    private int count;

    public AnimationInstructionBinder(InstructionTarget target, int index, int count) {
        this.target = target;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        InstructionTarget target = this.target;
        int index = this.index;
        int count = this.count;
        // Both casts throw ClassCastException on other types, while nulls pass through.
        MessagingStyleInformation information = (MessagingStyleInformation) p1;
        Integer integer = (Integer) p2;
        return com.pelmelin.mrz.composables.VIZAnimationInstructionKt.e(target, index, count, information);
    }
}
