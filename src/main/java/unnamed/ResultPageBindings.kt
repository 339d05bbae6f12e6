package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.smart_id.R
import widget.HeaderTextView

/** Binding of readid_view_result_title, whose root is the title itself. */
class ResultTitleBinding(val root: HeaderTextView, val resultPageTitle: HeaderTextView)

/** Binding of readid_view_result_section_header, whose root is the section title itself. */
class ResultSectionHeaderBinding(val root: HeaderTextView, val sectionTitle: HeaderTextView)

/** Binding of readid_view_result_text: a row of one text. */
class ResultTextBinding(val root: FrameLayout, val textView: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ResultTextBinding {
            val root = inflater.inflate(R.layout.readid_view_result_text, parent, false) as FrameLayout
            return ResultTextBinding(root, ViewCompat.requireViewById(root, R.id.textView))
        }
    }
}

/** Binding of readid_view_result_label_text: label, value, second value, image, status icon and bottom separator. */
class ResultLabelTextBinding(
    val root: LinearLayout,
    val label: TextView,
    val value: TextView,
    val value2: TextView,
    val bitmapContainer: ImageView,
    val statusIcon: ImageView,
    val bottomBorder: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ResultLabelTextBinding {
            val root = inflater.inflate(R.layout.readid_view_result_label_text, parent, false) as LinearLayout
            return ResultLabelTextBinding(
                root,
                ViewCompat.requireViewById(root, R.id.label),
                ViewCompat.requireViewById(root, R.id.value),
                ViewCompat.requireViewById(root, R.id.value2),
                ViewCompat.requireViewById(root, R.id.bitmapContainer),
                ViewCompat.requireViewById(root, R.id.statusIcon),
                ViewCompat.requireViewById(root, R.id.bottomBorder),
            )
        }
    }
}

/** Binding of readid_view_result_bullet_point. */
class BulletPointBinding(val root: LinearLayout, val bulletPoint: TextView, val tvText: TextView)

/** Binding of readid_view_driving_licence: one licence category row. */
class ResultItemBinding(
    val rootView: LinearLayout,
    val ivCategoryImage: ImageView,
    val separator: View,
    val tvCategory: TextView,
    val tvCategoryLabel: TextView,
    val tvDateOfExpiry: TextView,
    val tvDateOfExpiryLabel: TextView,
    val tvDateOfIssue: TextView,
    val tvDateOfIssueLabel: TextView,
) {
    val root: LinearLayout
        get() = rootView
}

/** Binding of readid_view_result_image: the image and its enlarge icon. */
class ImageItemBinding(val root: FrameLayout, val image: ImageView, val enlargeIcon: ImageView)

class TitleViewHolder(val binding: ResultTitleBinding) : RecyclerView.ViewHolder(binding.root)

class LabelTextViewHolder(val binding: ResultLabelTextBinding) : RecyclerView.ViewHolder(binding.root)

class BulletPointViewHolder(val binding: BulletPointBinding) : RecyclerView.ViewHolder(binding.root)
