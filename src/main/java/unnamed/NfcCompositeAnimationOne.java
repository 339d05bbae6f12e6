/*
 * Captures a chip location, a document type, an animation scope, a flag and two ints. On each
 * two-argument call it forwards all of them to NfcAnimationUtilsKt.c, followed by the call's first
 * argument cast to ComposerHandle.
 */
package unnamed;

import com.pelmelin.core.configuration.InternalDocumentType;

import kotlin.jvm.functions.Function2;

public final class NfcCompositeAnimationOne implements Function2 {
    private com.pelmelin.core.results.DocumentNFCLocation location;
    private InternalDocumentType documentType;
    private AnimationScope composer;
    private boolean flag;
    private int primary;
    private int secondary;

    public NfcCompositeAnimationOne(com.pelmelin.core.results.DocumentNFCLocation location, InternalDocumentType documentType, AnimationScope composer, boolean flag, int primary, int secondary) {
        this.location = location;
        this.documentType = documentType;
        this.composer = composer;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The second argument i is ignored. this.composer is the stored AnimationScope, and
        // composer is the argument passed to this call.
        return com.pelmelin.nfc.animations.utils.NfcAnimationUtilsKt.c(location, documentType, this.composer, flag, primary, secondary, (ComposerHandle) composer);
    }
}
