/*
 * Renders a ResultPageMrzText item as one full-width MRZ line in the plain text binding. bind
 * tints the row background, sets the value as a single OCR-B line at readid_text_size, fits it now
 * or after layout, colors it and pads it by the row's position in its group.
 */
package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageMrzText
import com.pelmelin.core.utils.shrinkTextToFit
import com.smart_id.R

class ResultPageMrzTextDelegate : BaseDelegateAdapter(ResultPageMrzText::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MrzTextViewHolder(
            ResultTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        val mrzTextViewHolder = holder as MrzTextViewHolder
        // Casts throw ClassCastException unless given a MrzTextViewHolder and a ResultPageMrzText.
        val resultPageMrzItem = item as ResultPageMrzText

        mrzTextViewHolder.binding.apply {
            // Set full width row background
            root.setBackgroundResource(resultPageMrzItem.backgroundResource)
            root.background.setTint(resultPageMrzItem.uiResources.get(root.context, UIResources.ReadIDColor.ROW_BACKGROUND_COLOR))

            // Initialize the MRZ value holder
            textView.apply {
                text = resultPageMrzItem.value
                setLines(1)
                typeface = ResourcesCompat.getFont(context, R.font.readid_ocr_b)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.readid_text_size)
                )

                // Fitting needs measured bounds: after a completed layout it runs now, otherwise a
                // MrzRowLayoutListener is added for the next layout change.
                if (isLaidOut && !isLayoutRequested)
                    shrinkTextToFit()
                else
                    addOnLayoutChangeListener(MrzRowLayoutListener(this))

                // Set the mrz text color
                setTextColor(resultPageMrzItem.uiResources.get(context, resultPageMrzItem.textColor ?: UIResources.ReadIDColor.TEXT_COLOR))

                // Add appropriate margin
                val hPadding = resources.getDimensionPixelSize(R.dimen.readid_margin)
                // Vertical padding goes only on a group's outer edges: single gets top and bottom,
                // top gets top only, bottom gets bottom only, others none; e.g. with a 16 px
                // margin a top row is padded 16, 16, 16, 0 as start, top, end, bottom.
                val vPadding =
                    if (resultPageMrzItem.backgroundResource == R.drawable.readid_row_background_single ||
                        resultPageMrzItem.backgroundResource == R.drawable.readid_row_background_top
                    )
                        resources.getDimensionPixelSize(R.dimen.readid_margin)
                    else
                        0
                val vPaddingEnd =
                    if (resultPageMrzItem.backgroundResource == R.drawable.readid_row_background_single ||
                        resultPageMrzItem.backgroundResource == R.drawable.readid_row_background_bottom
                    )
                        resources.getDimensionPixelSize(R.dimen.readid_margin)
                    else
                        0
                // Relative padding puts hPadding at start and end, which swap sides in
                // right-to-left layouts.
                setPaddingRelative(hPadding, vPadding, hPadding, vPaddingEnd)
            }
        }
    }
}
