package com.pelmelin.nfc.animations

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.configuration.UIResources

/**
 * Composable that displays the NFC Touch Point.
 * Draws three concentric circles in the configured NFC touch point color using a Canvas.
 *
 * @param modifier - Modifier to be applied to the Canvas.
 * @param size - Size of the touch point.
 */
@Composable
fun TouchPoint(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    val pulseColor = LocalUIResources.current.get(UIResources.ReadIDColor.NFC_TOUCH_POINT_COLOR)
    val sizedModifier = modifier.size(size)

    // Cache the draw lambda to avoid recreation
    val drawTouchPoint: DrawScope.() -> Unit = remember(pulseColor) {
        {
            drawPulseRings(
                pulseColor = pulseColor,
            )
        }
    }

    // Passing the remembered lambda keeps the same instance across recompositions until pulseColor
    // changes.
    Canvas(
        modifier = sizedModifier,
        onDraw = drawTouchPoint,
    )
}

/**
 * Draws the three concentric circles for the Touch Point.
 *
 * @param pulseColor - The color to use for the rings.
 */
private fun DrawScope.drawPulseRings(
    pulseColor: Color,
) {
    // Draw three concentric circles with different opacities
    drawCircle(
        color = pulseColor.copy(alpha = 0.5f),
        radius = size.minDimension * 0.75f / 2f,
    )
    // Circles are drawn largest first, so each smaller one paints over the one before; reversing
    // the order would hide the inner rings. Radii scale with minDimension so they fit a non-square
    // canvas: a 100 × 120 px canvas gives radii of 37.5, 27.5 and 17.5 px.
    drawCircle(
        color = pulseColor.copy(alpha = 0.65f),
        radius = size.minDimension * 0.55f / 2f,
    )
    drawCircle(
        color = pulseColor,
        radius = size.minDimension * 0.35f / 2f,
    )
}
