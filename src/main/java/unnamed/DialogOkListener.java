/*
 * Sends a click on any dialog button to NfcReadFragment2.onCancelFailure for the fragment given at
 * construction; the dialog and button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener
{
    private NfcReadFragment2 owner;

    public DialogOkListener(final NfcReadFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        NfcReadFragment2.onCancelFailure(this.owner);
    }
}
