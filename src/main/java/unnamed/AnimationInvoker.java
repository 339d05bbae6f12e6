/*
 * Adapts a three-argument function call to the composable method e. It passes the view data,
 * progress value and listener captured at construction, followed by the three call-time arguments.
 */
package unnamed;

import com.pelmelin.mrz.viewmodels.VIZAnimationViewData;

import kotlin.jvm.functions.Function3;

public final class AnimationInvoker implements Function3 {
    private float progress;
    private setRecyclerListener listener;
    private VIZAnimationViewData viewData;

    public AnimationInvoker(VIZAnimationViewData vIZAnimationViewData, float f, setRecyclerListener vIZAnimationInfoProvider) {
        this.viewData = vIZAnimationViewData;
        this.progress = f;
        this.listener = vIZAnimationInfoProvider;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts fix the argument order: a restoreState, then a MessagingStyleInformation, then
        // an Integer that is unboxed to int. A null third argument throws NullPointerException,
        // and a wrong type throws ClassCastException.
        return com.pelmelin.mrz.composables.VIZAnimationInstructionKt.e(this.viewData, this.progress, this.listener, (restoreState) obj, (MessagingStyleInformation) obj2, ((Integer) obj3).intValue());
    }
}
