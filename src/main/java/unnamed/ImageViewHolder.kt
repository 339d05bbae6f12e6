/*
 * Wraps an image row binding together with the result fragment host. The companion extension first
 * records a success event on a fragment, then opens the item's bitmap full screen, passing the
 * tapped view.
 */
package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.fragments.ImageFragment
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.resultpage.model.ResultPageImage

class ImageViewHolder(val binding: ImageItemBinding, private val host: ResultFragmentHost) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun ImageViewHolder.showImageFragment(view: ImageView, imageItem: ResultPageImage) {
            // The event goes to the parent when the parent is a ScreenFragment, and to the host's
            // own fragment otherwise; a null parent also takes the else branch.
            host.fragment.parentFragment.let {
                if (it is ScreenFragment) {
                    it
                } else {
                    host.fragment
                }
            }.trackFragmentSucceededEvent()

            ImageFragment.show(
                host.fragment.activity,
                imageItem.bitmap,
                imageItem.contentDescriptionResId,
                view,
                imageItem.screenName
            )
        }
    }
}
