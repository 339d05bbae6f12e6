/*
 * Binds the arguments of one animation instruction up front so the call can later be made as a
 * two-argument function. invoke passes all seven stored values, in constructor order, to
 * VIZAnimationInstructionKt.a and adds its first argument, cast to MessagingStyleInformation. The
 * second argument is ignored.
 */
package unnamed;

import com.pelmelin.mrz.viewmodels.VIZAnimationViewData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimationInstructionInvoker implements Function2 {
    private restoreState animationState;
    private VIZAnimationViewData viewData;
    private boolean isVisible;
    private getCodabarMinCodeLength instructions;
    private Function1 onComplete;
    private int startIndex;
    private int endIndex;

    public AnimationInstructionInvoker(
            restoreState animationState,
            VIZAnimationViewData viewData,
            boolean isVisible,
            getCodabarMinCodeLength instructions,
            Function1 onComplete,
            int startIndex,
            int endIndex
) {
        this.animationState = animationState;
        this.viewData = viewData;
        this.isVisible = isVisible;
        this.instructions = instructions;
        this.onComplete = onComplete;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The cast fails with a ClassCastException if p1 is not a MessagingStyleInformation.
        return com.pelmelin.mrz.composables.VIZAnimationInstructionKt.a(
                animationState,
                this.viewData,
        this.isVisible,
                this.instructions,
                this.onComplete,
                this.startIndex,
                this.endIndex,
        ((MessagingStyleInformation) p1)
);
    }
}
