/*
 * Shows a list of result page items in a RecyclerView by handing each item to the first delegate
 * whose item class equals the item's exact runtime class. The delegate's index in the list doubles
 * as the view type, so onCreateViewHolder and onBindViewHolder both reach the same delegate by
 * index.
 */
package com.pelmelin.core.resultpage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.resultpage.model.ResultPageItem
import unnamed.DrivingLicenceCategoryDelegate
import unnamed.ResultFragmentHost
import unnamed.ResultPageFragmentDelegate
import unnamed.BaseDelegateAdapter
import unnamed.ResultPageLabelTextDelegate
import unnamed.ResultPageMrzLabelTextDelegate
import unnamed.ResultPageMrzTextDelegate
import unnamed.ResultPageSectionHeaderDelegate
import unnamed.ResultPageTextDelegate
import unnamed.ResultPageTitleDelegate
import unnamed.BulletPointDelegate

class ResultPageAdapter(baseFragment: ScreenFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<ResultPageItem> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws every row; there is no per-item diffing.
            notifyDataSetChanged()
        }

    /**
     * Order matters: the index here is the view type and the first match wins, so reordering
     * changes the view type numbers.
     */
    private val adapters: List<BaseDelegateAdapter> = listOf(
        ResultPageSectionHeaderDelegate(),
        ResultPageLabelTextDelegate(),
        ResultPageTitleDelegate(),
        ResultPageTextDelegate(),
        BulletPointDelegate(),
        ResultPageFragmentDelegate(ResultFragmentHost(baseFragment)),
        ResultPageMrzLabelTextDelegate(),
        ResultPageMrzTextDelegate(),
        DrivingLicenceCategoryDelegate()
    )

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return getAdapterIndex(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapters[getAdapterIndex(position)].bind(holder, data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapters[viewType].createViewHolder(parent)
    }

    /**
     * @return index of the first delegate that handles the class of the item at this position
     */
    private fun getAdapterIndex(position: Int): Int {
        val itemClass: Class<*> = data[position].javaClass

        // Matching uses class equality, so an item of a subclass finds no delegate and throws
        // IllegalStateException.
        return when (val index = adapters.indexOfFirst { it.itemClass == itemClass }) {
            -1 -> error("No adapter found for object of type: $itemClass")
            else -> index
        }
    }
}
