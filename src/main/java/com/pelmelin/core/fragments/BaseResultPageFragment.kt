package com.pelmelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.resultpage.ResultPageAdapter
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.smart_id.R

/**
 * Base of the pages of a result pager screen: a list of result items that the page's view model
 * hands over (setResultData).
 */
abstract class BaseResultPageFragment : ScreenFragment() {

    private var adapter: ResultPageAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.readid_fragment_result_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ResultPageAdapter(this)
        view.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
        adapter = null
        super.onDestroyView()
    }

    /** Shows [items] on the page, in their order. */
    fun setResultData(items: List<ResultPageItem>) {
        adapter?.data = items
    }
}
