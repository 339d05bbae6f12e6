/*
 * Pushes new NFC animation data onto the read screen. When data is present, it hands the data to
 * the card animation view and rebuilds the instruction carousel's adapter, arrow tints and
 * indicator dots, then reselects the carousel's current position. Whether or not data arrived, the
 * fragment's animation and reading views are then made visible.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.utils.ColorUtils
import com.smart_id.R

class AnimationUpdater(val fragment: NfcReadFragment) : (NFCAnimationViewData?) -> Unit {
    override fun invoke(viewData: NFCAnimationViewData?) {
        if (viewData != null) {
            fragment.binding.nfcCard.animationView.setAnimationViewData(viewData)
            fragment.binding.nfcInfo.carousel.apply {
                val uiResources = viewData.uiResources
                // Both arrow buttons share one tint list, built from the normal, pressed and
                // disabled icon colours of the same uiResources.
                val colorStateList = ColorUtils.getColorStateList(
                    context,
                    uiResources,
                    UIResources.ReadIDColor.ICON_BUTTON_COLOR,
                    UIResources.ReadIDColor.ICON_BUTTON_PRESSED_COLOR,
                    UIResources.ReadIDColor.ICON_BUTTON_DISABLED_COLOR
                )
                carouselBinding.previousButton.imageTintList = colorStateList
                carouselBinding.nextButton.imageTintList = colorStateList
                // A fresh DocumentPagesAdapter is built on every update, so the page list follows
                // the new document type and NFC location instead of the previous one.
                val newAdapter = DocumentPagesAdapter(viewData)
                pagesAdapter = newAdapter
                val size = newAdapter.pages.size
                // With a single page there is nothing to page through, so both arrows are hidden
                // and no dots are built.
                val hasCarouselIndicators = size > 1
                carouselBinding.previousButton.setVisibility(if (hasCarouselIndicators) View.VISIBLE else View.GONE)
                carouselBinding.nextButton.setVisibility(if (hasCarouselIndicators) View.VISIBLE else View.GONE)
                // Old dots are cleared first; without this, each update would append another full
                // row of dots.
                carouselBinding.indicatorContainer.removeAllViews()
                if (size > 1) {
                    val indSize =
                        resources.getDimensionPixelSize(R.dimen.readid_carousel_progress_indicator_size)
                    val margin =
                        resources.getDimensionPixelSize(R.dimen.readid_margin)
                    for (i in 0 until size) {
                        val indicatorResources =
                            viewData.uiResources
                        val tmp = View(context).apply {
                            setBackgroundResource(
                                R.drawable.readid_instruction_carousel_indicator
                            )
                            backgroundTintList = ColorUtils.getColorStateList(
                                context,
                                indicatorResources,
                                UIResources.ReadIDColor.CAROUSEL_INDICATOR_COLOR,
                                UIResources.ReadIDColor.CAROUSEL_INDICATOR_SELECTED_COLOR
                            )
                            layoutParams = ViewGroup.MarginLayoutParams(indSize, indSize)
                        }
                        carouselBinding.indicatorContainer.addView(tmp)
                        // Only dots after the first get a start margin, so spacing falls between
                        // dots: three pages give three dots and two gaps of readid_margin.
                        if (i > 0) {
                            (tmp.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                                margin
                        }
                    }
                }
                // This runs after the adapter and dots are rebuilt, so currentPosition is applied
                // against the new page list.
                selectPage(currentPosition)
            }
        }

        fragment.setAnimationVisible(true)
        fragment.setReadingVisible(true)
    }
}
