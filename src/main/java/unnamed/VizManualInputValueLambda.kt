package unnamed

/**
 * Always returns the same fragment it was built with.
 */
class VizManualInputValueLambda(
    private val fragment: VizManualInputFragment
) : () -> VizManualInputFragment {
    override fun invoke(): VizManualInputFragment = fragment
}
