/*
 * Reassigns row backgrounds in place so each run of adjacent items with a nonzero background reads
 * as one group, while items with 0 keep no background and split runs.
 */
package com.pelmelin.core.resultpage.model

import com.smart_id.R

// Adjacent items that have a background are joined into one group of top, middle and bottom rows.
fun List<ResultPageItem>.setBackgrounds() {
    forEachIndexed { index, resultPageItem ->
        if (resultPageItem.backgroundResource != 0) {
            // A run starts here: top when the next item also has a background, else single; e.g.
            // [set, 0, set, set, set] becomes single, 0, top, middle, bottom.
            if (index == 0 || this[index - 1].backgroundResource == 0) {
                if (index != lastIndex && this[index + 1].backgroundResource != 0) {
                    resultPageItem.backgroundResource = R.drawable.readid_row_background_top
                } else {
                    resultPageItem.backgroundResource =
                        R.drawable.readid_row_background_single
                }
            } else if (index == lastIndex || this[index + 1].backgroundResource == 0) {
                // A run ends here; earlier items were already reassigned but never to 0, so these
                // neighbour checks still hold.
                if (this[index - 1].backgroundResource != 0) {
                    resultPageItem.backgroundResource = R.drawable.readid_row_background_bottom
                } else {
                    resultPageItem.backgroundResource =
                        R.drawable.readid_row_background_single
                }
            } else {
                resultPageItem.backgroundResource = R.drawable.readid_row_background_middle
            }
        }
    }
}
