/*
 * Forwards each CaptureState it is invoked with to VizScanFragment.renderCaptureState, passing the
 * held fragment as receiver.
 */
package unnamed

class CaptureStateObserver(private val receiver: VizScanFragment) : (CaptureState) -> Unit {
    override fun invoke(state: CaptureState) {
        VizScanFragment.renderCaptureState(receiver, state)
    }
}
