package unnamed

/**
 * The manual input screen's state: the progress shown while the chip reading starts, and whether
 * the primary button is enabled (the current page's input is valid).
 */
data class ManualInputUiState(
    val isLoading: Boolean = false,
    val isPrimaryEnabled: Boolean = false,
)
