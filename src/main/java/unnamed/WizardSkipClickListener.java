/*
 * A dialog click listener that, for any button, calls the static
 * NfcReadFragment2.fallbackToVizFlow with the fragment given at construction. The dialog and
 * button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class WizardSkipClickListener implements DialogInterface.OnClickListener {
    private NfcReadFragment2 fragment;

    public WizardSkipClickListener(NfcReadFragment2 nfcReadFragment) {
        this.fragment = nfcReadFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        NfcReadFragment2.fallbackToVizFlow(this.fragment);
    }
}
