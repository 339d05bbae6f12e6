/*
 * Builds a 21.7 by 12.6 dp black vector symbol from two filled paths. The first is a circle near
 * the middle. The second holds a top band and a bottom band, each with an arched cut-out that
 * leaves a gap around the circle. Each call creates and builds a fresh ImageVector.
 */
package com.pelmelin.core.animations.uikit.images

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

fun nfcSymbol(): ImageVector {
    val defaultWidth = 21.7f.dp
    val defaultHeight = 12.6f.dp
    // The viewport matches the default size, so one path unit is one dp.
    val builder = ImageVector.Builder(
        "com.pelmelin.core.animations.uikit.images.NfcSymbol",
        defaultWidth,
        defaultHeight,
        21.7f,
        12.6f,
    )

    // Circle in the middle of the symbol
    val circleFill = SolidColor(Color.Black)
    val circleStrokeLineCap = DefaultStrokeLineCap
    val circleStrokeLineJoin = DefaultStrokeLineJoin
    val circleFillType = DefaultFillType
    val circlePath = PathBuilder()
    // Four curves trace a circle of radius about 2.7 centred at (10.89, 6.3), spanning y 3.6 to
    // 9.0.
    circlePath.moveTo(10.89f, 9.0f)
    circlePath.curveToRelative(1.5f, 0.0f, 2.71f, -1.2f, 2.71f, -2.7f)
    circlePath.curveToRelative(0.0f, -1.49f, -1.21f, -2.7f, -2.71f, -2.7f)
    // The first control point mirrors the previous curve's second control point about the current
    // point.
    circlePath.reflectiveCurveTo(8.17f, 4.81f, 8.17f, 6.3f)
    circlePath.curveTo(8.17f, 7.8f, 9.4f, 9.0f, 10.9f, 9.0f)
    circlePath.close()
    builder.addPath(
        pathData = circlePath.nodes,
        pathFillType = circleFillType,
        name = "",
        fill = circleFill,
        fillAlpha = 1.0f,
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = circleStrokeLineCap,
        strokeLineJoin = circleStrokeLineJoin,
        strokeLineMiter = 4.0f,
    )

    // Two corner shapes around the circle
    val outlineFill = SolidColor(Color.Black)
    val outlineStrokeLineCap = DefaultStrokeLineCap
    val outlineStrokeLineJoin = DefaultStrokeLineJoin
    val outlineFillType = DefaultFillType
    val outlinePath = PathBuilder()
    // The top band spans y 0 to 5.4 across the full width.
    outlinePath.moveTo(0.0f, 0.0f)
    outlinePath.verticalLineToRelative(5.4f)
    outlinePath.horizontalLineToRelative(6.42f)
    // These four curves form the arch: from x 6.42 they rise to a peak at about (10.85, 1.8) and
    // come down at x 15.29, clearing the circle's top at y 3.6.
    outlinePath.curveToRelative(0.2f, -1.02f, 0.76f, -1.93f, 1.57f, -2.59f)
    outlinePath.curveToRelative(0.8f, -0.65f, 1.82f, -1.01f, 2.86f, -1.01f)
    outlinePath.curveToRelative(1.05f, 0.0f, 2.06f, 0.36f, 2.86f, 1.01f)
    outlinePath.curveToRelative(0.81f, 0.66f, 1.37f, 1.57f, 1.58f, 2.59f)
    outlinePath.horizontalLineToRelative(6.42f)
    outlinePath.verticalLineTo(0.0f)
    outlinePath.horizontalLineTo(0.0f)
    outlinePath.close()
    // After close, the current point is the subpath start (0, 0), so this relative move lands on
    // the bottom-right corner (21.7, 12.6).
    outlinePath.moveToRelative(21.7f, 12.6f)
    outlinePath.verticalLineTo(7.2f)
    outlinePath.horizontalLineToRelative(-6.4f)
    // The lower arch mirrors the upper one, dipping to about y 10.8, below the circle's bottom at
    // 9.0.
    outlinePath.curveToRelative(-0.21f, 1.02f, -0.77f, 1.93f, -1.58f, 2.59f)
    outlinePath.curveToRelative(-0.8f, 0.65f, -1.81f, 1.01f, -2.86f, 1.01f)
    outlinePath.curveToRelative(-1.04f, 0.0f, -2.05f, -0.36f, -2.86f, -1.01f)
    outlinePath.curveToRelative(-0.8f, -0.66f, -1.36f, -1.57f, -1.57f, -2.6f)
    outlinePath.horizontalLineTo(0.0f)
    outlinePath.verticalLineToRelative(5.4f)
    outlinePath.horizontalLineToRelative(21.7f)
    outlinePath.close()
    builder.addPath(
        pathData = outlinePath.nodes,
        pathFillType = outlineFillType,
        name = "",
        fill = outlineFill,
        fillAlpha = 1.0f,
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = outlineStrokeLineCap,
        strokeLineJoin = outlineStrokeLineJoin,
        strokeLineMiter = 4.0f,
    )
    return builder.build()
}
