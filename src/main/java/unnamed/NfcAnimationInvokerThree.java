/*
 * Forwards a three-argument call to NfcAnimationUtilsKt.b, casting the first two arguments and
 * unboxing the third to int.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NfcAnimationInvokerThree implements Function3 {

    @Override
    public final Object invoke(Object c, Object composer, Object j) {
        return com.pelmelin.nfc.animations.utils.NfcAnimationUtilsKt.b((AnimationScope) c, (ComposerHandle) composer, ((Integer) j).intValue());
    }
}
