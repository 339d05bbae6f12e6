/*
 * Wraps a ResultTextBinding; its root is the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class TextViewHolder(val binding: ResultTextBinding) :
    RecyclerView.ViewHolder(binding.root)
