/*
 * Builds a 390 by 390 vector image of a table from four filled, unstroked paths, each coloured
 * from an Android colour resource read through LocalContext. Paths are added in the order leg, leg
 * border, top, top border, so each later one paints over the earlier ones where they overlap.
 * Being composable, it can only be called from composition.
 */
package com.pelmelin.core.animations.uikit.images

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.smart_id.R

/**
 * Builds the table image vector, coloured from the app's colour resources.
 */
@Composable
fun getTable(): ImageVector {
    // The 390-unit viewport maps onto 390dp, so at default size one path unit is one dp; some
    // coordinates below run well outside 0..390, such as x from -554.5 to 445.02.
    val defaultWidth = 390.0f.dp
    val defaultHeight = 390.0f.dp
    // Parts are added to builder in the order leg, leg border, top, top border; builder.build() is
    // called only once all four are in.
    val builder = ImageVector.Builder(
        "com.pelmelin.core.animations.uikit.images.TableNew",
        defaultWidth, defaultHeight, 390.0f, 390.0f
    )

    // Table leg
    val legContext = LocalContext.current
    // ContextCompat.getColor gives a packed ARGB int, which Color(Int) turns into a Compose
    // colour; it is looked up again on every call.
    val legColor = Color(ContextCompat.getColor(legContext, R.color.readid_table_leg_color))
    val legFill = SolidColor(legColor)
    val legStrokeLineCap = DefaultStrokeLineCap
    val legStrokeLineJoin = DefaultStrokeLineJoin
    val legFillType = DefaultFillType
    val legPath = PathBuilder()
    // Trace: from (354.37, 444.5) up to y 250.87, across to (397, 229), down 187.5 to y 416.5,
    // then back by (-42.63, 28), which lands exactly on the start point.
    legPath.moveTo(354.37f, 444.5f)
    legPath.verticalLineTo(250.87f)
    legPath.lineTo(397.0f, 229.0f)
    legPath.verticalLineToRelative(187.5f)
    legPath.lineToRelative(-42.63f, 28.0f)
    legPath.close()
    // With stroke null and strokeLineWidth 0, only the fill is drawn; the cap, join and miter
    // values have no visible effect.
    builder.addPath(
        legPath.nodes, legFillType, "", legFill, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = legStrokeLineCap, strokeLineJoin = legStrokeLineJoin, strokeLineMiter = 4.0f
    )

    // Table leg border
    val legBorderContext = LocalContext.current
    val legBorderColor = Color(ContextCompat.getColor(legBorderContext, R.color.readid_table_leg_border_color))
    val legBorderFill = SolidColor(legBorderColor)
    val legBorderStrokeLineCap = DefaultStrokeLineCap
    val legBorderStrokeLineJoin = DefaultStrokeLineJoin
    val legBorderFillType = DefaultFillType
    val legBorderPath = PathBuilder()
    // This strip lies left of the leg and shares its edge at x 354.37, from y 244.88 (231.88 + 13)
    // down to 444.5.
    legBorderPath.moveTo(339.15f, 432.0f)
    legBorderPath.verticalLineTo(231.88f)
    legBorderPath.lineToRelative(15.22f, 13.0f)
    legBorderPath.verticalLineTo(444.5f)
    legBorderPath.lineTo(339.15f, 432.0f)
    legBorderPath.close()
    builder.addPath(
        legBorderPath.nodes, legBorderFillType, "", legBorderFill, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = legBorderStrokeLineCap, strokeLineJoin = legBorderStrokeLineJoin, strokeLineMiter = 4.0f
    )

    // Table top
    val tableContext = LocalContext.current
    val tableColor = Color(ContextCompat.getColor(tableContext, R.color.readid_table_color))
    val tableFill = SolidColor(tableColor)
    val tableStrokeLineCap = DefaultStrokeLineCap
    val tableStrokeLineJoin = DefaultStrokeLineJoin
    val tableFillType = DefaultFillType
    val tablePath = PathBuilder()
    // The top's front corner lands at (445.02, 179.15), from -176 + 621.02 and 511 - 331.85.
    tablePath.moveTo(-554.5f, 256.5f)
    tablePath.lineTo(-176.0f, 511.0f)
    tablePath.lineToRelative(621.02f, -331.85f)
    tablePath.lineTo(71.86f, -44.35f)
    tablePath.lineTo(-554.5f, 256.5f)
    tablePath.close()
    builder.addPath(
        tablePath.nodes, tableFillType, "", tableFill, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = tableStrokeLineCap, strokeLineJoin = tableStrokeLineJoin, strokeLineMiter = 4.0f
    )

    // Table border
    val tableBorderContext = LocalContext.current
    val tableBorderColor = Color(ContextCompat.getColor(tableBorderContext, R.color.readid_table_border_color))
    val tableBorderFill = SolidColor(tableBorderColor)
    val tableBorderStrokeLineCap = DefaultStrokeLineCap
    val tableBorderStrokeLineJoin = DefaultStrokeLineJoin
    val tableBorderFillType = DefaultFillType
    val tableBorderPath = PathBuilder()
    // The border runs to (445, 203.28), rises 24.13 to (445, 179.15) and returns to (-176, 511),
    // both corners of the top, forming a strip about 24 units thick under its front edge.
    tableBorderPath.moveTo(-176.0f, 534.48f)
    tableBorderPath.lineToRelative(621.0f, -331.2f)
    tableBorderPath.verticalLineToRelative(-24.13f)
    tableBorderPath.lineTo(-176.0f, 511.0f)
    tableBorderPath.verticalLineToRelative(23.48f)
    tableBorderPath.close()
    builder.addPath(
        tableBorderPath.nodes, tableBorderFillType, "", tableBorderFill, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = tableBorderStrokeLineCap, strokeLineJoin = tableBorderStrokeLineJoin, strokeLineMiter = 4.0f
    )

    // Called only after all four paths are added, so the returned image holds every part.
    return builder.build()
}
