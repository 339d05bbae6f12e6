/*
 * Binds a fixed set of animation arguments into a Kotlin two-argument function. A caller that
 * supplies only a MessagingStyleInformation and an Integer can then run
 * VIZAnimationInstructionKt.c with the full argument list. The constructor captures seven values
 * once, and each invoke forwards them in constructor order with the cast first argument appended
 * last.
 */
package unnamed;

import com.pelmelin.mrz.viewmodels.VIZAnimationViewData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimationCompositionBinder implements Function2 {
    private InstructionState state;
    private VIZAnimationViewData viewData;
    private float progress;
    private long durationMillis;
    private AnimationListener listener;
    private Function1 callback;
    private int flags;

    /**
     * Stores each value unchanged. The shown code assigns these fields only here, so every invoke
     * on one instance forwards the same captured values.
     */
    public AnimationCompositionBinder(InstructionState state, VIZAnimationViewData viewData, float progress,
                                      long durationMillis, AnimationListener listener, Function1 callback, int flags) {
        this.state = state;
        this.viewData = viewData;
        this.progress = progress;
        this.durationMillis = durationMillis;
        this.listener = listener;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        InstructionState state = this.state;
        VIZAnimationViewData viewData = this.viewData;
        float progress = this.progress;
        long durationMillis = this.durationMillis;
        AnimationListener listener = this.listener;
        Function1 callback = this.callback;
        int flags = this.flags;
        // p1 must be a MessagingStyleInformation or null and p2 an Integer or null. Any other type
        // fails here with ClassCastException before the call is made.
        MessagingStyleInformation information = (MessagingStyleInformation) p1;
        Integer integer = (Integer) p2;
        return com.pelmelin.mrz.composables.VIZAnimationInstructionKt.c(state, viewData, progress, durationMillis,
                listener, callback, flags, information);
    }
}
