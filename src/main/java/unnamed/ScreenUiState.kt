package unnamed

/**
 * All fields have defaults, so ScreenUiState() is the initial, idle state.
 */
data class ScreenUiState(
    val documentPageTextId: Int? = null,
    val isLoading: Boolean = false,
    val hasValidatedVizResult: Boolean = false,
    val storedVizResult: FallbackState? = null,
    val isCameraPermissionRequested: Boolean = false,
    val vizCaptureRequested: PendingCaptureRequest? = null,
)
