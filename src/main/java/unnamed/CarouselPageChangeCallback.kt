package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps the carousel's current page and indicators in step with the page the user swiped to.
 */
class CarouselPageChangeCallback(private val owner: InstructionCarouselView) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        InstructionCarouselView.goToPage(owner, position)
    }
}
