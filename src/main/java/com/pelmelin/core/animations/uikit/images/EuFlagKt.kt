/*
 * Draws a coloured rectangle with the given width and a height derived from a fixed ratio, with
 * twelve identical star icons placed on a ring. EuFlagContent sizes the surface and converts its
 * dimensions to pixels, and starRing places the stars. applyStarOffset moves each star with a
 * graphics-layer translation, which changes where the star is drawn but not where it is laid out.
 */
package com.pelmelin.core.animations.uikit.images

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.core.content.ContextCompat
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.utils.pointOnCircle
import com.smart_id.R

@Composable
internal fun EuFlagContent(width: Dp) {
    // The flag is two thirds as high as it is wide
    val height = ReadIDAnimationDefaults.EU_FLAG_ASPECT_RATIO * width
    val density = LocalDensity.current
    // Pixel sizes are needed because the star offsets are applied as layer translations, which are
    // measured in pixels.
    val widthPx = with(density) { width.toPx() }
    val heightPx = with(density) { height.toPx() }
    val modifier = Modifier.size(width, height)
    val backgroundContext = LocalContext.current
    val backgroundColor =
        Color(ContextCompat.getColor(backgroundContext, R.color.readid_eu_flag_background_color))
    val starContext = LocalContext.current
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = Color(ContextCompat.getColor(starContext, R.color.readid_eu_flag_star_color)),
        tonalElevation = 0.0.dp,
        shadowElevation = 0.0.dp,
    ) {
        // The ring radius is a third of the flag height in pixels, so a 300 by 200 px flag gives
        // about 66.7 px.
        starRing(0.33333334f * heightPx, widthPx, heightPx, height)
    }
}

@Composable
internal fun starRing(
    radius: Float,
    flagWidth: Float,
    flagHeight: Float,
    flagHeightDp: Dp,
) {
    Box(Modifier.fillMaxSize()) {
        // Twelve stars, 30 degrees apart
        var angle = 0.0f
        // The angles run 0, 30, … 330, so the loop stops before 360 and no star lands on top of
        // the first.
        for (index in 0 until 12) {
            val (x, y) = pointOnCircle(radius, angle)
            // The star path spans x 80 to 880 and y 80 to 840 inside the 960-unit viewport, which
            // leaves a margin. The size modifier on the Icon overrides the 24 dp default.
            val starBuilder = ImageVector.Builder(
                "com.pelmelin.core.animations.uikit.images.Star",
                24.0f.dp,
                24.0f.dp,
                960.0f,
                960.0f
            )
            val starFill = SolidColor(Color.Black)
            val starCap = DefaultStrokeLineCap
            val starJoin = DefaultStrokeLineJoin
            val starFillType = DefaultFillType
            val starPath = PathBuilder()
            starPath.moveTo(233.0f, 840.0f)
            starPath.lineToRelative(65.0f, -281.0f)
            starPath.lineTo(80.0f, 370.0f)
            starPath.lineToRelative(288.0f, -25.0f)
            starPath.lineTo(480.0f, 80.0f)
            starPath.lineToRelative(112.0f, 265.0f)
            starPath.lineToRelative(288.0f, 25.0f)
            starPath.lineToRelative(-218.0f, 189.0f)
            starPath.lineToRelative(65.0f, 281.0f)
            starPath.lineToRelative(-247.0f, -149.0f)
            starPath.lineToRelative(-247.0f, 149.0f)
            starPath.close()
            starBuilder.addPath(
                starPath.nodes, starFillType, "", starFill, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = starCap, strokeLineJoin = starJoin, strokeLineMiter = 4.0f
            )
            // All twelve stars come from identical path data; only the offset block differs
            // between them. The icon takes its tint from the surface's content colour.
            val star = starBuilder.build()
            // A null content description marks each star as decorative for accessibility. Each
            // star is sized at a ninth of the flag height.
            Icon(
                star,
                null,
                Modifier.graphicsLayer { applyStarOffset(x, flagWidth, y, flagHeight, this) }
                    .size(flagHeightDp / 9.0f),
            )
            angle += 30.0f
        }
    }
}

/**
 * Each star starts at the Box's top-start corner. For a 300 by 200 px flag, the layer moves it by
 * (75 + x, 25 + y) px, where (x, y) comes from pointOnCircle.
 */
internal fun applyStarOffset(x: Float, flagWidth: Float, y: Float, flagHeight: Float, layer: GraphicsLayerScope) {
    layer.translationX = flagWidth / 4.0f + x
    layer.translationY = flagHeight / 8.0f + y
}
