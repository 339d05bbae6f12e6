/*
 * Contract for one result-list row type: itemClass is the item class handled, createViewHolder
 * builds a holder and bind fills it.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.resultpage.model.ResultPageItem

abstract class BaseDelegateAdapter(val itemClass: Class<*>) {
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun bind(holder: RecyclerView.ViewHolder, item: ResultPageItem)
}
