package com.pelmelin.core.composables

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

/**
 * Wraps the input content into a Material theme whose background color follows
 * the system dark mode, and provides [uiResources] to it.
 *
 * [uiResources] gives access to resources such as colors and images; by default
 * it is taken from the current flow, or a new [UIResources] when there is none.
 */
@Composable
internal fun ReadIDTheme(
    uiResources: UIResources = ServiceLocator.getReadIDDataRepository().flow?.uiResources ?: UIResources(),
    content: @Composable () -> Unit
) =
    with(LocalConfiguration.current) {
        // Only the night bits of uiMode are checked. Any value other than UI_MODE_NIGHT_YES,
        // including undefined, gets the light scheme.
        when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Both branches read the same color resource through the current context, which
                // resolves it for the active night mode.
                val defaultBackgroundColor = colorResource(R.color.readid_background_color)
                darkColorScheme(background = defaultBackgroundColor)
            }
            else -> {
                val defaultBackgroundColor = colorResource(R.color.readid_background_color)
                lightColorScheme(background = defaultBackgroundColor)
            }
        }
    }.let {
        MaterialTheme(
            colorScheme = it,
            content = {
                CompositionLocalProvider(LocalUIResources provides uiResources, content)
            }
        )
    }
