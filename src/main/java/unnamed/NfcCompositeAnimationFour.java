/*
 * Captures a chip location, an animation scope, a flag and an index. On each two-argument call it
 * forwards them to NfcAnimationUtilsKt.d together with the call's first argument, cast to
 * ComposerHandle.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NfcCompositeAnimationFour implements Function2 {
    private com.pelmelin.core.results.DocumentNFCLocation location;
    private AnimationScope composer;
    private boolean flag;
    private int index;

    public NfcCompositeAnimationFour(com.pelmelin.core.results.DocumentNFCLocation location, AnimationScope composer, boolean flag, int index) {
        this.location = location;
        this.composer = composer;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The second argument i is ignored. this.composer is the stored scope, while composer is
        // the call's own argument.
        return com.pelmelin.nfc.animations.utils.NfcAnimationUtilsKt.d(location, this.composer, flag, index, (ComposerHandle) composer);
    }
}
