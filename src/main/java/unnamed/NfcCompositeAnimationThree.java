/*
 * Captures a chip location, an animation scope, a flag and two ints. On each two-argument call it
 * forwards them to NfcAnimationUtilsKt.d, followed by the call's first argument cast to
 * ComposerHandle.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NfcCompositeAnimationThree implements Function2 {
    private com.pelmelin.core.results.DocumentNFCLocation location;
    private AnimationScope composer;
    private boolean flag;
    private int primary;
    private int secondary;

    public NfcCompositeAnimationThree(com.pelmelin.core.results.DocumentNFCLocation location, AnimationScope composer, boolean flag, int primary, int secondary) {
        this.location = location;
        this.composer = composer;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The second argument i is ignored, and this.composer here is the stored scope rather than
        // the argument.
        return com.pelmelin.nfc.animations.utils.NfcAnimationUtilsKt.d(location, this.composer, flag, primary, secondary, (ComposerHandle) composer);
    }
}
