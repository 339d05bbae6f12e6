package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageImage
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.smart_id.R
import unnamed.ImageViewHolder.Companion.showImageFragment

/**
 * Image rows: the bitmap in its row, sized by the item's dimensions where it gives them; a tap
 * opens it enlarged over the host screen.
 */
class ResultPageFragmentDelegate(private val host: ResultFragmentHost) : BaseDelegateAdapter(ResultPageImage::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.readid_view_result_image, parent, false) as FrameLayout
        return ImageViewHolder(ImageItemBinding(root, ViewCompat.requireViewById(root, R.id.image), ViewCompat.requireViewById(root, R.id.enlargeIcon)), host)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        val imageViewHolder = holder as ImageViewHolder
        val imageItem = item as ResultPageImage
        val binding = imageViewHolder.binding
        val resources = binding.root.resources

        binding.root.setBackgroundResource(imageItem.backgroundResource)
        binding.root.background?.setTint(imageItem.uiResources.get(binding.root.context, UIResources.ReadIDColor.ROW_BACKGROUND_COLOR))

        binding.image.apply {
            setImageBitmap(imageItem.bitmap)
            layoutParams = layoutParams.apply {
                if (imageItem.widthResId != 0) width = resources.getDimensionPixelSize(imageItem.widthResId)
                if (imageItem.heightResId != 0) height = resources.getDimensionPixelSize(imageItem.heightResId)
            }
            contentDescription = if (imageItem.contentDescriptionResId != 0) resources.getString(imageItem.contentDescriptionResId) else null
            transitionName = imageItem.transitionName
            setOnClickListener { imageViewHolder.showImageFragment(this, imageItem) }
        }
        binding.enlargeIcon.visibility = if (imageItem.showEnlargeIcon) View.VISIBLE else View.GONE
    }
}
