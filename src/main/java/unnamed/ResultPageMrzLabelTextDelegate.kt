/*
 * Renders a ResultPageMrzLabelText item in the same label-text row layout as the plain label
 * delegate, but with a single-line OCR-B value passed to shrinkTextToFit and an optional bitmap in
 * place of the second value and status icon. bind fills background, separator, label and value,
 * then sets value2, bitmap container and status icon visibility on every call so recycled holders
 * carry nothing over.
 */
package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageMrzLabelText
import com.pelmelin.core.utils.shrinkTextToFit
import com.smart_id.R

class ResultPageMrzLabelTextDelegate : BaseDelegateAdapter(ResultPageMrzLabelText::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MrzLabelTextViewHolder(
            ResultLabelTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        // Casts throw ClassCastException for any holder not made by createViewHolder or any item
        // of another type.
        val labelTextHolder = holder as MrzLabelTextViewHolder
        val labelTextItem = item as ResultPageMrzLabelText

        labelTextHolder.binding.apply {
            // Setup the background
            root.setBackgroundResource(labelTextItem.backgroundResource)
            root.background.setTint(labelTextItem.uiResources.get(root.context, UIResources.ReadIDColor.ROW_BACKGROUND_COLOR))

            // Set separator visibility and color
            bottomBorder.visibility = if (labelTextItem.backgroundResource == R.drawable.readid_row_background_middle ||
                labelTextItem.backgroundResource == R.drawable.readid_row_background_bottom
            ) View.VISIBLE else View.GONE
            bottomBorder.setBackgroundColor(labelTextItem.uiResources.get(bottomBorder.context, UIResources.ReadIDColor.ROW_SEPARATOR_COLOR))

            // Set the label text and color
            label.setText(labelTextItem.labelResId)
            label.setTextColor(labelTextItem.uiResources.get(label.context, UIResources.ReadIDColor.ROW_LABEL_TEXT_COLOR))

            // Set the value and color
            value.text = labelTextItem.value
            value.typeface = ResourcesCompat.getFont(value.context, R.font.readid_ocr_b)

            value.setTextColor(labelTextItem.uiResources.get(value.context, labelTextItem.textColor ?: UIResources.ReadIDColor.TEXT_COLOR))

            value.maxLines = 1

            // The size is reset to readid_text_size on every bind, so a recycled holder does not
            // keep a smaller size from an earlier bind.
            value.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                value.resources.getDimension(R.dimen.readid_text_size)
            )

            // shrinkTextToFit runs at once only when the view is laid out with no layout pending;
            // otherwise a MrzValueLayoutListener is added to the value for the next layout change.
            if (value.isLaidOut && !value.isLayoutRequested)
                value.shrinkTextToFit()
            else
                value.addOnLayoutChangeListener(MrzValueLayoutListener(value))

            // Hide the second value, show the bitmap if there is one and hide the status icon
            value2.visibility = View.GONE

            // No bitmap hides the container, so a recycled row never keeps an earlier image.
            labelTextItem.bitmap?.let {
                bitmapContainer.setImageBitmap(it)
                bitmapContainer.visibility = View.VISIBLE
            } ?: run {
                bitmapContainer.visibility = View.GONE
            }

            statusIcon.visibility = View.GONE
        }
    }

}
