/*
 * Supplies the pages of a RecyclerView carousel that shows where a document's NFC chip sits,
 * choosing which page kinds appear from the document type and chip location. Each page kind's enum
 * ordinal serves as its view type, so onCreateViewHolder maps it back to build the matching page
 * view. It then hands the page the animation data and wires its scroll view's accessibility
 * delegate and key listener. onBindViewHolder shows and starts the animation only on the page at
 * selectedPosition and hides and cancels it on every other page, so callers change
 * selectedPosition and rebind to move the animation.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelmelin.core.configuration.InternalDocumentType
import com.smart_id.R

import nl.galtatia.nfclocation.DocNFCLocation

/**
 * Adapter that creates the pages of the document carousel and shows the animation
 * only on the page at the selected position.
 */
class DocumentCarouselAdapter(
    private val document: NfcAnimationData,
    private val keyListener: View.OnKeyListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition = 0

    var firstBindPending = true
    /**
     * ID cards and driving licences get two pages. Other types get up to five, and listOfNotNull
     * drops the photo and back pages when the chip is at the middle of the inner back page,
     * leaving three.
     */
    val items = when (document.documentType) {
        InternalDocumentType.IDENTITY_CARD_TD1,
        InternalDocumentType.IDENTITY_CARD_TD2,
        InternalDocumentType.IDENTITY_CARD,
        InternalDocumentType.DRIVING_LICENCE,
        InternalDocumentType.EU_DRIVING_LICENCE ->
            listOf(ViewMode.SIDE_VIEW, ViewMode.SLIDE)
        else ->
            // order here defines the order on the document carousel
            listOfNotNull(
                ViewMode.SIDE_VIEW,
                ViewMode.SLIDE,
                ViewMode.REMOVE_COVER,
                // photo and back pages are skipped when the chip is in the middle of the inner back page
                ViewMode.PASSPORT_PHOTO_PAGE.takeIf {
                    document.readInstruction.location != DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE
                },
                ViewMode.PASSPORT_BACK_PAGE.takeIf {
                    document.readInstruction.location != DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE
                }
            )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this ordinal back into a ViewMode through ViewMode.entries.
        return items[position].ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CarouselPageViewHolder).page.apply {
            // INVISIBLE marks a hidden page. The checks stop a rebind of the already visible
            // selected page from restarting its animation, and skip work on pages that are already
            // hidden.
            when (selectedPosition) {
                position ->
                    if (visibility == View.INVISIBLE) {
                        startAnimation()
                        visibility = View.VISIBLE
                    }
                else ->
                    if (visibility != View.INVISIBLE) {
                        // hide the layout
                        animator?.removeAllListeners()
                        animator?.cancel()

                        visibility = View.INVISIBLE
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val page = when (ViewMode.entries[viewType]) {
            ViewMode.SIDE_VIEW -> SideViewPage(context)
            ViewMode.SLIDE -> AnimatedCarouselPage(context)
            ViewMode.REMOVE_COVER -> CoverRemovalPage(context)
            ViewMode.PASSPORT_PHOTO_PAGE -> PassportPhotoPage(context)
            ViewMode.PASSPORT_BACK_PAGE -> PassportAnimationView(context)
        }
        page.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        page.setAnimationViewData(document)

        // Every page layout must contain carouselScrollView, or the !! throws. The delegate
        // receives this adapter.
        page.findViewById<View>(R.id.carouselScrollView)!!.also {
            ViewCompat.setAccessibilityDelegate(it, CarouselViewDelegate(this, context))
            it.setOnKeyListener(keyListener)
        }
        return CarouselPageViewHolder(page)
    }

}
