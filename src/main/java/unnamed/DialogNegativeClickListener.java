/*
 * Dialog click handler that ignores the dialog and button index and calls
 * NfcReadFragment.backToDocumentSelection with the fragment given at construction.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    private NfcReadFragment fragment;

    public DialogNegativeClickListener(NfcReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NfcReadFragment.backToDocumentSelection(this.fragment);
    }
}
