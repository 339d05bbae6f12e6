/*
 * Dialog click handler that ignores the dialog and button index and calls
 * NfcReadFragment.cancelFromRetry with the fragment given at construction.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    private NfcReadFragment fragment;

    public DialogPositiveClickListener(NfcReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NfcReadFragment.cancelFromRetry(this.fragment);
    }
}
