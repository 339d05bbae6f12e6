/*
 * Inflates the bullet-point row layout, checks that both child TextViews exist, and wraps them in
 * a holder. Binding a ResultPageBulletPoint item into that holder sets the bullet text, colours
 * both views and sets the top padding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageBulletPoint
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.smart_id.R

class BulletPointDelegate : BaseDelegateAdapter(ResultPageBulletPoint::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.readid_view_result_bullet_point, parent, false)
        // Id of the child view that is reported when it is missing
        var missingId = R.id.bulletPoint
        // The lookups run in order, and missingId is updated before each one, so on failure it
        // names the first child that is absent.
        val bulletPoint = ViewLookup.findChildViewById(view, R.id.bulletPoint) as TextView?
        if (bulletPoint != null) {
            missingId = R.id.tvText
            val tvText = ViewLookup.findChildViewById(view, R.id.tvText) as TextView?
            if (tvText != null) {
                // The cast requires the layout root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                val binding = BulletPointBinding(view as LinearLayout, bulletPoint, tvText)
                return BulletPointViewHolder(binding)
            }
        }
        // Reached only when a child is missing. Example: if bulletPoint is found but tvText is
        // null, missingId is still R.id.tvText and that name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: ResultPageItem) {
        // Both casts throw ClassCastException if this is called with a holder or item of another
        // type.
        val bulletPointViewHolder = viewHolder as BulletPointViewHolder
        val bulletPointItem = item as ResultPageBulletPoint
        val binding = bulletPointViewHolder.binding
        val margin = binding.bulletPoint.context.resources.getDimensionPixelSize(R.dimen.readid_margin)

        binding.bulletPoint.apply {
            text = context.getString(bulletPointItem.valueResId)
            setTextColor(bulletPointItem.uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))
            // Padding is set in both branches because a recycled holder would otherwise keep the
            // padding from the item it showed before.
            if (bulletPointItem.paddingTop) {
                setPadding(0, margin, 0, 0)
            } else {
                setPadding(0, 0, 0, 0)
            }
        }

        // bind sets only the colour of tvText; it never sets its text.
        binding.tvText.apply {
            setTextColor(bulletPointItem.uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))
        }
    }
}
