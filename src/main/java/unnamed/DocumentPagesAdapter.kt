/*
 * Supplies the carousel's animated instruction pages. The document type and NFC location choose a
 * list of ViewMode pages, and each page gets a matching animation view filled with the same
 * document data. Binding starts the animation only on selectedPosition and stops it on every other
 * page. View visibility doubles as the running flag, so start and stop are each called only when
 * that state changes.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.pelmelin.core.configuration.InternalDocumentType
import nl.galtatia.nfclocation.DocNFCLocation
import androidx.recyclerview.widget.RecyclerView

class DocumentPagesAdapter(private val document: NFCAnimationViewData) :
    RecyclerView.Adapter<PageViewHolder>() {
    /**
     * Identity cards and driving licences get two pages. Every other type gets SIDE_VIEW, SLIDE
     * and REMOVE_COVER, plus the photo and back pages unless the chip sits at
     * PASSPORT_INNER_BACK_MIDDLE; listOfNotNull drops those two nulls, leaving three pages instead
     * of five.
     */
    val pages: List<ViewMode> = when (document.documentType) {
        InternalDocumentType.IDENTITY_CARD_TD1, InternalDocumentType.IDENTITY_CARD_TD2,
        InternalDocumentType.IDENTITY_CARD, InternalDocumentType.EU_DRIVING_LICENCE,
        InternalDocumentType.DRIVING_LICENCE -> listOf<ViewMode>(
            ViewMode.SIDE_VIEW,
            ViewMode.SLIDE
        )

        else -> listOfNotNull(
            ViewMode.SIDE_VIEW,
            ViewMode.SLIDE,
            ViewMode.REMOVE_COVER,
            if (document.nfcLocation.location != DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE)
                ViewMode.PASSPORT_PHOTO_PAGE
            else
                null,
            if (document.nfcLocation.location != DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE)
                ViewMode.PASSPORT_BACK_PAGE
            else
                null
        )
    }

    /**
     * Setting this rebinds nothing by itself; pages read it on their next onBindViewHolder.
     */
    var selectedPosition: Int = 0

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder maps it back through
        // ViewMode.entries.
        return pages[position].ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder {
        val context = parent.context
        // The when is exhaustive over ViewMode, so a new mode will not compile until it gets a
        // view here.
        val view = when (ViewMode.entries[viewType]) {
            ViewMode.SIDE_VIEW -> SideViewAnimationView(context)

            ViewMode.SLIDE -> SlideAnimationView(context)

            ViewMode.REMOVE_COVER -> RemoveCoverAnimationView(context)

            ViewMode.PASSPORT_PHOTO_PAGE -> PassportPhotoPageAnimationView(context)

            ViewMode.PASSPORT_BACK_PAGE -> PassportBackPageAnimationView(context)
        }

        view.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setAnimationViewData(document)
        }

        return PageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = holder.animationView
        // A page starts only if it was INVISIBLE, so rebinding the selected page does not restart
        // an animation that is already running.
        if (selectedPosition == position) {
            // Start view animation
            if (page.getVisibility() == View.INVISIBLE) {
                page.start()
                page.setVisibility(View.VISIBLE)
            }
        } else {
            // Stop view animation
            if (page.getVisibility() != View.INVISIBLE) {
                page.stop()
                page.setVisibility(View.INVISIBLE)
            }
        }
    }
}
