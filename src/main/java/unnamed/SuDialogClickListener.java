/*
 * Forwards any dialog button click to VizScanFragment.onUserCancelled for the fragment given at
 * construction; neither the dialog nor the button index changes the call.
 */
package unnamed;

import android.content.DialogInterface;

public final class SuDialogClickListener implements DialogInterface.OnClickListener {
    private VizScanFragment streamWriter;

    public SuDialogClickListener(VizScanFragment stream) {
        this.streamWriter = stream;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VizScanFragment android = this.streamWriter;
        VizScanFragment.onUserCancelled(android);
    }
}
