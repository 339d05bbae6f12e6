/*
 * Starts the fragment's permission request whenever any dialog button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    private VizScanFragment owner;
    public DialogClickListener(VizScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button id in which is ignored, so every button takes this path.
        VizScanFragment.onPermissionRequested(owner);
    }

}
