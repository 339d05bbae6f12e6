package unnamed;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the readid_view_instruction_carousel layout, which the carousel view inflates into
 * itself: the pager and the row of page indicators.
 */
public final class InstructionCarouselBinding {
    private final InstructionCarouselView rootView;
    public final LinearLayout llCarouselProgress;
    public final ViewPager2 vpCarousel;

    public InstructionCarouselBinding(InstructionCarouselView rootView, LinearLayout llCarouselProgress, ViewPager2 vpCarousel) {
        this.rootView = rootView;
        this.llCarouselProgress = llCarouselProgress;
        this.vpCarousel = vpCarousel;
    }

    public InstructionCarouselView getRoot() {
        return rootView;
    }
}
