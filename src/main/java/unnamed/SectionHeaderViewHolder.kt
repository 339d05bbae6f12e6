/*
 * Wraps a ResultSectionHeaderBinding; its root is the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class SectionHeaderViewHolder(val binding: ResultSectionHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
