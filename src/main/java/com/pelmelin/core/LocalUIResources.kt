package com.pelmelin.core

import androidx.compose.runtime.compositionLocalOf
import com.pelmelin.core.configuration.UIResources

/**
 * The [UIResources] of the composables below; ReadIDTheme provides the flow's.
 */
val LocalUIResources = compositionLocalOf { UIResources() }
