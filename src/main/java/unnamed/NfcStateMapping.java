/*
 * Builds, once at class initialization, an int table indexed by ReflectionUtils.NFC ordinals that
 * maps LOADING, NFC, NFC_LEGACY and NFC_RESULT to 1 to 4. Any other ordinal stays 0, and each
 * store catches NoSuchFieldError, so a missing constant leaves its slot at 0 and initialization
 * does not fail.
 */
package unnamed;

// Ordinal lookup table used by switches over ReflectionUtils.NFC.
public abstract class NfcStateMapping
{
    public static final int[] $SwitchMap$com$readid$core$utils$ReflectionUtils$NFC;

    static {
        final int[] a2 = new int[com.pelmelin.core.utils.ReflectionUtils.NFC.values().length];
        try {
            a2[com.pelmelin.core.utils.ReflectionUtils.NFC.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            a2[com.pelmelin.core.utils.ReflectionUtils.NFC.NFC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            a2[com.pelmelin.core.utils.ReflectionUtils.NFC.NFC_LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            a2[com.pelmelin.core.utils.ReflectionUtils.NFC.NFC_RESULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$readid$core$utils$ReflectionUtils$NFC = a2;
    }
}
