package unnamed

/**
 * Supplier that provides access to the hosted VIZ performance fragment.
 */
class ResultProvider(
    private val fragment: VizPerformanceResultFragment
) : () -> VizPerformanceResultFragment {
    /**
     * Always returns the fragment given at construction, never a new instance.
     */
    override fun invoke(): VizPerformanceResultFragment = fragment
}
