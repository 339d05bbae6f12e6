package com.pelmelin.core.animations.uikit.images

import unnamed.ColorValue
import unnamed.Dimens
import unnamed.PathNodesBuilder
import unnamed.SolidPaint
import unnamed.VectorDefaults
import unnamed.VectorImage

// Arguments after the path nodes: fill type, name, fill, fill alpha, stroke, stroke width, line cap, line join, miter limit.
fun createBarcodeIcon(): VectorImage = VectorImage.Builder(
    "com.pelmelin.core.animations.uikit.images.Barcode",
    Dimens.dp(102.0f),
    Dimens.dp(24.0f),
    102.0f,
    24.0f
).apply {
    // Every path below is stroke only, with no fill, full alpha and miter limit 4. The viewport
    // matches the dp size, 102 by 24, so one path unit draws as one dp.
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            // horizontalLineTo changes only x, so this path is a segment on y = 0 from x = 1 to x
            // = 24. Every later path ends its first segment at x = 24 the same way.
            moveTo(1.0f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    // Only five stroke widths are used in this image: 1.19, 1.49, 1.79, 2.68 and 3.57. This path
    // uses 2.68.
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(4.35f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(9.22f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(12.72f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(17.9f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            // 1.79 is used here and at start x 67.52 and 71.32.
            moveTo(21.24f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.79f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            // From here on the start x is past 24, so the segment runs leftward back to x = 24.
            // For example, 25.81 gives a length of 1.81.
            moveTo(25.81f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    // 3.57 is the widest stroke and is used only here and at start x 75.58.
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(29.31f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        3.57f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    // 1.19 is the thinnest stroke and is used only here and at start x 79.84.
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(34.48f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.19f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(38.75f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(43.62f, 0.0f)
            horizontalLineTo(24.0f)
            // The relative line adds 3.65 to x and -24 to y, so from (24, 0) it reaches (27.65,
            // -24). The horizontal line then returns to (24, -24), giving this path three
            // segments.
            lineToRelative(3.65f, -24.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(50.62f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(55.64f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(59.0f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(64.17f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(67.52f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.79f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(75.58f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        3.57f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            // Start x values are not added in ascending order: 75.58 comes before 71.32, and 101.0
            // before 83.8. Reordering these calls changes which stroke draws over another.
            moveTo(71.32f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.79f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(79.84f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.19f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            // 101.0 is the largest start x, 1 short of the 102 viewport width, so this segment
            // back to 24 is 77 units long.
            moveTo(101.0f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(83.8f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(88.67f, 0.0f)
            horizontalLineTo(24.0f)
            // This has the same three-segment shape as the earlier path, with 3.81 in place of
            // 3.65. It goes from (24, 0) to (27.81, -24) and back to (24, -24).
            lineToRelative(3.81f, -24.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        1.49f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
    VectorImage.Builder.addPath(
        this,
        PathNodesBuilder().apply {
            moveTo(95.83f, 0.0f)
            horizontalLineTo(24.0f)
        }.toNodes(),
        VectorDefaults.defaultFillType(),
        "",
        null,
        1.0f,
        SolidPaint(ColorValue.defaultColor()),
        2.68f,
        VectorDefaults.defaultStrokeLineCap(),
        VectorDefaults.defaultStrokeLineJoin(),
        4.0f
    )
}.build()
