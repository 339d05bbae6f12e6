/*
 * Switches a manual input page between expanded and collapsed layouts by moving each element's
 * state between its two view variants. setExpanded copies text, checked state, visibility and
 * content description from one variant to the other and hides the source. It then sets the arrow
 * rotation and tells the capture view which capture button to use. The constructor applies the
 * starting mode once.
 */
package unnamed

import android.view.View

class PageLayoutToggler(
    @JvmField val views: ManualInputViews,
    expanded: Boolean,
) {
    @JvmField
    var expanded: Boolean = expanded

    init {
        setExpanded(expanded)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        if (expanded) {
            with(views) {
                copyVisibility(expandedIcon, collapsedIcon)
                collapsedTitle.text = expandedTitle.text
                copyVisibility(expandedTitle, collapsedTitle)
                expandedCaptureButton.text = collapsedCaptureButton.text
                copyVisibility(collapsedCaptureButton, expandedCaptureButton)
                copyVisibility(expandedFooter, collapsedFooter)
                copyVisibility(expandedPanel, collapsedPanel)
                collapsedCheckBox.isChecked = expandedCheckBox.isChecked
                copyVisibility(expandedCheckBox, collapsedCheckBox)
                collapsedSubtitle.text = expandedSubtitle.text
                copyVisibility(expandedSubtitle, collapsedSubtitle)
            }
        } else {
            with(views) {
                copyVisibility(collapsedIcon, expandedIcon)
                expandedTitle.text = collapsedTitle.text
                copyVisibility(collapsedTitle, expandedTitle)
                collapsedCaptureButton.text = expandedCaptureButton.text
                copyVisibility(expandedCaptureButton, collapsedCaptureButton)
                copyVisibility(collapsedFooter, expandedFooter)
                copyVisibility(collapsedPanel, expandedPanel)
                expandedCheckBox.isChecked = collapsedCheckBox.isChecked
                copyVisibility(collapsedCheckBox, expandedCheckBox)
                expandedSubtitle.text = collapsedSubtitle.text
                copyVisibility(collapsedSubtitle, expandedSubtitle)
            }
        }

        // The arrow sits at 0 degrees when expanded and at 90 when collapsed.
        views.expandArrow.rotation = if (expanded) 0f else 90f
        views.captureView.setManualCaptureButton(
            if (this.expanded) views.expandedCaptureButton else views.collapsedCaptureButton
        )
    }

    companion object {
        /**
         * Only VISIBLE carries over: INVISIBLE or GONE on the source both give GONE on the target,
         * and the source always ends GONE. So calling setExpanded twice in a row with the same
         * value hides both views of every pair.
         */
        private fun copyVisibility(source: View, target: View) {
            target.visibility = if (source.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            target.contentDescription = source.contentDescription
            source.visibility = View.GONE
        }
    }
}
