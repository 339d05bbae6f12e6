package com.pelmelin.core.animations.uikit.images

import unnamed.PredicatesObjectPredicate
import unnamed.setCloseIconStartPadding
import unnamed.setErrorShown
import unnamed.setNeedsEmptyIcon
import unnamed.setOnTouchListener
import unnamed.setToolbarTouchscreenBlocksFocus

/**
 * Builds the symbol on a 21.7 x 12.6 viewport. The default size is built from the same two
 * numbers, so viewport and size keep one aspect ratio. The circle and the outline are added as two
 * separate paths with the same arguments.
 */
fun nfcSymbol(): setOnTouchListener {
    val defaultWidth = PredicatesObjectPredicate.c(21.7f)
    val defaultHeight = PredicatesObjectPredicate.c(12.6f)
    val builder = setOnTouchListener.RemoteActionCompatParcelizer(
        "com.pelmelin.core.animations.uikit.images.NfcSymbol",
        defaultWidth,
        defaultHeight,
        21.7f,
        12.6f,
    )

    // Circle in the middle of the symbol
    val circleFill = setCloseIconStartPadding(setErrorShown.IconCompatParcelizer.a())
    val circleStrokeLineCap = setToolbarTouchscreenBlocksFocus.a()
    val circleStrokeLineJoin = setToolbarTouchscreenBlocksFocus.c()
    val circleFillType = setToolbarTouchscreenBlocksFocus.d()
    val circlePath = setNeedsEmptyIcon()
    circlePath.b(10.89f, 9.0f)
    circlePath.b(1.5f, 0.0f, 2.71f, -1.2f, 2.71f, -2.7f)
    circlePath.b(0.0f, -1.49f, -1.21f, -2.7f, -2.71f, -2.7f)
    circlePath.b(8.17f, 4.81f, 8.17f, 6.3f)
    circlePath.c(8.17f, 7.8f, 9.4f, 9.0f, 10.9f, 9.0f)
    circlePath.e()
    setOnTouchListener.RemoteActionCompatParcelizer.b(
        builder,
        circlePath.b(),
        circleFillType,
        "",
        circleFill,
        1.0f,
        null,
        0.0f,
        circleStrokeLineCap,
        circleStrokeLineJoin,
        4.0f,
    )

    // Two corner shapes around the circle
    val outlineFill = setCloseIconStartPadding(setErrorShown.IconCompatParcelizer.a())
    val outlineStrokeLineCap = setToolbarTouchscreenBlocksFocus.a()
    val outlineStrokeLineJoin = setToolbarTouchscreenBlocksFocus.c()
    val outlineFillType = setToolbarTouchscreenBlocksFocus.d()
    val outlinePath = setNeedsEmptyIcon()
    outlinePath.b(0.0f, 0.0f)
    outlinePath.c(5.4f)
    outlinePath.d(6.42f)
    outlinePath.b(0.2f, -1.02f, 0.76f, -1.93f, 1.57f, -2.59f)
    outlinePath.b(0.8f, -0.65f, 1.82f, -1.01f, 2.86f, -1.01f)
    outlinePath.b(1.05f, 0.0f, 2.06f, 0.36f, 2.86f, 1.01f)
    outlinePath.b(0.81f, 0.66f, 1.37f, 1.57f, 1.58f, 2.59f)
    outlinePath.d(6.42f)
    outlinePath.e(0.0f)
    outlinePath.a(0.0f)
    outlinePath.e()
    // The second shape starts at (21.7, 12.6), the corner opposite the first shape's (0, 0). Its
    // offsets are the first shape's with the signs flipped, e.g. (0.2, -1.02) becomes (-0.21,
    // 1.02), so the two mirror each other through the circle.
    outlinePath.d(21.7f, 12.6f)
    outlinePath.e(7.2f)
    outlinePath.d(-6.4f)
    outlinePath.b(-0.21f, 1.02f, -0.77f, 1.93f, -1.58f, 2.59f)
    outlinePath.b(-0.8f, 0.65f, -1.81f, 1.01f, -2.86f, 1.01f)
    outlinePath.b(-1.04f, 0.0f, -2.05f, -0.36f, -2.86f, -1.01f)
    outlinePath.b(-0.8f, -0.66f, -1.36f, -1.57f, -1.57f, -2.6f)
    outlinePath.a(0.0f)
    outlinePath.c(5.4f)
    outlinePath.d(21.7f)
    outlinePath.e()
    setOnTouchListener.RemoteActionCompatParcelizer.b(
        builder,
        outlinePath.b(),
        outlineFillType,
        "",
        outlineFill,
        1.0f,
        null,
        0.0f,
        outlineStrokeLineCap,
        outlineStrokeLineJoin,
        4.0f,
    )
    return builder.a()
}
