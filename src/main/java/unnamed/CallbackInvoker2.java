/*
 * Adapts a three-argument function call to the composable method a, passing the stored
 * toCircleFast callback with the first two call-time arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class CallbackInvoker2 implements Function3 {
    private toCircleFast callback;

    public CallbackInvoker2(toCircleFast unitCallback) {
        this.callback = unitCallback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is ignored. The first two are cast to
        // setRecyclerListener.INotificationSideChannel and MessagingStyleInformation, so a
        // mismatched type throws ClassCastException.
        return com.pelmelin.mrz.composables.VIZAnimationInstructionKt.a(this.callback, (setRecyclerListener.INotificationSideChannel) obj, (MessagingStyleInformation) obj2);
    }
}
