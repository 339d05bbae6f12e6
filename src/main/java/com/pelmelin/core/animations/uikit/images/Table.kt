package com.pelmelin.core.animations.uikit.images

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.smart_id.R

import unnamed.MessagingStyleInformation
import unnamed.PredicatesObjectPredicate
import unnamed.breakingWhitespace
import unnamed.setCloseIconStartPadding
import unnamed.setNeedsEmptyIcon
import unnamed.setOnTouchListener
import unnamed.setToolbarTouchscreenBlocksFocus

/**
 * Builds the table image vector, coloured from the app's colour resources.
 */
fun getTable(composer: MessagingStyleInformation, changed: Int): setOnTouchListener {
    composer.a(-492516836)
    // Default width and height both match the 390 by 390 viewport given to the builder, so path
    // coordinates use the same units as the default size.
    val defaultWidth = PredicatesObjectPredicate.c(390.0f)
    val defaultHeight = PredicatesObjectPredicate.c(390.0f)
    // Parts are added to builder in the order leg, leg border, top, top border; builder.a() is
    // called only once all four are in.
    val builder = setOnTouchListener.RemoteActionCompatParcelizer(
        "com.pelmelin.core.animations.uikit.images.TableNew",
        defaultWidth, defaultHeight, 390.0f, 390.0f, 0L, 0, false, 224, null
    )

    // Table leg
    val legContext = composer.a(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
    // Each part reads its own colour resource, so the four readid_table colours can be overridden
    // separately per theme or configuration.
    val legColor = breakingWhitespace.INSTANCE.e(legContext, R.color.readid_table_leg_color)
    val legFill = setCloseIconStartPadding(legColor, null)
    val legStrokeLineCap = setToolbarTouchscreenBlocksFocus.a()
    val legStrokeLineJoin = setToolbarTouchscreenBlocksFocus.c()
    val legFillType = setToolbarTouchscreenBlocksFocus.d()
    val legPath = setNeedsEmptyIcon()
    legPath.b(354.37f, 444.5f)
    legPath.e(250.87f)
    legPath.c(397.0f, 229.0f)
    legPath.c(187.5f)
    legPath.a(-42.63f, 28.0f)
    legPath.e()
    // All four parts pass the same trailing arguments; only the path, fill type and fill differ
    // between them.
    setOnTouchListener.RemoteActionCompatParcelizer.b(
        builder, legPath.b(), legFillType, "", legFill, 1.0f, null, 0.0f,
        legStrokeLineCap, legStrokeLineJoin, 4.0f
    )

    // Table leg border
    val legBorderContext = composer.a(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
    val legBorderColor = breakingWhitespace.INSTANCE.e(legBorderContext, R.color.readid_table_leg_border_color)
    val legBorderFill = setCloseIconStartPadding(legBorderColor, null)
    val legBorderStrokeLineCap = setToolbarTouchscreenBlocksFocus.a()
    val legBorderStrokeLineJoin = setToolbarTouchscreenBlocksFocus.c()
    val legBorderFillType = setToolbarTouchscreenBlocksFocus.d()
    val legBorderPath = setNeedsEmptyIcon()
    // The last two-argument call on this path repeats this start point, 339.15 by 432.0.
    legBorderPath.b(339.15f, 432.0f)
    legBorderPath.e(231.88f)
    legBorderPath.a(15.22f, 13.0f)
    legBorderPath.e(444.5f)
    legBorderPath.c(339.15f, 432.0f)
    legBorderPath.e()
    setOnTouchListener.RemoteActionCompatParcelizer.b(
        builder, legBorderPath.b(), legBorderFillType, "", legBorderFill, 1.0f, null, 0.0f,
        legBorderStrokeLineCap, legBorderStrokeLineJoin, 4.0f
    )

    // Table top
    val tableContext = composer.a(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
    val tableColor = breakingWhitespace.INSTANCE.e(tableContext, R.color.readid_table_color)
    val tableFill = setCloseIconStartPadding(tableColor, null)
    val tableStrokeLineCap = setToolbarTouchscreenBlocksFocus.a()
    val tableStrokeLineJoin = setToolbarTouchscreenBlocksFocus.c()
    val tableFillType = setToolbarTouchscreenBlocksFocus.d()
    val tablePath = setNeedsEmptyIcon()
    // The last two-argument call on this path repeats this start point, -554.5 by 256.5.
    tablePath.b(-554.5f, 256.5f)
    tablePath.c(-176.0f, 511.0f)
    tablePath.a(621.02f, -331.85f)
    tablePath.c(71.86f, -44.35f)
    tablePath.c(-554.5f, 256.5f)
    tablePath.e()
    setOnTouchListener.RemoteActionCompatParcelizer.b(
        builder, tablePath.b(), tableFillType, "", tableFill, 1.0f, null, 0.0f,
        tableStrokeLineCap, tableStrokeLineJoin, 4.0f
    )

    // Table border
    val tableBorderContext = composer.a(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
    val tableBorderColor = breakingWhitespace.INSTANCE.e(tableBorderContext, R.color.readid_table_border_color)
    val tableBorderFill = setCloseIconStartPadding(tableBorderColor, null)
    val tableBorderStrokeLineCap = setToolbarTouchscreenBlocksFocus.a()
    val tableBorderStrokeLineJoin = setToolbarTouchscreenBlocksFocus.c()
    val tableBorderFillType = setToolbarTouchscreenBlocksFocus.d()
    val tableBorderPath = setNeedsEmptyIcon()
    tableBorderPath.b(-176.0f, 534.48f)
    tableBorderPath.a(621.0f, -331.2f)
    tableBorderPath.c(-24.13f)
    tableBorderPath.c(-176.0f, 511.0f)
    tableBorderPath.c(23.48f)
    tableBorderPath.e()
    setOnTouchListener.RemoteActionCompatParcelizer.b(
        builder, tableBorderPath.b(), tableBorderFillType, "", tableBorderFill, 1.0f, null, 0.0f,
        tableBorderStrokeLineCap, tableBorderStrokeLineJoin, 4.0f
    )

    composer.g()
    return builder.a()
}
