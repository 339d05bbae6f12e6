/*
 * Adapts a three-argument function call to the utility method d, holding no state of its own and
 * forwarding only the call-time arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class SecondAnimationUtilsInvoker implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument must be a non-null Integer, because it is unboxed to int.
        return com.pelmelin.mrz.animations.utils.VIZAnimationUtilsKt.d((getCodabarMinCodeLength) obj, (MessagingStyleInformation) obj2, ((Integer) obj3).intValue());
    }
}
