package com.pelmelin.core.composables

/**
 * State of a button: either [Hidden], or [Visible] with its text resource,
 * click handler and enabled flag.
 */
sealed class ButtonState {
    /**
     * enabled defaults to true, so callers pass it only to disable.
     */
    data class Visible(val textId: Int, val onClick: () -> Unit, val enabled: Boolean = true) : ButtonState()

    object Hidden : ButtonState()
}
