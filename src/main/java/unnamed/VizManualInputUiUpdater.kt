package unnamed

class VizManualInputUiUpdater(
    private val fragment: VizManualInputFragment
) : (VizManualInputUiState) -> Unit {
    /**
     * Both values are applied on every emission, changed or not.
     */
    override fun invoke(state: VizManualInputUiState) {
        fragment.showProgress(state.isLoading)
        fragment.setPrimaryButtonEnabled(state.isPrimaryEnabled)
    }
}
