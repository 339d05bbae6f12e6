package com.pelmelin.core.animations.uikit.images

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.smart_id.R

/**
 * Draws a portrait phone outline with a punch hole and places [content] inside the clipped screen area.
 * When [cornerRadius] is unspecified it falls back to 7.5% of [height].
 */
@Composable
internal fun PortraitPhone(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
    cornerRadius: Dp = Dp.Unspecified,
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current

    val widthPx = remember(density, width) { with(density) { width.toPx() } }
    val heightPx = remember(density, height) { with(density) { height.toPx() } }

    // The height is a key because the fallback radius is derived from height.
    val resolvedCornerRadius = remember(cornerRadius, height) {
        if (!cornerRadius.value.isNaN()) {
            cornerRadius
        } else {
            0.075f * height
        }
    }
    val cornerRadiusPx = remember(density, resolvedCornerRadius) { with(density) { resolvedCornerRadius.toPx() } }

    // Bezel is 4% of the phone width
    val bezelWidth = remember(width) { 0.04f * width }
    val bezelWidthPx = remember(density, bezelWidth) { with(density) { bezelWidth.toPx() } }

    val bezelContext = LocalContext.current
    val bezelColor = Color(ContextCompat.getColor(bezelContext, R.color.readid_phone_bezel_color))
    val punchHoleContext = LocalContext.current
    val punchHoleColor = Color(ContextCompat.getColor(punchHoleContext, R.color.readid_phone_punch_hole_color))

    Box(modifier.size(width, height)) {
        // A stroke is centred on its rectangle's edge. Insetting the rectangle by half the stroke
        // keeps the whole stroke inside the phone bounds. With width 100 and bezel 4, the
        // rectangle starts at (2, 2) and is 96 wide, so the stroke covers 0 to 100.
        val halfBezelWidthPx = bezelWidthPx / 2.0f

        // Canvas center and size, updated on every draw
        val centerState = remember { mutableStateOf(Offset.Zero) }
        val sizeState = remember { mutableStateOf(Size(0.0f, 0.0f)) }

        // The orientation is fixed here, so only the portrait branch runs.
        val orientation = PhoneOrientation.PORTRAIT
        val center = centerState.value
        val canvasSize = sizeState.value
        val punchHolePath: Path = when (orientation) {
            PhoneOrientation.PORTRAIT -> remember(center, canvasSize) {
                val path = Path()
                // Centred horizontally, 50px below the top edge
                val centerX = center.x
                // The radius is a fiftieth of the canvas height. For example, 1000 gives 20, so
                // the hole spans y 30 to 70.
                val radius = canvasSize.height / 50.0f
                path.addOval(Rect(centerX - radius, 50.0f - radius, centerX + radius, radius + 50.0f))
                path
            }
            PhoneOrientation.LANDSCAPE -> remember(center, canvasSize) {
                val path = Path()
                // Centred vertically, 50px right of the left edge
                val centerY = center.y
                // Landscape takes its radius from the canvas width and moves the hole to x 50.
                val radius = canvasSize.width / 50.0f
                path.addOval(Rect(50.0f - radius, centerY - radius, 50.0f + radius, centerY + radius))
                path
            }
        }

        // Bezel outline and punch hole
        Canvas(Modifier.fillMaxSize()) {
            // Writing center and size on every draw is what feeds the remembered punch-hole path
            // above.
            centerState.value = this.center
            sizeState.value = this.size
            drawRoundRect(
                bezelColor,
                Offset(halfBezelWidthPx, halfBezelWidthPx),
                Size(widthPx - bezelWidthPx, heightPx - bezelWidthPx),
                CornerRadius(cornerRadiusPx),
                Stroke(bezelWidthPx),
            )
            drawPath(punchHolePath, punchHoleColor)
        }

        // Screen area, clipped with rounded corners. As the later child it would be drawn on top;
        // the negative z-index puts it under the bezel outline and the punch hole (the compiled
        // form kept the z-index element, not its number).
        Box(
            Modifier.fillMaxSize()
                .zIndex(-1.0f)
                .clip(RoundedCornerShape(cornerRadiusPx * 1.5f)),
        ) {
            content()
        }
    }
}
