package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one page of the help carousel.
 */
internal class CarouselPageViewHolder(val page: AnimationScreenBase) : RecyclerView.ViewHolder(page)
