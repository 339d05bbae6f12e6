package com.pelmelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.smart_id.R

/**
 * Base of the screens that show their content as tabbed pages: a tab per page above a pager that
 * holds each page's fragment.
 */
abstract class BasePagerFragment : ScreenFragment() {

    /**
     * One page: its tab title, the fragment class shown on it and the id the screen tells its
     * pages apart by.
     */
    class Page(val titleId: Int, val fragmentClass: Class<out Fragment>, val id: Int = 0)

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /** The pages shown; setting them rebuilds the pager and its tabs. */
    var pages: List<Page> = emptyList()
        set(value) {
            field = value
            showPages()
        }

    /** Index into [pages] of the page shown. */
    val currentItem: Int
        get() = viewPager?.currentItem ?: 0

    /** Called when the user selects another page. */
    open fun onTabSelected() {
    }

    fun setOffscreenPageLimit(limit: Int) {
        viewPager?.offscreenPageLimit = limit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.readid_fragment_pager, container, false)
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onTabSelected()
            }
        })
        showPages()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        tabLayout = null
    }

    private fun showPages() {
        val viewPager = viewPager ?: return
        val tabLayout = tabLayout ?: return
        val shown = pages
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = shown.size

            override fun createFragment(position: Int): Fragment =
                shown[position].fragmentClass.getDeclaredConstructor().newInstance()
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(shown[position].titleId)
        }.attach()
        // A single page needs no tabs.
        tabLayout.visibility = if (shown.size > 1) View.VISIBLE else View.GONE
    }
}
