package com.pelmelin.core.composables

import androidx.compose.runtime.Composable

/**
 * Composable lambda that shows [ReadIDHeader] with its default arguments.
 */
internal val readIDHeaderPreviewLambda: @Composable () -> Unit = {
    ReadIDHeader()
}
