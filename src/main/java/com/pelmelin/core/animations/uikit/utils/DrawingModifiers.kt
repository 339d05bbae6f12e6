/*
 * Draws card shadows as filled parallelograms and tilts content into an isometric view. withShadow
 * emits two fixed-size Spacers, and the drawWithCache block of each builds a path in diamondShape
 * or diamondShapeWithDepth. That path has a front edge taken from pointOnCircle on a circle of the
 * corner radius, and a back edge shifted from the front by one fixed offset, which progress can
 * shorten. isometric pairs a layer rotation about the bottom centre with the canvas skew from
 * applySkewTransform.
 */
package com.pelmelin.core.animations.uikit.utils

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Skew term of the isometric matrix (tangent of 32 degrees).
private val skewTangent: Float = tan(0.5585053563117981).toFloat()

// Angle used to offset the back edge of the diamond shapes.
private val depthFactor: Float =
    atan((1.0F / tan(0.5585053563117981).toFloat() + tan(0.5235987901687622).toFloat()).toDouble()).toFloat()

/**
 * Emits two spacers of cardWidth x shadowHeight. The first draws diamondShape in
 * thicknessColor, the second draws diamondShapeWithDepth in color. Without shadowLengthMultiplier,
 * full depth (1.0) is used.
 */
@Composable
internal fun Modifier.withShadow(
    cardWidth: Dp,
    shadowHeight: Dp,
    shadowLengthMultiplier: Float = 1.0F,
    cornerRadius: Dp,
    color: Color,
    thicknessColor: Color,
): Modifier {
    val shapeProgress = shadowLengthMultiplier
    val density = LocalDensity.current
    val cornerPx = with(density) { cornerRadius.toPx() }
    val widthPx = with(density) { cardWidth.toPx() }
    val heightPx = with(density) { shadowHeight.toPx() }
    val sized = size(cardWidth, shadowHeight)
    // remember returns the same lambda while these keys match, so drawWithCache gets a new block,
    // and rebuilds the path, only when a key changes.
    val cachedShape = remember(cornerPx, heightPx, widthPx, shapeProgress, thicknessColor) {
        { cacheScope: CacheDrawScope -> diamondShape(cornerPx, heightPx, widthPx, shapeProgress, thicknessColor, cacheScope) }
    }
    Spacer(sized.drawWithCache(cachedShape))

    // This block keys on color instead of thicknessColor.
    val depthCornerPx = with(density) { cornerRadius.toPx() }
    val depthHeightPx = with(density) { shadowHeight.toPx() }
    val depthSized = size(cardWidth, shadowHeight)
    val cachedDepthShape = remember(depthCornerPx, depthHeightPx, shapeProgress, color) {
        { cacheScope: CacheDrawScope -> diamondShapeWithDepth(depthCornerPx, depthHeightPx, shapeProgress, color, cacheScope) }
    }
    Spacer(depthSized.drawWithCache(cachedDepthShape))
    // The receiver comes back unchanged. The shadows appear only through the two Spacers emitted
    // into the calling layout.
    return this
}

/**
 * Both blocks are function references with no captured state.
 */
@Composable
fun Modifier.isometric(): Modifier =
    graphicsLayer(::applyIsometricTilt).drawWithContent(::applySkewTransform)

/**
 * The pivot sits at half the width and the full height, so the -30 degree turn about the X axis
 * keeps the bottom edge in place and tilts everything above it.
 */
fun applyIsometricTilt(layer: GraphicsLayerScope) {
    layer.transformOrigin = TransformOrigin(0.5F, 1.0F)
    layer.rotationX = -30.0F
}

fun applySkewTransform(drawer: ContentDrawScope) {
    val matrix = Matrix()
    // Matrix() starts as identity, and values[4] is the row 1, column 0 entry. A point therefore
    // maps to x + skewTangent * y with y unchanged. With the tangent near 0.62, a point 100 px
    // down moves about 62 px right.
    matrix.values[4] = skewTangent
    // save and restore bracket the transform so it covers only this content. Without restore,
    // later drawing on the shared canvas would stay skewed.
    drawer.drawContext.canvas.save()
    drawer.drawContext.transform.transform(matrix)
    drawer.drawContent()
    drawer.drawContext.canvas.restore()
}

fun drawIsometricShadow(path: Path, color: Color, scope: DrawScope) {
    scope.drawPath(path, color)
}

fun drawDiamondShadow(path: Path, color: Color, scope: DrawScope) {
    scope.drawPath(path, color)
}

/**
 * Returns a point on a circle centred at (radius, radius), with 0 degrees at the top and angles
 * turning clockwise in screen axes. For radius 10, 225 gives about (2.93, 17.07), 135 about
 * (17.07, 17.07) and 315 about (2.93, 2.93).
 */
fun pointOnCircle(radius: Float, degrees: Float): Pair<Float, Float> {
    val radians = (degrees / 180.0F * PI).toFloat().toDouble()
    val sine = sin(radians).toFloat()
    val cosine = cos(radians).toFloat()
    return Pair(sine * radius + radius, radius - cosine * radius)
}

fun diamondShape(radius: Float, height: Float, width: Float, progress: Float, color: Color, cacheScope: CacheDrawScope): DrawResult {
    val path = Path()
    val (x, midY1) = pointOnCircle(radius, 225.0F)
    val (midX2, midY2) = pointOnCircle(radius, 135.0F)
    val diameter = 2.0F * radius
    val heightInset = height - diameter
    // For radius 10, height 40 and width 100, the front edge runs from about (2.93, 37.07) to
    // (97.07, 37.07). Those are the 45 degree points of the two bottom corner arcs.
    val y = midY1 + heightInset
    val x2 = width - diameter + midX2
    val y2 = midY2 + heightInset
    val (backOffsetX, backOffsetY) = pointOnCircle(radius, 225.0F)
    val (farOffsetX, farOffsetY) = pointOnCircle(radius, 225.0F)
    val depth = depthFactor * radius
    // Both back points add the same offset to their front point, (radius * (1 - sin 45) - depth,
    // radius * sin 45), so the path is a parallelogram. For radius 10 the offset is about (2.93 -
    // depth, 7.07).
    var backX = backOffsetX - depth + x
    var backY = backOffsetY - radius + y
    var farX = farOffsetX - depth + x2
    var farY = farOffsetY - radius + y2
    // Scale the depth edge towards the front edge.
    if (progress != 1.0F && progress > 0.0F) {
        val backDx = backX - x
        val backDy = backY - y
        // Each back point becomes front + progress * (back - front). A progress of 0.5 halves the
        // offset and values above 1 lengthen it, while 0, negative values and exactly 1 keep the
        // full offset.
        backX += backDx * progress - backDx
        backY += backDy * progress - backDy
        val farDx = farX - x2
        val farDy = farY - y2
        farX += farDx * progress - farDx
        farY += progress * farDy - farDy
    }
    path.moveTo(x, y)
    path.lineTo(x2, y2)
    path.lineTo(farX, farY)
    path.lineTo(backX, backY)
    path.lineTo(x, y)
    path.close()
    // The result is stored on cacheScope as well as returned.
    return cacheScope.onDrawBehind { drawDiamondShadow(path, color, this) }
}

/**
 * Uses the same construction without a width, so the front edge runs up the left corner arcs. For
 * radius 10 and height 40 it goes from about (2.93, 37.07) to (2.93, 2.93), and the same offset
 * and progress rule give the back edge.
 */
fun diamondShapeWithDepth(radius: Float, height: Float, progress: Float, color: Color, cacheScope: CacheDrawScope): DrawResult {
    val path = Path()
    val (x, midY1) = pointOnCircle(radius, 225.0F)
    val (x2, y2) = pointOnCircle(radius, 315.0F)
    val y = height - 2.0F * radius + midY1
    val (backOffsetX, backOffsetY) = pointOnCircle(radius, 225.0F)
    val (farOffsetX, farOffsetY) = pointOnCircle(radius, 225.0F)
    val depth = depthFactor * radius
    var backX = backOffsetX - depth + x
    var backY = backOffsetY - radius + y
    var farX = farOffsetX - depth + x2
    var farY = farOffsetY - radius + y2
    // Scale the depth edge towards the front edge.
    if (progress != 1.0F && progress > 0.0F) {
        val farDx = farX - x2
        val farDy = farY - y2
        farX += farDx * progress - farDx
        farY += farDy * progress - farDy
        val backDx = backX - x
        val backDy = backY - y
        backX += backDx * progress - backDx
        backY += progress * backDy - backDy
    }
    path.moveTo(x, y)
    path.lineTo(x2, y2)
    path.lineTo(farX, farY)
    path.lineTo(backX, backY)
    path.lineTo(x, y)
    path.close()
    return cacheScope.onDrawBehind { drawIsometricShadow(path, color, this) }
}
