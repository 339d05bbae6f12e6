/*
 * Wraps a ResultTextBinding; its root is the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class MrzTextViewHolder(val binding: ResultTextBinding) :
    RecyclerView.ViewHolder(binding.root)
