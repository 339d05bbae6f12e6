/*
 * Captures a getText target and five values at construction; run forwards them unchanged to
 * target.apply.
 */
package unnamed;

public final class getUserVisibleHint implements SharedPreferencesCompatEditorCompat.INotificationSideChannel {
    public final getText target;
    public final String firstKey;
    public final String secondKey;
    public final FingerprintManagerCompatCryptoObject cryptoObject;
    public final ComplexColorCompat primary;
    public final ComplexColorCompat secondary;

    /**
     * Parameters map by position: str to firstKey, str2 to secondKey, and the two
     * ComplexColorCompat values to primary and then secondary.
     */
    public getUserVisibleHint(
            getText target,
            String str,
            String str2,
            FingerprintManagerCompatCryptoObject fingerPrintManagerWrapper,
            ComplexColorCompat softKeyboardSensitiveExplicitVisibilityAwareEditText,
            ComplexColorCompat editTextNotification) {
        this.target = target;
        this.firstKey = str;
        this.secondKey = str2;
        this.cryptoObject = fingerPrintManagerWrapper;
        this.primary = softKeyboardSensitiveExplicitVisibilityAwareEditText;
        this.secondary = editTextNotification;
    }

    @Override
    public final void run(
            SharedPreferencesCompatEditorCompat service,
            SharedPreferencesCompatEditorCompat.AudioAttributesCompatParcelizer checkNumberFormat) {
        // Both run arguments are ignored and only the captured fields are passed, so every run
        // calls apply with the same references, though the objects they point to may have changed
        // between calls.
        target.apply(
                firstKey,
                secondKey,
                cryptoObject,
                primary,
                secondary);
    }
}
