/*
 * Applies a ManualInputUiState to the fragment, showing progress from isLoading and enabling the
 * primary button from isPrimaryEnabled.
 */
package unnamed

class VizManualInputUiUpdater(
    private val fragment: VizManualInputFragment
) : (ManualInputUiState) -> Unit {
    override fun invoke(state: ManualInputUiState) {
        fragment.showProgress(state.isLoading)
        fragment.setPrimaryButtonEnabled(state.isPrimaryEnabled)
    }
}
