/*
 * Holds a ResultItemBinding and passes its root view to RecyclerView.ViewHolder.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ResultItemBinding) : RecyclerView.ViewHolder(binding.root)
