package com.pelmelin.core.composables

/**
 * What a Compose screen shows around its content: the title and text (0 for none), the header's
 * back action and the primary and secondary buttons.
 */
data class ScreenFragmentState(
    val screenTitleId: Int = 0,
    val screenTextId: Int = 0,
    val headerBackClickListener: () -> Unit = {},
    val primaryButtonState: ButtonState = ButtonState.Hidden,
    val secondaryButtonState: ButtonState = ButtonState.Hidden,
)
