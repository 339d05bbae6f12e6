/*
 * A dialog cancel listener that, when the dialog is cancelled, calls the static
 * NfcReadFragment2.onRetryFromDialog with the fragment given at construction. The dialog argument
 * is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class WizardCancelListener implements DialogInterface.OnCancelListener {
    private NfcReadFragment2 fragment;

    public WizardCancelListener(NfcReadFragment2 nfcReadFragment) {
        this.fragment = nfcReadFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        NfcReadFragment2.onRetryFromDialog(this.fragment);
    }
}
