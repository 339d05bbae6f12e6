package com.pelmelin.core.animations.uikit.utils

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import unnamed.BehindDrawAdapter
import unnamed.BehindDrawScope
import unnamed.CompositionLocals
import unnamed.ContentDrawer
import unnamed.DrawModifiers
import unnamed.DrawResult
import unnamed.LayerModifiers
import unnamed.LayerScope
import unnamed.MatrixValues
import unnamed.MessagingStyleInformation
import unnamed.PredicatesAndPredicate
import unnamed.RecognitionOptions
import unnamed.ShapePath
import unnamed.ShapePaths
import unnamed.SizeModifiers
import unnamed.SpacerLayout
import unnamed.TransformOrigins
import unnamed.UiModifier

// Skew term of the isometric matrix (tangent of 32 degrees).
private val skewTangent: Float = tan(0.5585053563117981).toFloat()

// Angle used to offset the back edge of the diamond shapes.
private val depthFactor: Float =
    atan((1.0F / tan(0.5585053563117981).toFloat() + tan(0.5235987901687622).toFloat()).toDouble()).toFloat()

/**
 * Emits two spacers of width x height. The first draws diamondShape in secondaryColor, the second
 * draws diamondShapeWithDepth in color. Bit 4 of defaults means progress was omitted, so full
 * depth (1.0) is used.
 */
internal fun UiModifier.withShadow_9gwYkpU(width: Float, height: Float, progress: Float, cornerRadius: Float, color: Long, secondaryColor: Long, composer: MessagingStyleInformation, changed: Int, defaults: Int): UiModifier {
    var shapeProgress = progress
    if ((defaults and 4) != 0) {
        shapeProgress = 1.0F
    }
    // Rearrange the caller's changed flags for the two shape blocks.
    val shiftedFlags = (changed shr 3) and 0x380
    val upperFlags = changed shl 6
    val flagsA = upperFlags and 0x1c00
    val flagsB = upperFlags and 0xe000
    val flagsC = (changed shl 3) and 0x70000
    val firstFlags = (changed and 0xe) or ((changed shr 15) and 0x70) or shiftedFlags or flagsA or flagsB or flagsC
    val density = composer.consume(CompositionLocals.densityKey()) as PredicatesAndPredicate
    // Sizes are converted to pixels before being used as cache keys, so a density change also
    // rebuilds the shape.
    val cornerPx = density.toPx(cornerRadius)
    val widthPx = density.toPx(width)
    val heightPx = density.toPx(height)
    val sized = SizeModifiers.sized(this, width, height)
    val cornerChanged = composer.changedFloat(cornerPx)
    val heightChanged = composer.changedFloat(heightPx)
    val widthChanged = composer.changedFloat(widthPx)
    val progressChanged =
        (((firstFlags and 0x380) xor 0x180) > 256 && composer.changedFloat(shapeProgress)) || (firstFlags and 0x180) == 256
    val colorChanged =
        (((firstFlags and 0x70) xor 0x30) > 32 && composer.changedLong(secondaryColor)) || (firstFlags and 0x30) == 32
    var cachedShape = composer.rememberedValue()
    if (colorChanged or (cornerChanged or heightChanged or widthChanged or progressChanged) ||
        cachedShape === MessagingStyleInformation.INotificationSideChannel.empty()) {
        // Captured at remember time, so the cached lambda keeps this progress until an input
        // changes.
        val frozenProgress = shapeProgress
        cachedShape = { options: RecognitionOptions ->
            diamondShape(cornerPx, heightPx, widthPx, frozenProgress, secondaryColor, options)
        }
        composer.updateRememberedValue(cachedShape)
    }
    @Suppress("UNCHECKED_CAST")
    SpacerLayout.render(DrawModifiers.withCachedDrawing(sized, cachedShape as (RecognitionOptions) -> DrawResult), composer, 0)

    // This reuses the rearranged bits, but takes the color bits from changed shr 12 because this
    // block keys on color instead of secondaryColor.
    val secondFlags = ((changed shr 12) and 0x70) or shiftedFlags or flagsA or flagsB or flagsC
    val depthDensity = composer.consume(CompositionLocals.densityKey()) as PredicatesAndPredicate
    val depthCornerPx = depthDensity.toPx(cornerRadius)
    val depthHeightPx = depthDensity.toPx(height)
    // Width only sizes this spacer; the shape drawn here does not depend on it.
    val depthSized = SizeModifiers.sized(this, width, height)
    val depthCornerChanged = composer.changedFloat(depthCornerPx)
    val depthHeightChanged = composer.changedFloat(depthHeightPx)
    val depthProgressChanged =
        (((secondFlags and 0x380) xor 0x180) > 256 && composer.changedFloat(shapeProgress)) || (secondFlags and 0x180) == 256
    val depthColorChanged =
        (((secondFlags and 0x70) xor 0x30) > 32 && composer.changedLong(color)) || (secondFlags and 0x30) == 32
    var cachedDepthShape = composer.rememberedValue()
    if (depthCornerChanged or depthHeightChanged or depthProgressChanged or depthColorChanged ||
        cachedDepthShape === MessagingStyleInformation.INotificationSideChannel.empty()) {
        val frozenProgress = shapeProgress
        cachedDepthShape = { options: RecognitionOptions ->
            diamondShapeWithDepth(depthCornerPx, depthHeightPx, frozenProgress, color, options)
        }
        composer.updateRememberedValue(cachedDepthShape)
    }
    @Suppress("UNCHECKED_CAST")
    SpacerLayout.render(DrawModifiers.withCachedDrawing(depthSized, cachedDepthShape as (RecognitionOptions) -> DrawResult), composer, 0)
    // The receiver is returned unchanged; the shadows are emitted as spacers rather than added to
    // the chain.
    return this
}

fun isometric(modifier: UiModifier, composer: MessagingStyleInformation, changed: Int): UiModifier {
    // Both blocks are function references with no captured state, so they are remembered once with
    // no keys.
    var layerBlock = composer.rememberedValue()
    if (layerBlock === MessagingStyleInformation.INotificationSideChannel.empty()) {
        layerBlock = ::applyPaddingOffset
        composer.updateRememberedValue(layerBlock)
    }
    @Suppress("UNCHECKED_CAST")
    val layered = LayerModifiers.withLayer(modifier, layerBlock as (LayerScope) -> Unit)
    var drawBlock = composer.rememberedValue()
    if (drawBlock === MessagingStyleInformation.INotificationSideChannel.empty()) {
        drawBlock = ::applySkewTransform
        composer.updateRememberedValue(drawBlock)
    }
    @Suppress("UNCHECKED_CAST")
    return DrawModifiers.withContentDrawing(layered, drawBlock as (ContentDrawer) -> Unit)
}

fun applyPaddingOffset(layer: LayerScope) {
    // The pivot is the bottom centre, so the layer tilts back 30 degrees about its bottom edge.
    layer.setTransformOrigin(TransformOrigins.of(0.5F, 1.0F))
    layer.setRotationX(-30.0F)
}

fun applySkewTransform(drawer: ContentDrawer) {
    val matrix = MatrixValues.identity()
    // Entry 4 of the identity matrix takes the skew term; all other entries stay identity.
    matrix[4] = skewTangent
    // The save and restore pair keeps the skew from affecting anything drawn after this content.
    drawer.drawContext().canvas().save()
    drawer.drawContext().transform().concat(matrix)
    drawer.drawContent()
    drawer.drawContext().canvas().restore()
}

fun drawIsometricShadow(path: ShapePath, color: Long, scope: BehindDrawScope) {
    BehindDrawScope.drawPath(scope, path, color)
}

fun drawDiamondShadow(path: ShapePath, color: Long, scope: BehindDrawScope) {
    BehindDrawScope.drawPath(scope, path, color)
}

/**
 * Point on a circle of this radius centred at (radius, radius), with the angle measured clockwise
 * from the top in y-down coordinates. Example: radius 10 at 225 degrees gives about (2.93, 17.07).
 */
fun pointOnCircle(radius: Float, degrees: Float): Pair<Float, Float> {
    val radians = (degrees / 180.0F * 3.141592653589793).toFloat().toDouble()
    val sine = sin(radians).toFloat()
    val cosine = cos(radians).toFloat()
    return Pair(sine * radius + radius, radius - cosine * radius)
}

fun diamondShape(radius: Float, height: Float, width: Float, progress: Float, color: Long, options: RecognitionOptions): DrawResult {
    val path = ShapePaths.create()
    // The 225 and 135 degree points share a y, so the front edge is horizontal. With radius 10 it
    // lies at height - 2.93.
    val (x, midY1) = pointOnCircle(radius, 225.0F)
    val (midX2, midY2) = pointOnCircle(radius, 135.0F)
    val diameter = 2.0F * radius
    val heightInset = height - diameter
    val y = midY1 + heightInset
    val x2 = width - diameter + midX2
    val y2 = midY2 + heightInset
    // Both offsets equal the 225 degree point, so each back corner sits left by depth and up by
    // radius, relative to that point.
    val (backOffsetX, backOffsetY) = pointOnCircle(radius, 225.0F)
    val (farOffsetX, farOffsetY) = pointOnCircle(radius, 225.0F)
    val depth = depthFactor * radius
    var backX = backOffsetX - depth + x
    var backY = backOffsetY - radius + y
    var farX = farOffsetX - depth + x2
    var farY = farOffsetY - radius + y2
    // Scale the depth edge towards the front edge.
    if (progress != 1.0F && progress > 0.0F) {
        val backDx = backX - x
        val backDy = backY - y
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
    val function: (BehindDrawScope) -> Unit = { scope -> drawDiamondShadow(path, color, scope) }
    @Suppress("UNCHECKED_CAST")
    val function1 = BehindDrawAdapter(function) as (ContentDrawer) -> Unit
    val result = DrawResult(function1)
    // The result is stored on options as well as returned.
    options.result = result
    return result
}

fun diamondShapeWithDepth(radius: Float, height: Float, progress: Float, color: Long, options: RecognitionOptions): DrawResult {
    val path = ShapePaths.create()
    val (x, midY1) = pointOnCircle(radius, 225.0F)
    // The 315 degree point is not shifted by height, so the front edge here runs up the left side:
    // with radius 10, from (2.93, height - 2.93) to (2.93, 2.93).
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
    val function: (BehindDrawScope) -> Unit = { scope -> drawIsometricShadow(path, color, scope) }
    @Suppress("UNCHECKED_CAST")
    val function1 = BehindDrawAdapter(function) as (ContentDrawer) -> Unit
    val result = DrawResult(function1)
    options.result = result
    return result
}
