package unnamed

/**
 * Always returns the same fragment it was built with.
 */
class VizAnimationValueLambda(
    private val fragment: VizAnimationFragment
) : () -> VizAnimationFragment {
    override fun invoke(): VizAnimationFragment = fragment
}
