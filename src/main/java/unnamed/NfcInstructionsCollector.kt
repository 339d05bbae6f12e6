/*
 * Suspends while collecting the view model's uiState flow, handing every emitted state to a
 * VizAnimationStateCollector built around the AlphaIndexHolder.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NfcInstructionsCollector(
    private val viewModelHolder: VizAnimationFragment,
    private val fragmentHolder: AlphaIndexHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModelHolder.viewModel.value.uiState.collect(
            VizAnimationStateCollector(
                fragmentHolder
            )
        )
    }
}
