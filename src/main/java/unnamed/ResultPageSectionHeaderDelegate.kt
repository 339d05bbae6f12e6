/*
 * Renders a ResultPageSectionHeader item as a colored title line. createViewHolder inflates the
 * header layout and builds its binding by hand, passing the root both as the title view and as the
 * root, so the layout root must be a HeaderTextView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import widget.HeaderTextView

class ResultPageSectionHeaderDelegate : BaseDelegateAdapter(ResultPageSectionHeader::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds item views itself; a root of another
        // type makes the cast below throw ClassCastException.
        val rootView: View = LayoutInflater.from(parent.context)
            .inflate(com.smart_id.R.layout.readid_view_result_section_header, parent, false)
            ?: throw NullPointerException("rootView")

        // Create the new ViewBinding
        val vb = ResultSectionHeaderBinding(
            rootView as HeaderTextView,
            rootView
        )
        return SectionHeaderViewHolder(vb)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        val sectionHeaderViewHolder = holder as SectionHeaderViewHolder
        val sectionHeaderItem = item as ResultPageSectionHeader

        sectionHeaderViewHolder.binding.sectionTitle.apply {
            // Set the text color
            setTextColor(sectionHeaderItem.uiResources.get(context, UIResources.ReadIDColor.SECTION_HEADER_TEXT_COLOR))

            // Set the section title text
            setText(sectionHeaderItem.titleResId)
        }
    }
}
