/*
 * Shows progress while the next screen after VIZ confirmation is resolved, then hides it and
 * navigates only if a request came back.
 */
package unnamed

import com.pelmelin.core.results.Screen

/**
 * Suspend block that resolves the next navigation request after VIZ confirmation.
 */
class VizConfirmationContinuation(
    private val owner: VizConfirmationViewModel
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        owner.uiState.value = ProgressUiState(true)
        // ContinueToNextScreenReference gives the resolver a callback that, if invoked, launches
        // this same block again.
        val request = owner.navigationResolver.resolveNavigation(
            Screen.VIZ_CONFIRMATION,
            ContinueToNextScreenReference(owner)
        )
        owner.uiState.value = ProgressUiState(false)
        if (request != null) {
            owner.navigateTo.invoke(request)
        }
    }
}
