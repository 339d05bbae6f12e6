/*
 * Shows a paged carousel of instruction pages with a row of dot indicators and arrow-key
 * navigation. setData builds the adapter and one indicator per page. selectPage wraps the
 * requested index, marks the matching indicator, and posts syncAdapterPage, which pushes the page
 * to the adapter and to the ViewPager2. currentPage survives both new data and detach/attach: on
 * detach the adapter moves to detachedAdapter and leaves the pager, and on attach it is restored
 * and the saved page reselected.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.pelmelin.core.configuration.UIResources.ReadIDColor
import com.pelmelin.core.utils.ColorUtils
import com.smart_id.R
import views.BaseViewGroup

class InstructionCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseViewGroup(context, attrs, 0) {
    val binding: InstructionCarouselBinding
    private val pageChangeCallback: CarouselPageChangeCallback
    private val keyListener: View.OnKeyListener
    var adapter: DocumentCarouselAdapter? = null
    /**
     * Holds the adapter only while the view is detached, so onAttachedToWindow can put it back; it
     * is null while attached.
     */
    private var detachedAdapter: DocumentCarouselAdapter? = null
    /**
     * Index of the selected page; selectPage keeps it in range, and it is reused when new data or
     * a reattach arrives.
     */
    private var currentPage = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.readid_view_instruction_carousel, this)
        val llCarouselProgress = findViewById<LinearLayout>(R.id.llCarouselProgress)
        val vpCarousel = findViewById<ViewPager2>(R.id.vpCarousel)
        // Fails fast with the resource name of the missing view, reporting llCarouselProgress if
        // both are absent.
        if (llCarouselProgress == null || vpCarousel == null) {
            val missingId =
                if (llCarouselProgress == null) R.id.llCarouselProgress else R.id.vpCarousel
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = InstructionCarouselBinding(this, llCarouselProgress, vpCarousel)
        pageChangeCallback = CarouselPageChangeCallback(this)
        // This is registered in init and again on each attach, and unregistered in
        // onDetachedFromWindow.
        vpCarousel.registerOnPageChangeCallback(pageChangeCallback)
        keyListener = KeyListenerAdapter(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Unregistering first keeps a single registration, since the callback is already
        // registered from init at the first attach.
        binding.vpCarousel.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.vpCarousel.registerOnPageChangeCallback(pageChangeCallback)
        // An adapter set by setData while detached takes priority over the stashed one.
        if (adapter == null) adapter = detachedAdapter
        detachedAdapter = null
        if (adapter != null) {
            binding.vpCarousel.adapter = adapter
            selectPage(currentPage)
        }
        // The accessibility hint is announced 100 ms after every attach, not only the first.
        postDelayed({ announceInitialHint(this@InstructionCarouselView) }, 100L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.vpCarousel.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.vpCarousel.adapter = null
        detachedAdapter = adapter
        adapter = null
    }

    fun setData(viewData: NfcAnimationData) {
        val adapter = DocumentCarouselAdapter(viewData, keyListener)
        val bannersCount = adapter.items.size
        this.adapter = adapter
        // Keeps every page alive off screen. ViewPager2 rejects a limit below 1 other than its
        // default constant, so setData expects at least one item.
        binding.vpCarousel.offscreenPageLimit = bannersCount
        val config = viewData.uiResources
        binding.llCarouselProgress.setBackgroundColor(
            config.get(context, ReadIDColor.BACKGROUND_COLOR)
        )
        binding.llCarouselProgress.removeAllViews()
        // A single page gets no indicators, though the row is still cleared and recoloured.
        if (bannersCount > 1) {
            val indicatorSize =
                resources.getDimensionPixelSize(R.dimen.readid_carousel_progress_indicator_size)
            val indicatorSpacing =
                resources.getDimensionPixelSize(R.dimen.readid_margin)
            for (i in 0 until bannersCount) {
                val indicator = View(context).apply {
                    setBackgroundResource(R.drawable.readid_instruction_carousel_indicator)
                    backgroundTintList = ColorUtils.getColorStateList(
                        context,
                        viewData.uiResources,
                        ReadIDColor.CAROUSEL_INDICATOR_COLOR,
                        ReadIDColor.CAROUSEL_INDICATOR_SELECTED_COLOR
                    )
                    layoutParams = ViewGroup.MarginLayoutParams(indicatorSize, indicatorSize)
                }
                binding.llCarouselProgress.addView(indicator)
                // After addView the view holds the LinearLayout's own params, which extend
                // MarginLayoutParams, so the cast holds. Every dot but the first gets the spacing
                // as a start margin.
                if (i > 0) (indicator.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                    indicatorSpacing
            }
        }
        // currentPage is kept from earlier data; with 3 new items, a saved page 4 wraps to 0.
        selectPage(currentPage)
    }

    private fun selectPage(page: Int) {
        val adapter = adapter ?: return
        var wrappedPage = page
        val pageCount = adapter.items.size
        // Wraps one step past either end: with 3 pages, -1 becomes 2 and 3 becomes 0. With no
        // pages, a request of 0 or more gives 0 and a negative one gives -1.
        if (wrappedPage < 0) {
            wrappedPage = pageCount - 1
        } else if (wrappedPage >= pageCount) {
            wrappedPage = 0
        }
        currentPage = wrappedPage
        // Indicators update immediately, while the adapter and pager update on a later main-thread
        // pass.
        post { syncAdapterPage(this@InstructionCarouselView) }
        for ((index, view) in binding.llCarouselProgress.children
            .withIndex()) {
            view.isSelected = index == currentPage
        }
    }

    companion object {
        @JvmStatic
        fun goToPage(view: InstructionCarouselView, index: Int) {
            view.selectPage(index)
        }

        @JvmStatic
        fun syncAdapterPage(view: InstructionCarouselView) {
            val adapter = view.adapter ?: return
            with(adapter) {
                selectedPosition = view.currentPage
                // firstBindPending can only stay true while page 0 is selected. Once another page
                // is chosen it stays false, since nothing here sets it back.
                firstBindPending = firstBindPending && selectedPosition == 0
                // Rebinds all items so their bindings see the new selectedPosition.
                notifyDataSetChanged()
            }
            view.binding.vpCarousel.currentItem = view.currentPage
        }

        @JvmStatic
        fun announceInitialHint(view: InstructionCarouselView) {
            view.announceForAccessibility(view.resources.getString(R.string.readid_carousel_initial_accessibility_hint))
        }

        @JvmStatic
        fun handleArrowKey(
            view: InstructionCarouselView,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Only key-down changes the page, so one press and release steps once; other key codes
            // are ignored.
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> goToPage(view, view.currentPage - 1)
                    KeyEvent.KEYCODE_DPAD_RIGHT -> goToPage(view, view.currentPage + 1)
                }
            }
            // Always returns false, so the event is reported as not handled and still reaches
            // other handlers even after a page change.
            return false
        }
    }
}
