/*
 * Forwards a view click to VizScanFragment.onManualInputClicked for the fragment given at
 * construction, whatever view was clicked.
 */
package unnamed;

import android.view.View;

public final class SuClickListener implements View.OnClickListener {
    private VizScanFragment entryType;

    public SuClickListener(VizScanFragment viz) {
        this.entryType = viz;
    }

    @Override
    public final void onClick(View View) {
        VizScanFragment android = this.entryType;
        VizScanFragment.onManualInputClicked(android);
    }
}
