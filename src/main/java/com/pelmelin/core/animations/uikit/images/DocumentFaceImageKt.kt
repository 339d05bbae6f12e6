/*
 * Builds a 50 by 62 vector image of a framed head-and-shoulders figure from five paths, added in
 * draw order so that each later path paints over the earlier ones. A stroked rounded-rectangle
 * outline comes first. Then comes a translucent filled head, with two fainter shadow layers laid
 * over it, and opaque shoulders come last. Viewport units map one to one onto dp at the default
 * size.
 */
package com.pelmelin.core.animations.uikit.images

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Takes no input and rebuilds all five paths from scratch on every call, so each call returns a
 * new ImageVector with the same content.
 */
internal fun createDocumentFaceImage(): ImageVector {
    // The arguments are the name, the default width and height in dp, then the viewport width and
    // height. Matching numbers give one unit per dp at 50 by 62 dp, and at any other drawn size
    // every coordinate below scales by the same factor.
    val builder = ImageVector.Builder(
        "DocumentFaceImage",
        50.0f.dp,
        62.0f.dp,
        50.0f,
        62.0f
    )

    // Card border, stroked only
    val borderStroke = SolidColor(Color.Black)
    // Only the border takes its cap from StrokeCap.Round; the four filled paths use
    // DefaultStrokeLineCap instead.
    val borderCap = StrokeCap.Round
    // The library default join is a miter join, so the 10.0 miter limit passed to addPath below
    // applies to this outline's corners.
    val borderJoin = DefaultStrokeLineJoin
    val borderFillType = DefaultFillType
    val borderPath = PathBuilder()
    // The outline sits about 0.9 units in from the top and left, which is half the 1.8 stroke
    // width. Down the right side, y goes from 0.9 to 6.15 after the first five relative steps,
    // then to 55.82 after the vertical run, then to 61.09 after the bottom curves, so 61.09 + 0.9
    // keeps the stroke within the 62-unit height.
    borderPath.moveTo(42.5f, 0.9f)
    borderPath.curveToRelative(1.53f, 0.0f, 2.62f, 0.35f, 3.4f, 0.83f)
    borderPath.curveToRelative(0.79f, 0.49f, 1.32f, 1.13f, 1.67f, 1.8f)
    borderPath.curveToRelative(0.37f, 0.66f, 0.55f, 1.33f, 0.64f, 1.85f)
    borderPath.curveToRelative(0.05f, 0.25f, 0.07f, 0.46f, 0.08f, 0.6f)
    borderPath.lineToRelative(0.01f, 0.17f)
    borderPath.verticalLineToRelative(49.67f)
    borderPath.curveToRelative(0.0f, 1.37f, -0.36f, 2.34f, -0.87f, 3.04f)
    borderPath.curveToRelative(-0.52f, 0.71f, -1.22f, 1.2f, -1.96f, 1.55f)
    borderPath.curveToRelative(-0.74f, 0.34f, -1.49f, 0.51f, -2.07f, 0.6f)
    borderPath.curveToRelative(-0.28f, 0.05f, -0.52f, 0.07f, -0.68f, 0.08f)
    // Absolute and relative commands are mixed here. A relative step is an offset from where the
    // previous command ended, so moving an earlier point shifts every later relative point but
    // none of the absolute ones.
    borderPath.horizontalLineTo(6.71f)
    borderPath.curveToRelative(-1.53f, 0.0f, -2.62f, -0.34f, -3.4f, -0.82f)
    borderPath.curveToRelative(-0.8f, -0.49f, -1.32f, -1.13f, -1.68f, -1.8f)
    borderPath.curveTo(1.27f, 57.82f, 1.1f, 57.15f, 1.0f, 56.63f)
    borderPath.lineToRelative(-0.08f, -0.6f)
    borderPath.verticalLineTo(6.17f)
    borderPath.curveToRelative(0.0f, -1.37f, 0.36f, -2.34f, 0.87f, -3.04f)
    borderPath.curveTo(2.3f, 2.42f, 3.0f, 1.94f, 3.73f, 1.59f)
    borderPath.curveTo(4.47f, 1.25f, 5.23f, 1.08f, 5.8f, 1.0f)
    borderPath.curveToRelative(0.3f, -0.06f, 0.52f, -0.08f, 0.7f, -0.1f)
    // The curve above ends at (6.5, 0.9), so a run of 36.0 lands exactly on the starting point
    // (42.5, 0.9) and close() adds no visible segment.
    borderPath.horizontalLineToRelative(36.0f)
    borderPath.close()
    // The fill is null, so only the black 1.8-unit stroke is drawn.
    builder.addPath(
        borderPath.nodes, borderFillType, "", null, fillAlpha = 1.0f, stroke = borderStroke, strokeLineWidth = 1.8f,
        strokeLineCap = borderCap, strokeLineJoin = borderJoin, strokeLineMiter = 10.0f
    )

    // Every layer takes its fill from the same black, so
    // layers differ only in shape and in the number passed after the fill: 0.7 here, 0.2 and 0.1
    // for the two shadows, 1.0 for the shoulders.
    val headFill = SolidColor(Color.Black)
    // Cap, join and miter settings on the four filled layers have no visible effect, because each
    // of them is added with stroke = null.
    val headCap = DefaultStrokeLineCap
    val headJoin = DefaultStrokeLineJoin
    val headFillType = DefaultFillType
    val headPath = PathBuilder()
    headPath.moveTo(24.2f, 2.4f)
    headPath.curveToRelative(9.51f, 0.0f, 16.08f, 4.82f, 17.73f, 16.8f)
    headPath.verticalLineToRelative(0.05f)
    headPath.curveToRelative(-0.32f, 21.68f, 1.46f, 31.18f, 2.87f, 36.0f)
    headPath.curveToRelative(0.04f, 0.17f, -0.04f, 0.34f, -0.19f, 0.42f)
    headPath.curveToRelative(-0.92f, -1.5f, -2.05f, -2.68f, -3.66f, -3.11f)
    headPath.curveToRelative(-5.07f, -2.09f, -9.67f, -2.32f, -10.15f, -11.42f)
    headPath.curveToRelative(3.3f, -3.17f, 3.9f, -5.62f, 4.45f, -7.96f)
    // From here to the 36.3 line, and again in the long curve after it, the hair shadow below
    // repeats these same commands. Edit both paths together, or the shadow's edge drifts off the
    // head outline.
    headPath.curveToRelative(0.07f, -0.3f, 0.5f, -0.38f, 0.75f, -0.21f)
    headPath.curveToRelative(0.22f, 0.14f, 0.48f, 0.22f, 0.75f, 0.09f)
    headPath.curveToRelative(0.62f, -0.32f, 3.73f, -7.62f, 1.16f, -11.38f)
    headPath.curveToRelative(-0.17f, -0.25f, -0.53f, -0.13f, -0.54f, 0.18f)
    headPath.lineToRelative(-0.28f, 5.7f)
    headPath.curveToRelative(0.0f, 0.18f, -0.16f, 0.33f, -0.35f, 0.33f)
    headPath.horizontalLineTo(36.3f)
    headPath.curveToRelative(-0.2f, 0.0f, -0.37f, -0.17f, -0.36f, -0.37f)
    headPath.curveToRelative(0.12f, -5.07f, -2.2f, -11.95f, -3.65f, -15.42f)
    headPath.curveToRelative(-0.12f, -0.28f, -0.52f, -0.29f, -0.69f, -0.04f)
    headPath.curveToRelative(-1.6f, 2.44f, -5.32f, 4.2f, -7.14f, 4.82f)
    headPath.lineTo(24.4f, 16.9f)
    headPath.curveToRelative(-9.07f, 1.42f, -11.4f, 7.45f, -11.47f, 10.63f)
    headPath.curveToRelative(0.0f, 0.2f, -0.16f, 0.36f, -0.36f, 0.36f)
    headPath.horizontalLineToRelative(-0.31f)
    headPath.curveToRelative(-0.18f, 0.0f, -0.33f, -0.13f, -0.35f, -0.3f)
    headPath.lineToRelative(-0.74f, -5.35f)
    headPath.curveToRelative(-0.05f, -0.37f, -0.54f, -0.41f, -0.62f, -0.05f)
    headPath.curveToRelative(-1.17f, 4.79f, 0.04f, 8.2f, 1.37f, 10.32f)
    headPath.lineTo(12.0f, 32.59f)
    headPath.curveToRelative(0.1f, 0.07f, 0.33f, 0.22f, 0.6f, 0.26f)
    headPath.curveToRelative(0.3f, 0.04f, 0.78f, 0.16f, 0.86f, 0.45f)
    headPath.curveToRelative(0.48f, 1.67f, 1.86f, 5.73f, 4.55f, 8.07f)
    headPath.lineToRelative(0.04f, 0.04f)
    headPath.curveToRelative(0.26f, 0.16f, 0.52f, 0.32f, 0.78f, 0.46f)
    headPath.curveToRelative(-0.06f, 2.19f, -0.71f, 4.27f, -3.57f, 6.56f)
    headPath.curveToRelative(-0.54f, 0.32f, -1.19f, 0.71f, -2.4f, 1.63f)
    headPath.lineToRelative(-0.35f, 0.25f)
    headPath.curveToRelative(-0.42f, 0.25f, -0.87f, 0.5f, -1.35f, 0.75f)
    headPath.curveToRelative(-2.35f, 1.14f, -5.1f, 1.82f, -6.04f, 4.41f)
    headPath.lineToRelative(-0.28f, 0.4f)
    headPath.lineToRelative(-0.13f, 0.02f)
    headPath.horizontalLineTo(4.68f)
    headPath.curveToRelative(-0.25f, 0.0f, -0.42f, -0.25f, -0.35f, -0.48f)
    headPath.curveToRelative(1.03f, -3.13f, 2.79f, -12.84f, 2.79f, -30.85f)
    headPath.curveToRelative(0.0f, -19.07f, 9.36f, -22.17f, 17.08f, -22.17f)
    headPath.close()
    // At 0.7 alpha the black fill shows as 70% black over whatever the image is drawn on.
    builder.addPath(
        headPath.nodes, headFillType, "", headFill, fillAlpha = 0.7f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = headCap, strokeLineJoin = headJoin, strokeLineMiter = 4.0f
    )

    val neckShadowFill = SolidColor(Color.Black)
    val neckShadowCap = DefaultStrokeLineCap
    val neckShadowJoin = DefaultStrokeLineJoin
    val neckShadowFillType = DefaultFillType
    val neckShadowPath = PathBuilder()
    // This layer is drawn after the head at 0.2 alpha. Where it overlaps the head, coverage
    // compounds to 1 - (1 - 0.7) × (1 - 0.2) = 0.76, only slightly darker than the head alone.
    neckShadowPath.moveTo(30.8f, 41.14f)
    neckShadowPath.curveToRelative(0.0f, 1.45f, 0.08f, 1.21f, 0.08f, 1.21f)
    // reflectiveCurveToRelative gets its first control point by mirroring the previous curve's
    // second control point about the current point, so editing the curve above also reshapes this
    // one.
    neckShadowPath.reflectiveCurveToRelative(-0.9f, 3.0f, -6.15f, 3.0f)
    neckShadowPath.curveToRelative(-5.26f, 0.0f, -6.05f, -1.98f, -6.05f, -1.98f)
    neckShadowPath.reflectiveCurveToRelative(0.18f, -0.92f, 0.13f, -1.53f)
    neckShadowPath.curveToRelative(0.59f, 1.93f, 8.81f, 2.94f, 11.99f, -0.7f)
    neckShadowPath.close()
    builder.addPath(
        neckShadowPath.nodes, neckShadowFillType, "", neckShadowFill, fillAlpha = 0.2f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = neckShadowCap, strokeLineJoin = neckShadowJoin, strokeLineMiter = 4.0f
    )

    val hairShadowFill = SolidColor(Color.Black)
    val hairShadowCap = DefaultStrokeLineCap
    val hairShadowJoin = DefaultStrokeLineJoin
    val hairShadowFillType = DefaultFillType
    val hairShadowPath = PathBuilder()
    // Where this layer lies over the head, its 0.1 alpha raises coverage to 1 - 0.3 × 0.9 = 0.73.
    hairShadowPath.moveTo(35.94f, 27.52f)
    hairShadowPath.curveToRelative(0.12f, -5.07f, -2.2f, -11.95f, -3.65f, -15.42f)
    hairShadowPath.curveToRelative(-0.12f, -0.28f, -0.52f, -0.29f, -0.68f, -0.04f)
    hairShadowPath.curveToRelative(-1.56f, 2.35f, -5.06f, 4.07f, -6.94f, 4.75f)
    hairShadowPath.curveToRelative(-0.14f, 0.05f, -0.24f, 0.18f, -0.24f, 0.33f)
    hairShadowPath.verticalLineToRelative(26.41f)
    hairShadowPath.curveToRelative(3.62f, 0.11f, 5.75f, -1.83f, 5.75f, -1.83f)
    hairShadowPath.curveToRelative(3.86f, -3.46f, 4.5f, -6.06f, 5.07f, -8.54f)
    hairShadowPath.curveToRelative(0.07f, -0.3f, 0.5f, -0.38f, 0.75f, -0.21f)
    hairShadowPath.curveToRelative(0.22f, 0.14f, 0.48f, 0.22f, 0.75f, 0.09f)
    hairShadowPath.curveToRelative(0.62f, -0.32f, 3.73f, -7.62f, 1.16f, -11.38f)
    hairShadowPath.curveToRelative(-0.17f, -0.26f, -0.53f, -0.13f, -0.54f, 0.18f)
    hairShadowPath.lineToRelative(-0.28f, 5.7f)
    hairShadowPath.curveToRelative(0.0f, 0.18f, -0.16f, 0.33f, -0.35f, 0.33f)
    hairShadowPath.horizontalLineTo(36.3f)
    hairShadowPath.curveToRelative(-0.2f, 0.0f, -0.37f, -0.17f, -0.36f, -0.37f)
    hairShadowPath.close()
    builder.addPath(
        hairShadowPath.nodes, hairShadowFillType, "", hairShadowFill, fillAlpha = 0.1f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = hairShadowCap, strokeLineJoin = hairShadowJoin, strokeLineMiter = 4.0f
    )

    val shouldersFill = SolidColor(Color.Black)
    val shouldersCap = DefaultStrokeLineCap
    val shouldersJoin = DefaultStrokeLineJoin
    val shouldersFillType = DefaultFillType
    val shouldersPath = PathBuilder()
    // This layer is painted last at full alpha, so it hides any head or shadow pixels beneath it.
    // Its bottom edge, at y 61.33 and 61.08, falls inside the border stroke's band from 60.19 to
    // 61.99, so the shoulders meet the frame with no gap.
    shouldersPath.moveTo(25.67f, 58.22f)
    shouldersPath.curveToRelative(13.3f, 0.0f, 15.05f, -5.83f, 15.05f, -5.83f)
    shouldersPath.curveToRelative(2.8f, 0.74f, 4.41f, 3.73f, 5.88f, 6.8f)
    shouldersPath.lineTo(44.0f, 61.33f)
    shouldersPath.horizontalLineTo(25.66f)
    shouldersPath.lineTo(4.61f, 61.08f)
    shouldersPath.lineToRelative(-2.27f, -1.45f)
    shouldersPath.curveToRelative(2.85f, -6.21f, 5.43f, -7.24f, 5.43f, -7.24f)
    shouldersPath.reflectiveCurveToRelative(4.6f, 5.83f, 17.9f, 5.83f)
    shouldersPath.close()
    builder.addPath(
        shouldersPath.nodes, shouldersFillType, "", shouldersFill, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = shouldersCap, strokeLineJoin = shouldersJoin, strokeLineMiter = 4.0f
    )

    return builder.build()
}
