package unnamed

/**
 * A screen's progress state: whether its progress view is shown.
 */
data class ProgressUiState(val isLoading: Boolean)
