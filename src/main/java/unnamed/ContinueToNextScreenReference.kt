package unnamed

/**
 * Callback that launches the VIZ confirmation block in the view model's coroutine scope.
 */
class ContinueToNextScreenReference(
    private val receiver: VizConfirmationViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        // Each call launches a new VizConfirmationContinuation, so navigation can be resolved
        // again.
        receiver.viewModelCoroutineScope.launchCoroutine(
            block = VizConfirmationContinuation(receiver)
        )
    }
}
