/*
 * Supplies Compose with a default UIResources, built by createUIResources, for any composition
 * that provides none.
 */
package com.pelmelin.core

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.pelmelin.core.configuration.UIResources

internal val LocalUIResources: ProvidableCompositionLocal<UIResources> = compositionLocalOf { createUIResources() }

internal fun createUIResources(): UIResources {
    return UIResources()
}
