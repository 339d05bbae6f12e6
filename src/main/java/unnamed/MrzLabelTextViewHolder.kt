/*
 * Wraps a ResultLabelTextBinding; its root is the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class MrzLabelTextViewHolder(val binding: ResultLabelTextBinding) :
    RecyclerView.ViewHolder(binding.root)
