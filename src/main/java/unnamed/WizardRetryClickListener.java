/*
 * A dialog click listener that, for any button, calls the static
 * NfcReadFragment2.onCancelFromSheet with the fragment given at construction. The dialog and
 * button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class WizardRetryClickListener implements DialogInterface.OnClickListener {
    private NfcReadFragment2 fragment;

    public WizardRetryClickListener(NfcReadFragment2 nfcReadFragment) {
        this.fragment = nfcReadFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        NfcReadFragment2.onCancelFromSheet(this.fragment);
    }
}
