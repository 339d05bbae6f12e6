/*
 * Renders a ResultPageTitle item as a page title. createViewHolder inflates the title layout with
 * attachToParent false and wraps its root, which must be a HeaderTextView, in a hand-built
 * binding; bind sets HTML-parsed text from valueResId and the TITLE_COLOR.
 */
package unnamed

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageTitle
import widget.HeaderTextView

class ResultPageTitleDelegate : BaseDelegateAdapter(ResultPageTitle::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView: View = LayoutInflater.from(parent.context)
            .inflate(com.smart_id.R.layout.readid_view_result_title, parent, false)
            ?: throw NullPointerException("rootView")
        val vb = ResultTitleBinding(
            rootView as HeaderTextView,
            rootView
        )
        return TitleViewHolder(vb)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        val titleViewHolder = holder as TitleViewHolder
        val titleItem = item as ResultPageTitle

        titleViewHolder.binding.run {

            // Set the text and the text color
            resultPageTitle.apply {
                // Legacy-mode HTML parsing lets markup in the string resource, e.g. <b>, show as
                // styled text.
                text = Html.fromHtml(context.getString(titleItem.valueResId), Html.FROM_HTML_MODE_LEGACY)
                setTextColor(titleItem.uiResources.get(context, UIResources.ReadIDColor.TITLE_COLOR))
            }
        }
    }
}
