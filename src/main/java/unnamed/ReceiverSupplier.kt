package unnamed

/**
 * Supplier that provides access to the receiving screen fragment instance.
 */
class ReceiverSupplier(private val receiver: VizScanFragment) : () -> VizScanFragment {
    override operator fun invoke(): VizScanFragment = receiver
}
