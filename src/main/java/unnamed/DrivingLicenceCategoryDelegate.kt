/*
 * Turns a ResultPageDrivingLicenceCategory item into a themed result-page row. createViewHolder
 * inflates the row layout and checks that all eight child views exist, then wraps them in a
 * ResultItemBinding. bind later reads that binding back from the holder and fills it from the
 * item. Texts, icon, separator and background all take their colors from the item's UIResources.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageDrivingLicenceCategory
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.smart_id.R

/**
 * Registered for ResultPageDrivingLicenceCategory, so bind expects only items of that class; any
 * other item fails its cast.
 */
class DrivingLicenceCategoryDelegate : BaseDelegateAdapter(ResultPageDrivingLicenceCategory::class.java) {

    /**
     * Looks up the child views one at a time and stops at the first one that is absent. That id is
     * then named in the thrown exception.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.readid_view_driving_licence, parent, false)
        // id of the child view that is checked next; reported if it is missing
        var missingId = R.id.ivCategoryImage
        val ivCategoryImage = ViewLookup.findChildViewById(view, R.id.ivCategoryImage) as ImageView?
        if (ivCategoryImage != null) {
            missingId = R.id.separator
            val separator: View? = ViewLookup.findChildViewById(view, R.id.separator)
            if (separator != null) {
                missingId = R.id.tvCategory
                val tvCategory = ViewLookup.findChildViewById(view, R.id.tvCategory) as TextView?
                if (tvCategory != null) {
                    missingId = R.id.tvCategoryLabel
                    val tvCategoryLabel = ViewLookup.findChildViewById(view, R.id.tvCategoryLabel) as TextView?
                    if (tvCategoryLabel != null) {
                        missingId = R.id.tvDateOfExpiry
                        val tvDateOfExpiry = ViewLookup.findChildViewById(view, R.id.tvDateOfExpiry) as TextView?
                        if (tvDateOfExpiry != null) {
                            missingId = R.id.tvDateOfExpiryLabel
                            val tvDateOfExpiryLabel = ViewLookup.findChildViewById(view, R.id.tvDateOfExpiryLabel) as TextView?
                            if (tvDateOfExpiryLabel != null) {
                                missingId = R.id.tvDateOfIssue
                                val tvDateOfIssue = ViewLookup.findChildViewById(view, R.id.tvDateOfIssue) as TextView?
                                if (tvDateOfIssue != null) {
                                    missingId = R.id.tvDateOfIssueLabel
                                    val tvDateOfIssueLabel = ViewLookup.findChildViewById(view, R.id.tvDateOfIssueLabel) as TextView?
                                    if (tvDateOfIssueLabel != null) {
                                        // The layout root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        val binding = ResultItemBinding(
                                            view as LinearLayout, ivCategoryImage, separator, tvCategory,
                                            tvCategoryLabel, tvDateOfExpiry, tvDateOfExpiryLabel, tvDateOfIssue,
                                            tvDateOfIssueLabel
                                        )
                                        return BindingViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if tvCategory is absent, missingId still
        // holds R.id.tvCategory, so the message names that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The holder must come from createViewHolder, since it is cast to BindingViewHolder to reach
     * the typed views.
     */
    override fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem) {
        val binding = (holder as BindingViewHolder).binding
        val item = item as ResultPageDrivingLicenceCategory

        val context = binding.rootView.context
        // Label and value colors are read once here and reused for every text view below.
        val rowLabelTextColor = item.uiResources.get(context!!, UIResources.ReadIDColor.ROW_LABEL_TEXT_COLOR)
        val rowTextColor = item.uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR)

        binding.rootView.setBackgroundResource(item.backgroundResource)
        // The tint goes on the drawable just loaded by setBackgroundResource, so it has to come
        // after that call.
        binding.rootView.background.setTint(item.uiResources.get(context, UIResources.ReadIDColor.ROW_BACKGROUND_COLOR))

        // Only middle and bottom rows draw a separator line. A top row, or any other background,
        // hides it with GONE, which removes its space.
        binding.separator.visibility = if (item.backgroundResource == R.drawable.readid_row_background_middle || item.backgroundResource == R.drawable.readid_row_background_bottom) View.VISIBLE else View.GONE
        binding.separator.setBackgroundColor(item.uiResources.get(context, UIResources.ReadIDColor.ROW_SEPARATOR_COLOR))

        binding.tvCategoryLabel.setTextColor(rowLabelTextColor)

        binding.tvCategory.text = item.name
        binding.tvCategory.setTextColor(rowTextColor)

        binding.ivCategoryImage.setImageResource(item.imageResId)
        // The tint goes on the drawable that setImageResource just loaded, so it has to follow
        // that call.
        binding.ivCategoryImage.drawable.setTint(rowTextColor)

        binding.tvDateOfExpiryLabel.setTextColor(rowLabelTextColor)

        binding.tvDateOfIssue.text = item.dateOfIssuance
        binding.tvDateOfIssue.setTextColor(rowTextColor)

        binding.tvDateOfIssueLabel.setTextColor(rowLabelTextColor)

        binding.tvDateOfExpiry.text = item.dateOfExpiry
        binding.tvDateOfExpiry.setTextColor(rowTextColor)
    }
}
