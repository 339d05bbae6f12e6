/*
 * Groups the holder objects for one configuration. The constructor builds every holder from the
 * same (i, i2) pair, and most holders also carry a byte tag of 1 or 2. Callers read and change the
 * public fields directly, since the class has no methods of its own beyond the constructor.
 */
package unnamed;

public final class setManualInputMode implements Cloneable {
    public shouldPlayShutterSound shutterSound;
    public setShouldShowDocumentSelection documentSelectionState;
    public setTouchToFocusEnabled touchFocus;
    public setManualInputMode(int i, int i2) {
        this.touchFocus = new setTouchToFocusEnabled(i, i2);
        this.shutterSound = new shouldPlayShutterSound(i, i2);
        this.documentSelectionState = new setShouldShowDocumentSelection(i, i2);
        this.baseFragment = new BaseFragment(i, i2);
        // Must be built before accessControlFlow, because that flow takes this instance as an
        // argument. Moving this line after the accessControlFlow line would pass null instead.
        this.extendedLengthPreference = new setExtendedLengthAPDUPreference(i, i2, (byte) 2);
        this.vizScreenConfiguration = new getVIZConfirmationScreenConfigurationannotations(i, i2);
        this.nfcResult = new setShouldShowNFCResult(i, i2, (byte) 2);
        // nfcResult and nfcResultSecondary get the same arguments and tag 2, but they are separate
        // instances with separate state.
        this.nfcResultSecondary = new setShouldShowNFCResult(i, i2, (byte) 2);
        this.vizFallbackFlow = new NFCWithVIZFallbackFlowInterface(i, i2);
        this.accessControlFlow = new NFCWithAccessControlFlowInterface(i, i2, this.extendedLengthPreference);
        // From here on, every holder takes tag 1 rather than tag 2.
        this.extendedLengthPreferenceTwo = new setExtendedLengthAPDUPreference(i, i2, (byte) 1);
        this.extendedLengthPreferenceThree = new setExtendedLengthAPDUPreference(i, i2, (byte) 1);
        this.nfcResultTwo = new setShouldShowNFCResult(i, i2, (byte) 1);
        this.nfcResultThree = new setShouldShowNFCResult(i, i2, (byte) 1);
        this.nfcResultFour = new setShouldShowNFCResult(i, i2, (byte) 1);
        this.nfcResultFive = new setShouldShowNFCResult(i, i2, (byte) 1);
        this.nfcResultSix = new setShouldShowNFCResult(i, i2, (byte) 1);
        // Only nfcResultFive gets an explicit starting value, FALSE, after construction. The other
        // holders keep whatever their own constructors set.
        this.nfcResultFive.setValue(Boolean.FALSE);
    }

    public BaseFragment baseFragment;
    public setShouldShowNFCResult nfcResult;
    private setShouldShowNFCResult nfcResultSecondary;
    public setExtendedLengthAPDUPreference extendedLengthPreferenceTwo;
    public setShouldShowNFCResult nfcResultFour;
    public setExtendedLengthAPDUPreference extendedLengthPreferenceThree;
    public setShouldShowNFCResult nfcResultThree;
    public setExtendedLengthAPDUPreference extendedLengthPreference;
    public setShouldShowNFCResult nfcResultTwo;
    private setShouldShowNFCResult nfcResultSix;
    public setShouldShowNFCResult nfcResultFive;
    public getVIZConfirmationScreenConfigurationannotations vizScreenConfiguration;
    /**
     * The constructor never assigns this field, so it stays null until a caller sets it. Its type
     * differs from that of documentSelectionState.
     */
    public shouldShowDocumentSelection documentSelection;
    public NFCWithVIZFallbackFlowInterface vizFallbackFlow;
    public NFCWithAccessControlFlowInterface accessControlFlow;
}
