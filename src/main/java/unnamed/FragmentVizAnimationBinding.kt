package unnamed

import com.pelmelin.core.animations.InstructionView
import com.pelmelin.core.viewmodels.AnimationViewData
import widget.VizRootLayout

/**
 * View binding of the layout readid_fragment_viz_animation (VizAnimationFragment's view-based
 * branch): the screen's root and its instruction animation.
 */
class FragmentVizAnimationBinding(
    val rootView: VizRootLayout,
    val instructionView: InstructionView<AnimationViewData>
)
