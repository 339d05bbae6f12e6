/*
 * Renders a ResultPageLabelText item as a label/value row. createViewHolder inflates the
 * label-text binding; bind casts holder and item to their concrete types, then styles the
 * background, separator, label, values and status icon from the item, taking every color from its
 * uiResources. Because holders are recycled, bind resets each optional view's visibility on every
 * call.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.Status
import com.smart_id.R

class ResultPageLabelTextDelegate : BaseDelegateAdapter(ResultPageLabelText::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LabelTextViewHolder(
            ResultLabelTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        // Both casts throw ClassCastException unless the holder came from createViewHolder and the
        // item is a ResultPageLabelText.
        val labelTextHolder = holder as LabelTextViewHolder
        val labelTextItem = item as ResultPageLabelText

        labelTextHolder.binding.apply {

            // Setup the background
            root.setBackgroundResource(labelTextItem.backgroundResource)
            // The tint applies to the drawable just set, so backgroundResource gives the row shape
            // and uiResources its color.
            root.background.setTint(labelTextItem.uiResources.get(root.context, UIResources.ReadIDColor.ROW_BACKGROUND_COLOR))

            // Set separator visibility and color
            bottomBorder.visibility = if (labelTextItem.backgroundResource == R.drawable.readid_row_background_middle ||
                labelTextItem.backgroundResource == R.drawable.readid_row_background_bottom) View.VISIBLE else View.GONE
            // Only middle and bottom backgrounds show the border, so top and single rows hide it;
            // its color is set either way.
            bottomBorder.setBackgroundColor(labelTextItem.uiResources.get(bottomBorder.context, UIResources.ReadIDColor.ROW_SEPARATOR_COLOR))

            // Set the label text and color
            labelTextItem.labelArgument?.let {
                // With a labelArgument the label resource is used as a format string, e.g. a
                // "%1$s" in it takes the argument; with none, the resource text is shown
                // unformatted.
                label.text = label.context.getString(labelTextItem.labelResId, labelTextItem.labelArgument)
            } ?: run {
                label.setText(labelTextItem.labelResId)
            }
            label.setTextColor(labelTextItem.uiResources.get(label.context, UIResources.ReadIDColor.ROW_LABEL_TEXT_COLOR))

            // Set the value and color
            if (labelTextItem.valueResId != 0) {
                // A nonzero valueResId takes precedence; 0 means no resource, so the plain value
                // string is shown instead.
                value.setText(labelTextItem.valueResId)
            } else {
                value.text = labelTextItem.value
            }
            // The typeface is set for every status, so a bold WARNING or ERROR value does not stay
            // bold after rebinding.
            value.typeface = if (labelTextItem.status == Status.WARNING || labelTextItem.status == Status.ERROR) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
            value.setTextColor(labelTextItem.uiResources.get(value.context, labelTextItem.valueColor ?: UIResources.ReadIDColor.TEXT_COLOR))

            // Set the value2 and color
            if (labelTextItem.value2ResId != 0) {
                value2.setText(labelTextItem.value2ResId)
            } else {
                value2.text = labelTextItem.value2
            }
            value2.setTextColor(labelTextItem.uiResources.get(value2.context, UIResources.ReadIDColor.TEXT_COLOR))
            // Visibility follows the text just set, so with value2ResId 0 and a null or empty
            // value2 the second line collapses.
            value2.visibility = if (value2.text.isNotEmpty()) View.VISIBLE else View.GONE

            // Hide the bitmap and set status icon
            bitmapContainer.visibility = View.GONE
            // WARNING and ERROR share the error drawable and differ only by tint; each tint is
            // applied after setImageResource so it lands on the newly loaded drawable.
            when (labelTextItem.status) {
                Status.SUCCESS -> {
                    statusIcon.apply {
                        setImageResource(R.drawable.readid_result_success)
                        drawable.setTint(labelTextItem.uiResources.get(context, UIResources.ReadIDColor.SUCCESS_COLOR))
                        visibility = View.VISIBLE
                    }
                }
                Status.WARNING -> {
                    statusIcon.apply {
                        setImageResource(R.drawable.readid_result_error)
                        drawable.setTint(labelTextItem.uiResources.get(context, UIResources.ReadIDColor.WARNING_COLOR))
                        visibility = View.VISIBLE
                    }
                }
                Status.ERROR -> {
                    statusIcon.apply {
                        setImageResource(R.drawable.readid_result_error)
                        drawable.setTint(labelTextItem.uiResources.get(context, UIResources.ReadIDColor.ERROR_COLOR))
                        visibility = View.VISIBLE
                    }
                }
                Status.NONE -> {
                    // Hiding the icon keeps a recycled holder from showing an earlier item's
                    // status.
                    statusIcon.visibility = View.GONE
                }
            }
        }
    }
}
