package com.pelmelin.core.animations.uikit

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Thin line drawn behind stylized text
 */
@Composable
fun StylizedTextLine(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 1.dp,
    // The default color is the theme's onSurface at 0.2 alpha.
    color: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
) {
    HorizontalDivider(modifier.clip(CircleShape), verticalPadding, color)
}
