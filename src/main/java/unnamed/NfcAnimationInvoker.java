package unnamed;

import com.pelmelin.nfc.composables.ComposableSingletons$NFCAnimationInstructionKt;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin two-argument function that casts its arguments to ComposerHandle and Integer and passes
 * them to ComposableSingletons$NFCAnimationInstructionKt.e, returning its result.
 */
public final class NfcAnimationInvoker implements Function2
{
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ComposableSingletons$NFCAnimationInstructionKt.e((ComposerHandle)o, ((Integer)o2).intValue());
    }
}
