/*
 * Builds a fixed barcode-style picture as a Compose ImageVector whose 102 by 24 viewport is shown
 * at 102 by 24 dp, so one viewport unit is one dp. Every bar is a stroked vertical line from y = 0
 * to y = 24. Its thickness comes only from strokeLineWidth, centred on the start x, and its fill
 * is null. The 23 addPath calls draw 25 bars, because two paths each hold a second bar reached by
 * a relative move. Nothing is cached, so each call returns a newly built vector.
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

// Arguments after the path nodes: fill type, name, fill, fill alpha, stroke, stroke width, line cap, line join, miter limit.
fun createBarcodeIcon(): ImageVector = ImageVector.Builder(
    "com.pelmelin.core.animations.uikit.images.Barcode",
    102.0f.dp,
    24.0f.dp,
    102.0f,
    24.0f
).apply {
    // With a null fill only the black stroke paints, and the default butt cap stops each bar at
    // exactly y = 0 and y = 24 instead of extending past them. The stroke spreads half its width
    // on each side of x, so width 1.49 at x = 1 covers 0.255 to 1.745. Each subpath is one
    // straight segment, so the line join and the miter limit of 4 never take effect.
    addPath(
        PathBuilder().apply {
            // verticalLineTo changes only y, so this path is a bar at x = 1 from the top edge to
            // the bottom edge, y = 24. Every later path draws its bar the same way.
            moveTo(1.0f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // Width 2.68 at x = 4.35 covers 3.01 to 5.69, which leaves a 1.265 gap after the first bar,
    // ending at 1.745. Moving a start x or widening a stroke can close such a gap and merge two
    // bars into one.
    addPath(
        PathBuilder().apply {
            moveTo(4.35f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(9.22f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(12.72f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(17.9f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // The 1.79 width appears again only at 67.52 and 71.32; this bar covers 20.345 to 22.135,
    // which is 1.7 past the end of the 17.9 bar at 18.645.
    addPath(
        PathBuilder().apply {
            moveTo(21.24f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.79f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(25.81f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // 3.57 is the widest stroke used, shared only with the bar at 75.58; this bar covers 27.525 to
    // 31.095, leaving 0.97 before it and 2.79 after it, up to 33.885.
    addPath(
        PathBuilder().apply {
            moveTo(29.31f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 3.57f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // 1.19 is the narrowest stroke, used again only at x = 79.84; here the bar covers 33.885 to
    // 35.075.
    addPath(
        PathBuilder().apply {
            moveTo(34.48f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.19f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(38.75f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // Both bars of this path share its single stroke setting, so they are always equally wide, and
    // giving one of them its own width takes a separate addPath.
    addPath(
        PathBuilder().apply {
            moveTo(43.62f, 0.0f)
            verticalLineTo(24.0f)
            // The relative move adds 3.65 to x and -24 to y, so from (43.62, 24) it reaches
            // (47.27, 0), and the next line draws a second bar there, in the gap before 50.62.
            moveToRelative(3.65f, -24.0f)
            // At 47.27 with width 1.49 this bar covers 46.525 to 48.015, clear of 44.365, where
            // the first bar ends, and of 49.28, where the 50.62 bar begins.
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(50.62f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(55.64f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(59.0f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(64.17f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(67.52f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.79f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // This bar covers 73.795 to 77.365, and the bar at 71.32, added next, ends at 72.215, so the
    // two stay 1.58 apart.
    addPath(
        PathBuilder().apply {
            moveTo(75.58f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 3.57f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // No two of the 25 bars overlap and all share one colour, so the order of these calls does not
    // change the drawn image.
    addPath(
        PathBuilder().apply {
            // Start x values are not added in ascending order: 75.58 comes before 71.32, and 101.0
            // before 83.8.
            moveTo(71.32f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.79f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(79.84f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.19f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            // 101.0 is the largest start x, 1 short of the 102 viewport width.
            moveTo(101.0f, 0.0f)
            // Width 1.49 here covers 100.255 to 101.745, leaving the same 0.255 inset from the
            // right edge that the first bar has from the left.
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // This bar covers 82.46 to 85.14, between the 79.84 bar, which ends at 80.435, and the 88.67
    // bar, which starts at 87.925.
    addPath(
        PathBuilder().apply {
            moveTo(83.8f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    addPath(
        PathBuilder().apply {
            moveTo(88.67f, 0.0f)
            verticalLineTo(24.0f)
            // This has the same two bars as the earlier path, with 3.81 in place of 3.65: the
            // second bar stands at x = 92.48, in the gap before 95.83.
            moveToRelative(3.81f, -24.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.49f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
    // This last path's bar covers 94.49 to 97.17, between 93.225, where the second bar of the
    // previous path ends, and 100.255, where the bar at 101 begins.
    addPath(
        PathBuilder().apply {
            moveTo(95.83f, 0.0f)
            verticalLineTo(24.0f)
        }.nodes,
        DefaultFillType,
        "",
        null,
        fillAlpha = 1.0f,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 2.68f,
        strokeLineCap = DefaultStrokeLineCap,
        strokeLineJoin = DefaultStrokeLineJoin,
        strokeLineMiter = 4.0f
    )
}.build()
