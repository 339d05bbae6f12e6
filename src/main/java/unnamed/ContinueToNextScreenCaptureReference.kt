/*
 * Each invoke launches a new AfterReportSentClosure for the receiver in the receiver's
 * viewModelCoroutineScope.
 */
package unnamed

class ContinueToNextScreenCaptureReference(
    private val receiver: CaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.viewModelCoroutineScope.launchCoroutine(
            block = AfterReportSentClosure(receiver)
        )
    }
}
