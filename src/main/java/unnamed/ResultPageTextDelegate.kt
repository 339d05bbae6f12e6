/*
 * Renders a ResultPageText item as a paragraph from a string resource, optionally styled as a row.
 * bind either applies a tinted background with readid_margin padding on all sides or clears both,
 * then sets the HTML-parsed text and the standard text color.
 */
package unnamed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageText
import com.smart_id.R

class ResultPageTextDelegate : BaseDelegateAdapter(ResultPageText::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TextViewHolder(
            ResultTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        val textViewHolder = holder as TextViewHolder
        val resultPageTextItem = item as ResultPageText

        textViewHolder.binding.textView.apply {

            // A zero backgroundResource means no row styling. The background, tint and padding are
            // then cleared.
            if (resultPageTextItem.backgroundResource != 0) {

                // Setup the background
                setBackgroundResource(resultPageTextItem.backgroundResource)
                background.setTint(resultPageTextItem.uiResources.get(context, UIResources.ReadIDColor.ROW_BACKGROUND_COLOR))

                // Add appropriate margin
                val padding = context.resources.getDimensionPixelSize(R.dimen.readid_margin)
                setPadding(padding, padding, padding, padding)
            } else {
                // Clearing matters because a recycled view may still hold a background and padding
                // from an earlier styled row.
                background = null
                setPadding(0, 0, 0, 0)
            }

            // The resource is parsed as legacy-mode HTML, so tags such as <b> in it render as
            // styling rather than as literal text.
            text = Html.fromHtml(this.context.getString(resultPageTextItem.valueResId), Html.FROM_HTML_MODE_LEGACY)

            // Setup the text color
            setTextColor(resultPageTextItem.uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))
        }
    }
}
