/*
 * Draws the pages of a passport as Compose surfaces: a cover, a blank page, a photo page and a
 * rotated barcode page. Each public page composable sizes itself from the given width and a shared
 * passport aspect ratio, chooses which corners to round, and hands shape, colors and alignment to
 * drawPageBackground. That wraps a Surface around a full-size Box from drawPassportContent, and
 * the page's content lambda runs inside that Box. This way its BoxScope alignments and the
 * Surface's content color reach the icons and lines. Every size inside a page is a fraction of the
 * page height or width, so the drawing scales as one piece.
 */
@file:JvmName("PassportKt")

package com.pelmelin.core.animations.uikit.images

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.ReadIDBodyText
import com.pelmelin.core.animations.uikit.StylizedTextLine
import com.pelmelin.core.animations.uikit.utils.scaleByAspectRatio
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R
import unnamed.MrzDocumentType

@Composable
fun PassportBarcodePage(modifier: Modifier = Modifier, width: Dp) {
    // Dividing by the ratio uses the same height formula as the cover, unlike the blank and photo
    // pages, which multiply.
    val pageHeight = width / ReadIDAnimationDefaults.PASSPORT_ASPECT_RATIO
    val cornerRadius = ReadIDAnimationDefaults.getTD3PassportCornerRadius(width)
    // graphicsLayer comes before size, so the layer wraps the sized page and turns it as a whole;
    // rotation happens at draw time, so parents still measure a width by pageHeight slot, and the
    // rounded end edge turns with the page.
    val shape = RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
    // The barcode page is drawn rotated by 90 degrees
    val sizedModifier = modifier.graphicsLayer(rotationZ = 90.0f).size(width, pageHeight)
    // drawPageBackground takes both inner page colors from UIResources, while the bottom-center
    // alignment given here is kept.
    drawPageBackground(shape, sizedModifier, contentAlignment = Alignment.BottomCenter) {
        // pageHeight here is the unrotated height, and drawBarcodeSymbol derives its margin and
        // icon height from it.
        drawBarcodeSymbol(pageHeight)
    }
}

@Composable
fun PassportBlankPage(modifier: Modifier = Modifier, width: Dp) {
    // Only the two bottom corners are rounded, with the same radius the cover uses for its end
    // corners at this width.
    val verticalCornerRadius = ReadIDAnimationDefaults.getTD3PassportCornerRadius(width)
    // Multiplying where the cover divides gives inverse proportions: with a ratio r, a 100 dp wide
    // blank page is 100r dp tall, while a 100 dp wide cover is 100/r dp tall.
    val pageHeight = ReadIDAnimationDefaults.PASSPORT_ASPECT_RATIO * width
    // The inner page colors and the top-start alignment come from drawPageBackground.
    drawPageBackground(
        RoundedCornerShape(bottomEnd = verticalCornerRadius, bottomStart = verticalCornerRadius),
        modifier.size(width, pageHeight),
    ) {
        // A blank page has no content
    }
}

/**
 * Draws the closed cover, optionally rotated by the orientation's angle, in the two cover colors,
 * with the globe, label and NFC symbol centered on it.
 */
@Composable
fun PassportCoverPage(
    modifier: Modifier = Modifier,
    width: Dp,
    orientation: PassportOrientation,
) {
    val coverHeight = width / ReadIDAnimationDefaults.PASSPORT_ASPECT_RATIO
    val cornerRadius = ReadIDAnimationDefaults.getTD3PassportCornerRadius(width)
    val uiResources = LocalUIResources.current
    val shape = RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
    val rotationDegrees = orientation.rotationDegrees
    // No layer is added at 0 degrees. Any other angle rotates the drawn page through
    // graphicsLayer.
    val transformedModifier = if (rotationDegrees == 0.0f) {
        modifier
    } else {
        modifier.graphicsLayer(rotationZ = rotationDegrees)
    }
    // size follows the optional layer, so any rotation applies to the whole sized page, while the
    // layout slot stays width by coverHeight whatever the angle.
    val boxModifier = transformedModifier.size(width, coverHeight)
    // The cover passes these two resource colors and the center alignment instead of the inner
    // page colors.
    val background = uiResources[UIResources.ReadIDColor.PASSPORT_COLOR]
    val symbolColor = uiResources[UIResources.ReadIDColor.PASSPORT_SYMBOL_COLOR]
    // symbolColor becomes the Surface content color, which the cover's Icons take as their default
    // tint.
    drawPageBackground(shape, boxModifier, background, symbolColor, Alignment.Center) {
        drawPassportCoverSymbol(coverHeight)
    }
}

/**
 * Laid out like the blank page, with the same height and bottom-rounded corners, but filled with
 * the photo page details.
 */
@Composable
fun PassportPhotoPage(modifier: Modifier = Modifier, width: Dp) {
    val photoPageHeight = ReadIDAnimationDefaults.PASSPORT_ASPECT_RATIO * width
    val cornerRadius = ReadIDAnimationDefaults.getTD3PassportCornerRadius(width)
    // As on the blank page, the inner page colors and the top-start alignment come from
    // drawPageBackground.
    drawPageBackground(
        RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius),
        modifier.size(width, photoPageHeight),
    ) {
        // Both dimensions are passed because drawPassportDetails takes vertical sizes from the
        // height and paddings and column widths from the width.
        drawPassportDetails(photoPageHeight, width)
    }
}

// Draws the cover content: a globe, the passport label and the NFC symbol.
@Composable
fun BoxScope.drawPassportCoverSymbol(pageHeight: Dp) {
    // The globe is an 84 by 84 viewport shown at 84 dp; all coordinates below are in that
    // viewport, whose center is 42, 42.
    val globeWidth = 84.0f.dp
    val globeHeight = 84.0f.dp
    val builder = ImageVector.Builder(
        "com.pelmelin.core.animations.uikit.images.Globe",
        globeWidth, globeHeight, 84.0f, 84.0f
    )

    // Every path is given black, but Icon applies its tint, LocalContentColor by default, so the
    // globe shows in the Surface content color.
    val outlineBrush = SolidColor(Color.Black)
    val outlineCap = DefaultStrokeLineCap
    val outlineJoin = DefaultStrokeLineJoin
    val outlineFillType = DefaultFillType
    val outline = PathBuilder()
    // A circle of radius 40 around the center, stroked 4 wide so its outer edge reaches 0 and 84,
    // followed by a vertical and a horizontal axis through the center.
    outline.moveTo(42.0f, 2.0f)
    outline.curveToRelative(22.1f, 0.0f, 40.0f, 17.9f, 40.0f, 40.0f)
    outline.lineToRelative(-0.01f, 1.03f)
    outline.curveTo(81.44f, 64.65f, 63.75f, 82.0f, 42.0f, 82.0f)
    outline.curveTo(19.9f, 82.0f, 2.0f, 64.1f, 2.0f, 42.0f)
    outline.reflectiveCurveTo(19.9f, 2.0f, 42.0f, 2.0f)
    outline.close()
    // After close the current point is back at 42, 2, so this relative move lands at 42, 0.15 and
    // the axis runs down to 83.85; the horizontal axis spans the same range along y 42.
    outline.moveToRelative(0.0f, -1.85f)
    outline.verticalLineToRelative(83.7f)
    outline.moveTo(83.85f, 42.0f)
    outline.horizontalLineTo(0.15f)
    builder.addPath(
        outline.nodes, outlineFillType, "", null, fillAlpha = 1.0f, stroke = outlineBrush, strokeLineWidth = 4.0f,
        strokeLineCap = outlineCap, strokeLineJoin = outlineJoin, strokeLineMiter = 10.0f
    )

    val latitudesBrush = SolidColor(Color.Black)
    val latitudesCap = DefaultStrokeLineCap
    val latitudesJoin = DefaultStrokeLineJoin
    val latitudesFillType = DefaultFillType
    val latitudes = PathBuilder()
    // Two latitude curves: one near y 14 bowing downward and one starting at 12, 70, reached by
    // the relative move, bowing upward; both are stroked like the outline.
    latitudes.moveTo(70.41f, 14.0f)
    latitudes.reflectiveCurveToRelative(-6.15f, 8.56f, -28.55f, 8.56f)
    latitudes.curveTo(19.45f, 22.56f, 12.0f, 14.0f, 12.0f, 14.0f)
    latitudes.moveToRelative(0.0f, 56.0f)
    latitudes.reflectiveCurveToRelative(6.16f, -8.56f, 28.56f, -8.56f)
    latitudes.curveToRelative(22.41f, 0.0f, 29.85f, 8.56f, 29.85f, 8.56f)
    builder.addPath(
        latitudes.nodes, latitudesFillType, "", null, fillAlpha = 1.0f, stroke = latitudesBrush, strokeLineWidth = 4.0f,
        strokeLineCap = latitudesCap, strokeLineJoin = latitudesJoin, strokeLineMiter = 10.0f
    )

    // The group that takes this path has no rotation, unit scale and no translation, so it only
    // clips; the left meridian shows only inside this left-of-center region.
    val leftClip = PathBuilder()
    leftClip.moveTo(39.97f, 0.25f)
    leftClip.reflectiveCurveTo(19.4f, 3.64f, 19.4f, 42.0f)
    leftClip.curveToRelative(0.0f, 38.37f, 20.56f, 41.7f, 20.56f, 41.7f)
    // The left meridian is drawn inside a group clipped to leftClip. The clearGroup below must
    // close it before the right group opens.
    builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, leftClip.nodes)
    val leftBrush = SolidColor(Color.Black)
    val leftCap = DefaultStrokeLineCap
    val leftJoin = DefaultStrokeLineJoin
    val leftFillType = DefaultFillType
    // The left meridian is filled, not stroked, as two closed shapes, one above y 42 and one
    // below; it starts outside the viewport at the top, and the clip trims whatever crosses the
    // clip edge.
    val leftMeridian = PathBuilder()
    leftMeridian.moveTo(39.97f, 0.25f)
    leftMeridian.lineTo(39.3f, -3.7f)
    leftMeridian.horizontalLineToRelative(-0.03f)
    leftMeridian.lineToRelative(-0.04f, 0.01f)
    leftMeridian.lineToRelative(-0.1f, 0.02f)
    leftMeridian.lineToRelative(-0.29f, 0.06f)
    leftMeridian.curveToRelative(-0.23f, 0.05f, -0.54f, 0.13f, -0.91f, 0.24f)
    leftMeridian.curveToRelative(-0.74f, 0.22f, -1.74f, 0.58f, -2.9f, 1.13f)
    leftMeridian.curveToRelative(-2.35f, 1.12f, -5.35f, 3.03f, -8.31f, 6.28f)
    leftMeridian.curveTo(20.76f, 10.6f, 15.41f, 22.1f, 15.41f, 42.0f)
    leftMeridian.horizontalLineToRelative(8.0f)
    leftMeridian.curveToRelative(0.0f, -18.45f, 4.93f, -27.84f, 9.24f, -32.57f)
    leftMeridian.curveToRelative(2.18f, -2.39f, 4.31f, -3.72f, 5.83f, -4.44f)
    leftMeridian.curveToRelative(0.76f, -0.36f, 1.37f, -0.57f, 1.75f, -0.68f)
    leftMeridian.lineToRelative(0.4f, -0.11f)
    leftMeridian.lineToRelative(0.05f, -0.01f)
    leftMeridian.horizontalLineToRelative(-0.05f)
    leftMeridian.lineToRelative(-0.66f, -3.94f)
    leftMeridian.close()
    leftMeridian.moveTo(19.4f, 42.0f)
    leftMeridian.horizontalLineToRelative(-4.0f)
    leftMeridian.curveToRelative(0.0f, 19.91f, 5.35f, 31.4f, 11.32f, 37.93f)
    leftMeridian.curveToRelative(2.96f, 3.25f, 5.97f, 5.16f, 8.31f, 6.27f)
    leftMeridian.curveToRelative(1.17f, 0.55f, 2.17f, 0.9f, 2.91f, 1.12f)
    leftMeridian.lineToRelative(0.91f, 0.24f)
    leftMeridian.lineToRelative(0.3f, 0.06f)
    leftMeridian.lineToRelative(0.1f, 0.02f)
    leftMeridian.horizontalLineToRelative(0.06f)
    leftMeridian.lineToRelative(0.65f, -3.94f)
    leftMeridian.lineToRelative(0.65f, -3.96f)
    leftMeridian.horizontalLineToRelative(0.01f)
    leftMeridian.lineToRelative(0.02f, 0.01f)
    leftMeridian.horizontalLineToRelative(0.01f)
    leftMeridian.horizontalLineToRelative(-0.05f)
    leftMeridian.lineToRelative(-0.4f, -0.11f)
    leftMeridian.curveToRelative(-0.37f, -0.12f, -0.98f, -0.32f, -1.74f, -0.68f)
    leftMeridian.curveToRelative(-1.51f, -0.72f, -3.64f, -2.04f, -5.82f, -4.42f)
    leftMeridian.curveToRelative(-4.3f, -4.72f, -9.23f, -14.09f, -9.23f, -32.54f)
    leftMeridian.horizontalLineToRelative(-4.0f)
    leftMeridian.close()
    builder.addPath(
        leftMeridian.nodes, leftFillType, "", leftBrush, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = leftCap, strokeLineJoin = leftJoin, strokeLineMiter = 4.0f
    )
    builder.clearGroup()

    val rightClip = PathBuilder()
    rightClip.moveTo(43.92f, 0.25f)
    rightClip.reflectiveCurveTo(63.6f, 3.64f, 63.6f, 42.0f)
    rightClip.reflectiveCurveTo(43.92f, 83.75f, 43.92f, 83.75f)
    // The same clip-only group for the right half, mirrored about x 42 and reaching x 63.6 at the
    // middle.
    builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, rightClip.nodes)
    val rightBrush = SolidColor(Color.Black)
    val rightCap = DefaultStrokeLineCap
    val rightJoin = DefaultStrokeLineJoin
    val rightFillType = DefaultFillType
    // Filled like the left meridian, as two closed shapes above and below y 42 that bulge out to x
    // 67.6.
    val rightMeridian = PathBuilder()
    rightMeridian.moveTo(43.92f, 0.25f)
    rightMeridian.lineToRelative(-0.69f, 3.94f)
    rightMeridian.horizontalLineToRelative(-0.04f)
    rightMeridian.horizontalLineToRelative(0.04f)
    rightMeridian.lineToRelative(0.35f, 0.1f)
    rightMeridian.curveToRelative(0.36f, 0.11f, 0.93f, 0.32f, 1.64f, 0.67f)
    rightMeridian.curveToRelative(1.42f, 0.71f, 3.45f, 2.02f, 5.53f, 4.41f)
    rightMeridian.curveTo(54.87f, 14.1f, 59.6f, 23.51f, 59.6f, 42.0f)
    rightMeridian.horizontalLineToRelative(8.01f)
    rightMeridian.curveToRelative(0.0f, -19.87f, -5.1f, -31.33f, -10.82f, -37.9f)
    rightMeridian.curveToRelative(-2.84f, -3.25f, -5.74f, -5.18f, -8.0f, -6.3f)
    rightMeridian.curveToRelative(-1.13f, -0.57f, -2.1f, -0.93f, -2.82f, -1.15f)
    rightMeridian.curveToRelative(-0.37f, -0.12f, -0.67f, -0.2f, -0.9f, -0.25f)
    rightMeridian.lineToRelative(-0.29f, -0.06f)
    rightMeridian.lineToRelative(-0.1f, -0.02f)
    rightMeridian.lineToRelative(-0.04f, -0.01f)
    rightMeridian.horizontalLineToRelative(-0.02f)
    rightMeridian.lineToRelative(-0.7f, 3.94f)
    rightMeridian.close()
    rightMeridian.moveTo(63.6f, 42.0f)
    rightMeridian.horizontalLineToRelative(-4.0f)
    rightMeridian.curveToRelative(0.0f, 18.5f, -4.74f, 27.9f, -8.86f, 32.63f)
    rightMeridian.curveToRelative(-2.08f, 2.39f, -4.1f, 3.7f, -5.53f, 4.41f)
    rightMeridian.curveToRelative(-0.71f, 0.36f, -1.28f, 0.56f, -1.64f, 0.67f)
    rightMeridian.curveToRelative(-0.17f, 0.06f, -0.3f, 0.09f, -0.35f, 0.1f)
    rightMeridian.lineToRelative(-0.04f, 0.01f)
    rightMeridian.horizontalLineToRelative(0.05f)
    rightMeridian.verticalLineTo(79.8f)
    rightMeridian.lineToRelative(0.69f, 3.94f)
    rightMeridian.lineToRelative(0.69f, 3.95f)
    rightMeridian.horizontalLineToRelative(0.02f)
    rightMeridian.lineToRelative(0.04f, -0.01f)
    rightMeridian.lineToRelative(0.1f, -0.02f)
    rightMeridian.lineToRelative(0.3f, -0.07f)
    rightMeridian.lineToRelative(0.89f, -0.24f)
    rightMeridian.curveToRelative(0.72f, -0.23f, 1.69f, -0.59f, 2.82f, -1.15f)
    rightMeridian.curveToRelative(2.26f, -1.13f, 5.16f, -3.06f, 8.0f, -6.31f)
    rightMeridian.curveTo(62.49f, 73.34f, 67.6f, 61.87f, 67.6f, 42.0f)
    rightMeridian.horizontalLineToRelative(-4.0f)
    rightMeridian.close()
    builder.addPath(
        rightMeridian.nodes, rightFillType, "", rightBrush, fillAlpha = 1.0f, stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = rightCap, strokeLineJoin = rightJoin, strokeLineMiter = 4.0f
    )
    // Closes the right group so the builder is back at the root level when build assembles the
    // vector.
    builder.clearGroup()
    val globe = builder.build()

    val emptyModifier = Modifier
    // Ten percent of the page height is the globe's top margin, the column's bottom margin and the
    // NFC symbol's height; a 200 dp page gives 20 dp for each.
    val verticalSpace = pageHeight * 0.1f
    // Aligned top center in the cover Box at 40 percent of the height, the globe takes 80 dp of a
    // 200 dp page, below its 20 dp margin.
    Icon(
        globe,
        null,
        emptyModifier.align(Alignment.TopCenter).padding(top = verticalSpace).size(0.4f * pageHeight),
    )
    // The column fills the page; the label and NFC symbol are centered vertically with 5 percent
    // spacing in the area above the bottom padding, so they sit half that padding above mid-page.
    Column(
        emptyModifier.fillMaxSize().padding(bottom = verticalSpace),
        verticalArrangement = Arrangement.spacedBy(0.05f * pageHeight, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val label = stringResource(R.string.readid_passport)
        // The dp number is reused as an sp value: a 200 dp page gives 15 dp, hence 15 sp text,
        // which also follows the user's font scale.
        val labelSize = (0.075f * pageHeight).value.sp
        // The same weight as the MRZ text below, the Bold that the driving licence's MRZ names.
        val labelWeight = FontWeight.Bold
        ReadIDBodyText(
            label,
            changeFontIfUrl = true,
            readIDTextStyle = TextStyle(fontSize = labelSize, fontWeight = labelWeight),
        )
        // nfcSymbol() is called once for the image and again to give scaleByAspectRatio its
        // proportions, with the height fixed at verticalSpace.
        Icon(
            nfcSymbol(),
            null,
            emptyModifier.height(verticalSpace).scaleByAspectRatio(nfcSymbol()),
        )
    }
}

/**
 * Draws one page as a surface with the given shape and colors, and places symbol in a full-size
 * box inside it. The colors default to the inner page colors of UIResources, the alignment to the
 * top start.
 */
@Composable
private fun drawPageBackground(
    shape: Shape,
    modifier: Modifier = Modifier,
    background: Color = LocalUIResources.current[UIResources.ReadIDColor.PASSPORT_INNER_PAGE_COLOR],
    content: Color = LocalUIResources.current[UIResources.ReadIDColor.PASSPORT_INNER_PAGE_CONTENT_COLOR],
    contentAlignment: Alignment = Alignment.TopStart,
    symbol: @Composable BoxScope.() -> Unit,
) {
    // Zero tonal and shadow elevation keep the surface at exactly the background color with no
    // shadow, and the shape clips both the fill and the content.
    Surface(
        modifier = modifier,
        shape = shape,
        color = background,
        contentColor = content,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        // The caller's alignment goes to the inner box, which is what lets the symbol lambdas rely
        // on BoxScope placement.
        drawPassportContent(contentAlignment, symbol)
    }
}

// Fills the page surface with a box that holds the page content.
@Composable
fun drawPassportContent(
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    // What the content emits becomes children of this box.
    Box(Modifier.fillMaxSize(), contentAlignment = contentAlignment) {
        // Invoked with the Box's scope as receiver, so the lambda's align calls and the box's
        // contentAlignment both apply to what it emits.
        content()
    }
}

// Draws the photo page: header lines, face image with detail lines and the MRZ.
@Composable
fun BoxScope.drawPassportDetails(pageHeight: Dp, pageWidth: Dp) {
    val emptyModifier = Modifier
    val fullModifier = emptyModifier.fillMaxSize()
    // The header height doubles as the vertical padding, so the page keeps 10 percent of its
    // height free at top and bottom.
    val headerHeight = 0.1f * pageHeight
    val verticalPadding = headerHeight
    // 5 percent on each side leaves 90 percent of pageWidth inside, and every width below is a
    // fraction of pageWidth within that 90.
    val horizontalPadding = pageWidth * 0.05f
    val pageModifier = fullModifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)
    // Vertically, 10 percent padding at top and at bottom, a 10 percent header, a 45 percent body
    // and a 15 percent MRZ add up to 90 percent, so SpaceBetween leaves two 5 percent gaps; a 200
    // dp page gives 20, 20, 20, 90 and 30 dp with 10 dp gaps.
    Column(pageModifier, verticalArrangement = Arrangement.SpaceBetween) {
        val sideWidth = pageWidth * 0.25f
        // The 25 percent left column and 60 percent right column leave 5 percent of the width for
        // SpaceBetween to put between them.
        Row(
            emptyModifier.fillMaxWidth().height(headerHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                emptyModifier.fillMaxHeight().width(sideWidth),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // SpaceBetween spreads the three thin lines over the header height, the first at
                // its top edge and the last at its bottom.
                val thinLine = 0.015f * pageHeight
                StylizedTextLine(emptyModifier.fillMaxWidth(), thinLine)
                StylizedTextLine(emptyModifier.fillMaxWidth(), thinLine)
                StylizedTextLine(emptyModifier.fillMaxWidth(), thinLine)
            }

            Column(
                emptyModifier.width(0.6f * pageWidth).fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // A thicker full-width line is pushed to the top of the header and a thinner
                // half-width one to its bottom.
                StylizedTextLine(emptyModifier.fillMaxWidth(), 0.03f * pageHeight)
                StylizedTextLine(emptyModifier.fillMaxWidth(0.5f), 0.02f * pageHeight)
            }
        }

        // In the body row, the 25 wide face image, a gap equal to the horizontal padding, and the
        // 30 wide details column take up 60 of the 90 inner width.
        // This spacing is also used as the MRZ text size below, so the detail lines and the MRZ
        // characters scale together.
        val lineSpacing = 0.06f * pageHeight
        Row(
            emptyModifier.fillMaxWidth().height(0.45f * pageHeight),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
        ) {
            // Icon tints the face image with the page content color, like the cover symbols.
            Icon(
                createDocumentFaceImage(),
                null,
                emptyModifier.fillMaxHeight().width(sideWidth),
            )

            // Bottom alignment stacks the four line groups against the lower edge with lineSpacing
            // between them, leaving any spare height of the 45 percent row above them.
            Column(
                emptyModifier.fillMaxHeight().width(0.3f * pageWidth),
                verticalArrangement = Arrangement.spacedBy(lineSpacing, Alignment.Bottom),
            ) {
                drawPassportLines(pageHeight)
                drawPassportLines(pageHeight)
                drawPassportLines(pageHeight)
                drawPassportLines(pageHeight)
            }
        }

        // The MRZ gets 15 percent of the height; TravelDocumentMrzText also receives pageHeight
        // and the TD3 passport layout.
        val mrzModifier = emptyModifier.fillMaxWidth().height(0.15f * pageHeight)
        val documentLayout = MrzDocumentType.TD3_PASSPORT
        // A 200 dp page gives lineSpacing 12 dp, so the MRZ font is 12 sp.
        val mrzSize = lineSpacing.value.sp
        val mrzWeight = FontWeight.Bold
        val mrzFont = FontFamily(Font(R.font.readid_ocr_b))
        TravelDocumentMrzText(
            mrzModifier,
            pageHeight,
            type = documentLayout,
            style = TextStyle(fontSize = mrzSize, fontWeight = mrzWeight, fontFamily = mrzFont),
        )
    }
}

// Draws a short and a long line in the content color with reduced alpha.
@Composable
private fun drawPassportLines(pageHeight: Dp) {
    // Thickness is 1.5 percent and spacing 2 percent of the page height; both colors come from
    // LocalContentColor, which inside the page Surface is the inner page content color.
    val lineWidth = 0.015f * pageHeight
    val spacing = Arrangement.spacedBy(0.02f * pageHeight)
    val emptyModifier = Modifier
    Column(emptyModifier, verticalArrangement = spacing) {
        // A half-width line at 40 percent alpha sits above a full-width line at 80 percent.
        StylizedTextLine(emptyModifier.fillMaxWidth(0.5f), lineWidth, LocalContentColor.current.copy(alpha = 0.4f))
        StylizedTextLine(emptyModifier.fillMaxWidth(), lineWidth, LocalContentColor.current.copy(alpha = 0.8f))
    }
}

/**
 * Places the barcode icon through the BottomCenter contentAlignment of the box it runs in, not
 * through an align modifier of its own.
 */
@Composable
fun BoxScope.drawBarcodeSymbol(pageHeight: Dp) {
    // Padding comes before height, so the 7.5 percent bottom margin lies outside the icon's 12
    // percent height; createBarcodeIcon() is called a second time to give scaleByAspectRatio its
    // proportions.
    Icon(
        createBarcodeIcon(),
        null,
        Modifier
            .padding(bottom = 0.075f * pageHeight)
            .height(pageHeight * 0.12f)
            .scaleByAspectRatio(createBarcodeIcon()),
    )
}
