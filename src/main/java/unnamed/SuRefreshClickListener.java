/*
 * Forwards a view click to VizScanFragment.onTorchClicked for the fragment held since
 * construction, whatever view was clicked.
 */
package unnamed;

import android.view.View;

public final class SuRefreshClickListener implements View.OnClickListener {
    private VizScanFragment xmlSerializer;

    public SuRefreshClickListener(VizScanFragment viz) {
        this.xmlSerializer = viz;
    }

    @Override
    public final void onClick(View view) {
        VizScanFragment android = this.xmlSerializer;
        VizScanFragment.onTorchClicked(android);
    }
}
