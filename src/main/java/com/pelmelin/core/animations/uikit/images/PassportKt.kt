@file:JvmName("PassportKt")

package com.pelmelin.core.animations.uikit.images

import com.pelmelin.core.UIResourcesProviderKt
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.ReadIDTextKt
import com.pelmelin.core.animations.uikit.StylizedTextLineKt
import com.pelmelin.core.animations.uikit.utils.ComposeUtilsKt
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

import unnamed.BoxLayouts
import unnamed.ColorValue
import unnamed.ColumnLayouts
import unnamed.ComposableLambdas
import unnamed.CompositionKeys
import unnamed.ContentColors
import unnamed.ContentScope
import unnamed.ContentScopeInstance
import unnamed.DocumentLayout
import unnamed.DpValues
import unnamed.FontFamilies
import unnamed.FontRefs
import unnamed.FontWeightValue
import unnamed.LayerModifiers
import unnamed.LayoutAlignment
import unnamed.LayoutArrangement
import unnamed.ModifierMaterializer
import unnamed.NodeApplier
import unnamed.NodeUpdater
import unnamed.OutlineShape
import unnamed.PaddingModifiers
import unnamed.PathDataBuilder
import unnamed.PathDefaults
import unnamed.RoundedShapes
import unnamed.RowLayouts
import unnamed.SizeModifiers
import unnamed.SolidFill
import unnamed.StringResources
import unnamed.Surfaces
import unnamed.TextSizes
import unnamed.TextStyleSpec
import unnamed.UiComposer
import unnamed.UiModifier
import unnamed.UiNode
import unnamed.VectorGraphic
import unnamed.VectorImages

fun PassportBarcodePage_rAjV9yQ(modifier: UiModifier?, width: Float, composer: UiComposer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(1980938858)
    val modifierDefault = defaults and 1
    val dirty: Int
    var pageModifier: UiModifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        pageModifier = modifier
    } else if ((changed and 6) == 0) {
        pageModifier = modifier
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        pageModifier = modifier
        dirty = changed
    }
    // The width flag (16 same, 32 changed) is only computed when the caller left bits 4-5 at 0.
    // Masking with 0x13 keeps bit 0 and the low bit of both groups. 18 means both are unchanged
    // and no run is forced, and only then, with a skipping composer, is the body left out.
    if (((if ((changed and 0x30) == 0) dirty or (if (restartComposer.changedFloat(width)) 32 else 16) else dirty) and 0x13) == 18
        && restartComposer.isSkipping()
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            pageModifier = UiModifier.EMPTY
        }
        // This page is taller than wide: height is width / 0.704, so a width of 100 gives about
        // 142.05. The photo and blank pages use 0.704 * width, which is 70.4 for the same width.
        val pageHeight = DpValues.of(width / 0.704f)
        // The radius is derived from width, so the corners scale with the page.
        val cornerRadius = ReadIDAnimationDefaults.INSTANCE.getTD3PassportCornerRadius_5rwHm24(width)
        val shape = RoundedShapes.roundedCorners(0.0f, cornerRadius, cornerRadius, 0.0f, 9)
        // The barcode page is drawn rotated by 90 degrees
        val sizedModifier = SizeModifiers.size(
            LayerModifiers.transformLayer(
                pageModifier, 0.0f, 0.0f, 0.0f, 0.0f, 90.0f, 0.0f, 0L, null, false, 0L, 0L, 0, 130815
            ),
            width,
            pageHeight
        )
        // Defaults 12 sets bits 4 and 8. drawPageBackground then takes both inner page colors from
        // UIResources and ignores the two 0L arguments, while the bottom-center alignment given
        // here is kept.
        drawPageBackground(
            shape,
            sizedModifier,
            0L,
            0L,
            LayoutAlignment.Presets.bottomCenter(),
            ComposableLambdas.rememberLambda(
                -423890830,
                { scope: ContentScope, contentComposer: UiComposer, contentChanged: Int ->
                    drawBarcodeSymbol(pageHeight, scope, contentComposer, contentChanged)
                },
                restartComposer
            ),
            restartComposer,
            221184,
            12
        )
    }
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        // The restart reuses the resolved modifier but the original flags, so a default modifier
        // stays marked as default.
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            drawBarcodePassportPage(pageModifier, width, changed, defaults, nextComposer)
        }
    }
}

fun PassportBlankPage_rAjV9yQ(modifier: UiModifier?, width: Float, composer: UiComposer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(30211646)
    val modifierDefault = defaults and 1
    val dirty: Int
    var pageModifier: UiModifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        pageModifier = modifier
    } else if ((changed and 6) == 0) {
        pageModifier = modifier
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        pageModifier = modifier
        dirty = changed
    }
    if (((if ((changed and 0x30) == 0) dirty or (if (restartComposer.changedFloat(width)) 32 else 16) else dirty) and 0x13) == 18
        && restartComposer.isSkipping()
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            pageModifier = UiModifier.EMPTY
        }
        val verticalCornerRadius = ReadIDAnimationDefaults.INSTANCE.getTD3PassportCornerRadius_5rwHm24(width)
        val pageHeight = DpValues.of(0.704f * width)
        // Defaults 28 sets bits 4, 8 and 0x10: the inner page colors and the top-start alignment
        // come from drawPageBackground, and the 0L and null arguments are not used.
        drawPageBackground(
            RoundedShapes.roundedCorners(0.0f, 0.0f, verticalCornerRadius, verticalCornerRadius, 3),
            SizeModifiers.size(pageModifier, width, pageHeight),
            0L,
            0L,
            null,
            // A blank page has no content
            { _: ContentScope, _: UiComposer, _: Int -> },
            restartComposer,
            196608,
            28
        )
    }
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            drawBlankPassportPage(pageModifier, width, changed, defaults, nextComposer)
        }
    }
}

fun PassportCoverPage_uFdPcIQ(
    modifier: UiModifier?,
    width: Float,
    orientation: PassportOrientation,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-1360308621)
    val modifierDefault = defaults and 1
    var dirty: Int
    var pageModifier: UiModifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        pageModifier = modifier
    } else if ((changed and 6) == 0) {
        pageModifier = modifier
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        pageModifier = modifier
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedFloat(width)) 32 else 16)
    }
    // Orientation is compared through its ordinal as an int. Mask 0x93 covers three parameters,
    // and 146 means all three are unchanged.
    if (((if ((changed and 0x180) == 0) dirty or (if (restartComposer.changedInt(orientation.ordinal)) 256 else 128) else dirty) and 0x93) == 146
        && restartComposer.isSkipping()
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            pageModifier = UiModifier.EMPTY
        }
        val coverHeight = DpValues.of(width / 0.704f)
        val cornerRadius = ReadIDAnimationDefaults.INSTANCE.getTD3PassportCornerRadius_5rwHm24(width)
        val uiResources = restartComposer.consume(UIResourcesProviderKt.LocalUIResources) as UIResources
        val shape = RoundedShapes.roundedCorners(0.0f, cornerRadius, cornerRadius, 0.0f, 9)
        val rotationDegrees = orientation.rotationDegrees
        // No layer is added at 0 degrees. Any other angle rotates the drawn page through
        // transformLayer.
        val transformedModifier = if (rotationDegrees == 0.0f) {
            pageModifier
        } else {
            LayerModifiers.transformLayer(
                pageModifier, 0.0f, 0.0f, 0.0f, 0.0f, rotationDegrees, 0.0f, 0L, null, false, 0L, 0L, 0, 130815
            )
        }
        val boxModifier = SizeModifiers.size(transformedModifier, width, coverHeight)
        // The cover passes defaults 0, so these two resource colors and the center alignment are
        // used as given instead of the inner page colors.
        val background = uiResources.get_XeAY9LY(UIResources.ReadIDColor.PASSPORT_COLOR, restartComposer, 6)
        val symbolColor = uiResources.get_XeAY9LY(UIResources.ReadIDColor.PASSPORT_SYMBOL_COLOR, restartComposer, 6)
        drawPageBackground(
            shape,
            boxModifier,
            background,
            symbolColor,
            LayoutAlignment.Presets.center(),
            ComposableLambdas.rememberLambda(
                88480379,
                { scope: ContentScope, contentComposer: UiComposer, contentChanged: Int ->
                    drawPassportCoverSymbol(coverHeight, scope, contentComposer, contentChanged)
                },
                restartComposer
            ),
            restartComposer,
            221184,
            0
        )
    }
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            drawPassportCoverPage(pageModifier, width, orientation, changed, defaults, nextComposer)
        }
    }
}

fun PassportPhotoPage_rAjV9yQ(modifier: UiModifier?, width: Float, composer: UiComposer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(1401192348)
    val modifierDefault = defaults and 1
    val dirty: Int
    var pageModifier: UiModifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        pageModifier = modifier
    } else if ((changed and 6) == 0) {
        pageModifier = modifier
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        pageModifier = modifier
        dirty = changed
    }
    if (((if ((changed and 0x30) == 0) dirty or (if (restartComposer.changedFloat(width)) 32 else 16) else dirty) and 0x13) == 18
        && restartComposer.isSkipping()
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            pageModifier = UiModifier.EMPTY
        }
        val photoPageHeight = DpValues.of(0.704f * width)
        val cornerRadius = ReadIDAnimationDefaults.INSTANCE.getTD3PassportCornerRadius_5rwHm24(width)
        // Defaults 28, as on the blank page: inner page colors and top-start alignment come from
        // drawPageBackground.
        drawPageBackground(
            RoundedShapes.roundedCorners(0.0f, 0.0f, cornerRadius, cornerRadius, 3),
            SizeModifiers.size(pageModifier, width, photoPageHeight),
            0L,
            0L,
            null,
            ComposableLambdas.rememberLambda(
                -1953261660,
                { scope: ContentScope, contentComposer: UiComposer, contentChanged: Int ->
                    drawPassportDetails(photoPageHeight, width, scope, contentComposer, contentChanged)
                },
                restartComposer
            ),
            restartComposer,
            196608,
            28
        )
    }
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            drawPassportPhotoPage(pageModifier, width, changed, defaults, nextComposer)
        }
    }
}

// Recomposes the page background with the arguments of the previous composition.
fun restartPageBackground(
    shape: OutlineShape,
    modifier: UiModifier?,
    background: Long,
    content: Long,
    contentAlignment: LayoutAlignment?,
    symbol: Function3<ContentScope, UiComposer, Int, Any?>,
    changed: Int,
    defaults: Int,
    composer: UiComposer,
) {
    // Rebuilds the change flags for a restart. Setting bit 0 forces the call to run rather than
    // skip. In each three-bit parameter group, a "changed" mark (4) becomes "same" (2), because
    // the restart passes the values of the last run; 0 and 6 are kept. Example: changed 20 (first
    // parameter 4, second 16) gives flags 21, lowBits 16, highBits 4 and a result of 19, which is
    // bit 0, first parameter 2 and second parameter 16.
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    drawPageBackground(
        shape, modifier, background, content, contentAlignment, symbol, composer,
        (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        defaults
    )
}

/**
 * Restart entry for the blank page; it rewrites the flags the same way as restartPageBackground.
 */
fun drawBlankPassportPage(modifier: UiModifier?, width: Float, changed: Int, defaults: Int, composer: UiComposer) {
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    PassportBlankPage_rAjV9yQ(
        modifier, width, composer,
        (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        defaults
    )
}

/**
 * Restart entry for the barcode page; it rewrites the flags the same way as restartPageBackground.
 */
fun drawBarcodePassportPage(modifier: UiModifier?, width: Float, changed: Int, defaults: Int, composer: UiComposer) {
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    PassportBarcodePage_rAjV9yQ(
        modifier, width, composer,
        (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        defaults
    )
}

// Draws the cover content: a globe, the passport label and the NFC symbol.
fun drawPassportCoverSymbol(pageHeight: Float, scope: ContentScope, composer: UiComposer, changed: Int) {
    // This skips only when bit 4 is set, bit 0 is clear and the composer is skipping.
    if ((changed and 0x11) == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The vector uses an 84 by 84 viewport. Its drawn size comes from the modifier on the
        // image, not from these values.
        val globeWidth = DpValues.of(84.0f)
        val globeHeight = DpValues.of(84.0f)
        val builder = VectorGraphic.Builder(
            "com.pelmelin.core.animations.uikit.images.Globe",
            globeWidth, globeHeight, 84.0f, 84.0f, 0L, 0, false, 224, null
        )

        val outlineBrush = SolidFill(ColorValue.Palette.black(), null)
        val outlineCap = PathDefaults.strokeCap()
        val outlineJoin = PathDefaults.strokeJoin()
        val outlineFillType = PathDefaults.fillType()
        val outline = PathDataBuilder()
        outline.moveTo(42.0f, 2.0f)
        outline.curveToRelative(22.1f, 0.0f, 40.0f, 17.9f, 40.0f, 40.0f)
        outline.lineToRelative(-0.01f, 1.03f)
        outline.curveTo(81.44f, 64.65f, 63.75f, 82.0f, 42.0f, 82.0f)
        outline.curveTo(19.9f, 82.0f, 2.0f, 64.1f, 2.0f, 42.0f)
        outline.reflectiveCurveTo(19.9f, 2.0f, 42.0f, 2.0f)
        outline.close()
        outline.moveToRelative(0.0f, -1.85f)
        outline.verticalLineToRelative(83.7f)
        outline.moveTo(83.85f, 42.0f)
        outline.horizontalLineTo(0.15f)
        // The outline and the latitudes are stroked 4 wide in viewport units with no fill.
        VectorGraphic.Builder.addPath(
            builder, outline.nodes(), outlineFillType, "", null, 1.0f, outlineBrush, 4.0f,
            outlineCap, outlineJoin, 10.0f
        )

        val latitudesBrush = SolidFill(ColorValue.Palette.black(), null)
        val latitudesCap = PathDefaults.strokeCap()
        val latitudesJoin = PathDefaults.strokeJoin()
        val latitudesFillType = PathDefaults.fillType()
        val latitudes = PathDataBuilder()
        latitudes.moveTo(70.41f, 14.0f)
        latitudes.reflectiveCurveToRelative(-6.15f, 8.56f, -28.55f, 8.56f)
        latitudes.curveTo(19.45f, 22.56f, 12.0f, 14.0f, 12.0f, 14.0f)
        latitudes.moveToRelative(0.0f, 56.0f)
        latitudes.reflectiveCurveToRelative(6.16f, -8.56f, 28.56f, -8.56f)
        latitudes.curveToRelative(22.41f, 0.0f, 29.85f, 8.56f, 29.85f, 8.56f)
        VectorGraphic.Builder.addPath(
            builder, latitudes.nodes(), latitudesFillType, "", null, 1.0f, latitudesBrush, 4.0f,
            latitudesCap, latitudesJoin, 10.0f
        )

        val leftClip = PathDataBuilder()
        leftClip.moveTo(39.97f, 0.25f)
        leftClip.reflectiveCurveTo(19.4f, 3.64f, 19.4f, 42.0f)
        leftClip.curveToRelative(0.0f, 38.37f, 20.56f, 41.7f, 20.56f, 41.7f)
        // The left meridian is drawn inside a group clipped to leftClip. The endGroup below must
        // close it before the right group opens.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, leftClip.nodes())
        val leftBrush = SolidFill(ColorValue.Palette.black(), null)
        val leftCap = PathDefaults.strokeCap()
        val leftJoin = PathDefaults.strokeJoin()
        val leftFillType = PathDefaults.fillType()
        val leftMeridian = PathDataBuilder()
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
        // The meridians are filled shapes with no stroke, unlike the outline and the latitudes.
        VectorGraphic.Builder.addPath(
            builder, leftMeridian.nodes(), leftFillType, "", leftBrush, 1.0f, null, 0.0f,
            leftCap, leftJoin, 4.0f
        )
        builder.endGroup()

        val rightClip = PathDataBuilder()
        rightClip.moveTo(43.92f, 0.25f)
        rightClip.reflectiveCurveTo(63.6f, 3.64f, 63.6f, 42.0f)
        rightClip.reflectiveCurveTo(43.92f, 83.75f, 43.92f, 83.75f)
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, rightClip.nodes())
        val rightBrush = SolidFill(ColorValue.Palette.black(), null)
        val rightCap = PathDefaults.strokeCap()
        val rightJoin = PathDefaults.strokeJoin()
        val rightFillType = PathDefaults.fillType()
        val rightMeridian = PathDataBuilder()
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
        VectorGraphic.Builder.addPath(
            builder, rightMeridian.nodes(), rightFillType, "", rightBrush, 1.0f, null, 0.0f,
            rightCap, rightJoin, 4.0f
        )
        builder.endGroup()
        val globe = builder.build()

        val emptyModifier = UiModifier.EMPTY
        // Vertical spacing scales with the page. For a page height of 142, the globe gets 14.2 top
        // padding and a 56.8 square, column items are 7.1 apart, and the label size is 10.65.
        val verticalSpace = pageHeight * 0.1f
        VectorImages.image(
            globe,
            null,
            SizeModifiers.squareSize(
                PaddingModifiers.padding(emptyModifier, 0.0f, DpValues.of(verticalSpace), 0.0f, 0.0f, 13),
                DpValues.of(0.4f * pageHeight)
            ),
            0L,
            composer,
            48,
            8
        )
        // The column fills the box and keeps verticalSpace free at the bottom.
        val columnModifier = PaddingModifiers.padding(
            SizeModifiers.fillSize(emptyModifier), 0.0f, 0.0f, 0.0f, DpValues.of(verticalSpace), 7
        )
        val horizontalAlignment = LayoutAlignment.Presets.centerHorizontally()
        val columnPolicy = ColumnLayouts.columnPolicy(
            LayoutArrangement.alignedSpacedBy(DpValues.of(0.05f * pageHeight), LayoutAlignment.Presets.centerVertically()),
            horizontalAlignment,
            composer,
            48
        )
        val columnKeyHash = CompositionKeys.currentKeyHash(composer)
        val columnLocals = composer.currentLocalMap()
        val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
        val columnFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(columnUpdater, columnPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(columnUpdater, columnLocals, UiNode.Setters.setLocalMap())
        val columnSetKeyHash = UiNode.Setters.setKeyHash()
        if (columnUpdater.isInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
            columnUpdater.updateRememberedValue(columnKeyHash)
            columnUpdater.applyToNode(columnKeyHash, columnSetKeyHash)
        }
        NodeUpdater.set(columnUpdater, columnMaterialized, UiNode.Setters.setModifier())
        // The label text comes from R.string.readid_passport, so it follows the app's string
        // resources.
        val label = StringResources.string(R.string.readid_passport, composer)
        val labelSize = TextSizes.fromDp(DpValues.of(0.075f * pageHeight))
        val labelWeight = FontWeightValue.Presets.standard()
        ReadIDTextKt.ReadIDBodyText(
            label,
            null,
            true,
            TextStyleSpec(
                0L, labelSize, labelWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null
            ),
            composer,
            384,
            2
        )
        // The NFC symbol is verticalSpace high, and its width follows from the symbol's own aspect
        // ratio.
        VectorImages.image(
            NfcSymbolKt.getNfcSymbol(),
            null,
            ComposeUtilsKt.aspectRatioOf(
                SizeModifiers.height(emptyModifier, DpValues.of(verticalSpace)),
                NfcSymbolKt.getNfcSymbol()
            ),
            0L,
            composer,
            48,
            8
        )
        // Closes the column opened above; the label and the NFC symbol are its children.
        composer.endNode()
    }
}

/**
 * Restart entry for the cover page; it rewrites the flags the same way as restartPageBackground.
 */
fun drawPassportCoverPage(
    modifier: UiModifier?,
    width: Float,
    orientation: PassportOrientation,
    changed: Int,
    defaults: Int,
    composer: UiComposer,
) {
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    PassportCoverPage_uFdPcIQ(
        modifier, width, orientation, composer,
        (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        defaults
    )
}

/**
 * Restart entry for drawPassportLines; it rewrites the flags the same way as
 * restartPageBackground.
 */
fun drawPassportLinesSection(pageHeight: Float, changed: Int, composer: UiComposer) {
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    drawPassportLines(
        pageHeight, composer,
        (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
    )
}

/**
 * Draws one page as a surface with the given shape and colors, and places symbol in a full-size
 * box inside it. Bits of defaults: 2 is the modifier, 4 the background, 8 the content color and
 * 0x10 the alignment. A set bit makes the argument be replaced by the default resolved below.
 */
private fun drawPageBackground(
    shape: OutlineShape,
    modifier: UiModifier?,
    background: Long,
    content: Long,
    contentAlignment: LayoutAlignment?,
    symbol: Function3<ContentScope, UiComposer, Int, Any?>,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-1841396176)
    // Flag groups: shape is in bits 1-2, modifier 4-5, background 7-8, content 10-11, alignment
    // 13-14 and symbol 16-17. A group is only compared here when the caller left it at 0.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(shape)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var pageModifier: UiModifier?
    if (modifierDefault != 0) {
        // A defaulted modifier is marked static, so it never causes a rerun.
        dirty = dirty or 0x30
        pageModifier = modifier
    } else if ((changed and 0x30) == 0) {
        pageModifier = modifier
        dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
    } else {
        pageModifier = modifier
    }
    var pageColor = background
    var contentColor = content
    if ((changed and 0x180) == 0) {
        // A defaulted color always counts as unchanged (128), so an argument that gets replaced
        // never forces a rerun.
        val colorFlag = if ((defaults and 4) == 0 && restartComposer.changedLong(pageColor)) 256 else 128
        dirty = dirty or colorFlag
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && restartComposer.changedLong(contentColor)) 2048 else 1024)
    }
    val alignmentDefault = defaults and 0x10
    var pageAlignment: LayoutAlignment?
    if (alignmentDefault != 0) {
        dirty = dirty or 0x6000
        pageAlignment = contentAlignment
    } else if ((changed and 0x6000) == 0) {
        pageAlignment = contentAlignment
        dirty = dirty or (if (restartComposer.changed(contentAlignment)) 16384 else 8192)
    } else {
        pageAlignment = contentAlignment
    }
    // 0x12493 keeps bit 0 and the low bit of all six groups. 74898 means all six are unchanged and
    // no run is forced; only then, with a skipping composer, is the body left out.
    if (((if ((0x30000 and changed) == 0) dirty or (if (restartComposer.changedInstance(symbol)) 131072 else 65536) else dirty) and 0x12493) == 74898
        && restartComposer.isSkipping()
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        // On a restart (bit 0 set) with valid defaults, the defaults group is skipped. The values
        // the restart lambda passes in are already resolved, so they are used as they are.
        restartComposer.startDefaults()
        if ((changed and 1) != 0 && !restartComposer.isDefaultsInvalid()) {
            restartComposer.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                pageModifier = UiModifier.EMPTY
            }
            if ((defaults and 4) != 0) {
                pageColor = (restartComposer.consume(UIResourcesProviderKt.LocalUIResources) as UIResources)
                    .get_XeAY9LY(UIResources.ReadIDColor.PASSPORT_INNER_PAGE_COLOR, restartComposer, 6)
            }
            if ((defaults and 8) != 0) {
                contentColor = (restartComposer.consume(UIResourcesProviderKt.LocalUIResources) as UIResources)
                    .get_XeAY9LY(UIResources.ReadIDColor.PASSPORT_INNER_PAGE_CONTENT_COLOR, restartComposer, 6)
            }
            if (alignmentDefault != 0) {
                pageAlignment = LayoutAlignment.Presets.topStart()
            }
        }
        restartComposer.endDefaults()
        Surfaces.surface(
            pageModifier,
            shape,
            pageColor,
            contentColor,
            0.0f,
            0.0f,
            ComposableLambdas.rememberLambda(
                -1324131659,
                { surfaceComposer: UiComposer, surfaceChanged: Int ->
                    drawPassportContent(pageAlignment, symbol, surfaceComposer, surfaceChanged)
                },
                restartComposer
            ),
            restartComposer,
            112
        )
    }
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        // The restart passes the resolved modifier, colors and alignment together with the
        // original defaults, which the skipped defaults group depends on.
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            restartPageBackground(
                shape, pageModifier, pageColor, contentColor, pageAlignment, symbol, changed, defaults, nextComposer
            )
        }
    }
}

// Fills the page surface with a box that holds the page content.
fun drawPassportContent(
    contentAlignment: LayoutAlignment?,
    content: Function3<ContentScope, UiComposer, Int, Any?>,
    composer: UiComposer,
    changed: Int,
) {
    // This skips only when bit 1 is set, bit 0 is clear and the composer is skipping.
    if ((changed and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val boxModifier = SizeModifiers.fillSize(UiModifier.EMPTY)
        val boxPolicy = BoxLayouts.boxPolicy(contentAlignment, false)
        val boxKeyHash = CompositionKeys.currentKeyHash(composer)
        val boxLocals = composer.currentLocalMap()
        val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
        val boxFactory = UiNode.Setters.factory()
        // A node can only be created under a NodeApplier; any other applier goes to
        // CompositionKeys.invalidApplier().
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        // Each startReusableNode is closed by one endNode after the children. The node is created
        // on first insertion and reused on later runs.
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(boxFactory)
        } else {
            composer.useNode()
        }
        val boxUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(boxUpdater, boxPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(boxUpdater, boxLocals, UiNode.Setters.setLocalMap())
        val boxSetKeyHash = UiNode.Setters.setKeyHash()
        // The key hash is written only on insertion or when it differs from the remembered value.
        if (boxUpdater.isInserting() || boxUpdater.rememberedValue() != boxKeyHash) {
            boxUpdater.updateRememberedValue(boxKeyHash)
            boxUpdater.applyToNode(boxKeyHash, boxSetKeyHash)
        }
        NodeUpdater.set(boxUpdater, boxMaterialized, UiNode.Setters.setModifier())
        // The content is invoked between startReusableNode and endNode, so what it emits becomes
        // children of this box.
        content.invoke(ContentScopeInstance.INSTANCE, composer, 6)
        composer.endNode()
    }
}

// Draws the photo page: header lines, face image with detail lines and the MRZ.
fun drawPassportDetails(pageHeight: Float, pageWidth: Float, scope: ContentScope, composer: UiComposer, changed: Int) {
    if ((changed and 0x11) == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = UiModifier.EMPTY
        val fullModifier = SizeModifiers.fillSize(emptyModifier)
        // Example for a width of 100 and a page height of 70.4. The padding is 7.04 vertically and
        // 5 horizontally, leaving 90 by 56.32. The header (7.04), body (31.68) and MRZ (10.56)
        // total 49.28, and spaceBetween spreads the remaining 7.04 between them.
        val headerHeight = 0.1f * pageHeight
        val verticalPadding = DpValues.of(headerHeight)
        val horizontalPadding = pageWidth * 0.05f
        val pageModifier = PaddingModifiers.symmetricPadding(fullModifier, DpValues.of(horizontalPadding), verticalPadding)
        val pageArrangement = LayoutArrangement.spaceBetween()
        val pagePolicy = ColumnLayouts.columnPolicy(pageArrangement, LayoutAlignment.Presets.start(), composer, 6)
        val pageKeyHash = CompositionKeys.currentKeyHash(composer)
        val pageLocals = composer.currentLocalMap()
        val pageMaterialized = ModifierMaterializer.materialize(composer, pageModifier)
        val pageFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(pageFactory)
        } else {
            composer.useNode()
        }
        val pageUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(pageUpdater, pagePolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(pageUpdater, pageLocals, UiNode.Setters.setLocalMap())
        val pageSetKeyHash = UiNode.Setters.setKeyHash()
        if (pageUpdater.isInserting() || pageUpdater.rememberedValue() != pageKeyHash) {
            pageUpdater.updateRememberedValue(pageKeyHash)
            pageUpdater.applyToNode(pageKeyHash, pageSetKeyHash)
        }
        NodeUpdater.set(pageUpdater, pageMaterialized, UiNode.Setters.setModifier())

        val headerModifier = SizeModifiers.height(SizeModifiers.fillWidth(emptyModifier), DpValues.of(headerHeight))
        val headerPolicy = RowLayouts.rowPolicy(
            LayoutArrangement.spaceBetween(), LayoutAlignment.Presets.top(), composer, 6
        )
        val headerKeyHash = CompositionKeys.currentKeyHash(composer)
        val headerLocals = composer.currentLocalMap()
        val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
        val headerFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(headerFactory)
        } else {
            composer.useNode()
        }
        val headerUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(headerUpdater, headerPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(headerUpdater, headerLocals, UiNode.Setters.setLocalMap())
        val headerSetKeyHash = UiNode.Setters.setKeyHash()
        if (headerUpdater.isInserting() || headerUpdater.rememberedValue() != headerKeyHash) {
            headerUpdater.updateRememberedValue(headerKeyHash)
            headerUpdater.applyToNode(headerKeyHash, headerSetKeyHash)
        }
        NodeUpdater.set(headerUpdater, headerMaterialized, UiNode.Setters.setModifier())

        // The side column and the face image below share this width (25 for a width of 100), so
        // the header lines sit directly above the face. In the header row, the 25 side column and
        // the 60 title column share the 90 inner width.
        val sideWidth = pageWidth * 0.25f
        val linesModifier = SizeModifiers.width(SizeModifiers.fillHeight(emptyModifier), DpValues.of(sideWidth))
        val linesPolicy = ColumnLayouts.columnPolicy(
            LayoutArrangement.spaceBetween(), LayoutAlignment.Presets.start(), composer, 6
        )
        val linesKeyHash = CompositionKeys.currentKeyHash(composer)
        val linesLocals = composer.currentLocalMap()
        val linesMaterialized = ModifierMaterializer.materialize(composer, linesModifier)
        val linesFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(linesFactory)
        } else {
            composer.useNode()
        }
        val linesUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(linesUpdater, linesPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(linesUpdater, linesLocals, UiNode.Setters.setLocalMap())
        val linesSetKeyHash = UiNode.Setters.setKeyHash()
        if (linesUpdater.isInserting() || linesUpdater.rememberedValue() != linesKeyHash) {
            linesUpdater.updateRememberedValue(linesKeyHash)
            linesUpdater.applyToNode(linesKeyHash, linesSetKeyHash)
        }
        NodeUpdater.set(linesUpdater, linesMaterialized, UiNode.Setters.setModifier())
        // All three header lines have the same thickness, 1.5% of the page height.
        val thinLine = DpValues.of(0.015f * pageHeight)
        StylizedTextLineKt.StylizedTextLine(SizeModifiers.fillWidth(emptyModifier), thinLine, 0L, composer, 6, 4)
        StylizedTextLineKt.StylizedTextLine(SizeModifiers.fillWidth(emptyModifier), thinLine, 0L, composer, 6, 4)
        StylizedTextLineKt.StylizedTextLine(SizeModifiers.fillWidth(emptyModifier), thinLine, 0L, composer, 6, 4)
        // Closes the header's side column.
        composer.endNode()

        val titleModifier = SizeModifiers.fillHeight(
            SizeModifiers.width(emptyModifier, DpValues.of(0.6f * pageWidth))
        )
        val titlePolicy = ColumnLayouts.columnPolicy(
            LayoutArrangement.spaceBetween(), LayoutAlignment.Presets.start(), composer, 6
        )
        val titleKeyHash = CompositionKeys.currentKeyHash(composer)
        val titleLocals = composer.currentLocalMap()
        val titleMaterialized = ModifierMaterializer.materialize(composer, titleModifier)
        val titleFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(titleFactory)
        } else {
            composer.useNode()
        }
        val titleUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(titleUpdater, titlePolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(titleUpdater, titleLocals, UiNode.Setters.setLocalMap())
        val titleSetKeyHash = UiNode.Setters.setKeyHash()
        if (titleUpdater.isInserting() || titleUpdater.rememberedValue() != titleKeyHash) {
            titleUpdater.updateRememberedValue(titleKeyHash)
            titleUpdater.applyToNode(titleKeyHash, titleSetKeyHash)
        }
        NodeUpdater.set(titleUpdater, titleMaterialized, UiNode.Setters.setModifier())
        // The title is a full-width line followed by a half-width line, at 3% and 2% of the page
        // height.
        StylizedTextLineKt.StylizedTextLine(
            SizeModifiers.fillWidth(emptyModifier), DpValues.of(0.03f * pageHeight), 0L, composer, 6, 4
        )
        StylizedTextLineKt.StylizedTextLine(
            SizeModifiers.fillWidthFraction(emptyModifier, 0.5f), DpValues.of(0.02f * pageHeight), 0L, composer, 6, 4
        )
        composer.endNode()
        // Closes the header row; the title column was closed on the line above.
        composer.endNode()

        // In the body row, the 25 wide face image, a gap equal to the horizontal padding, and the
        // 30 wide details column take up 60 of the 90 inner width.
        val bodyModifier = SizeModifiers.height(SizeModifiers.fillWidth(emptyModifier), DpValues.of(0.45f * pageHeight))
        val bodyPolicy = RowLayouts.rowPolicy(
            LayoutArrangement.spacedBy(DpValues.of(horizontalPadding)), LayoutAlignment.Presets.top(), composer, 0
        )
        val bodyKeyHash = CompositionKeys.currentKeyHash(composer)
        val bodyLocals = composer.currentLocalMap()
        val bodyMaterialized = ModifierMaterializer.materialize(composer, bodyModifier)
        val bodyFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(bodyFactory)
        } else {
            composer.useNode()
        }
        val bodyUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(bodyUpdater, bodyPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(bodyUpdater, bodyLocals, UiNode.Setters.setLocalMap())
        val bodySetKeyHash = UiNode.Setters.setKeyHash()
        if (bodyUpdater.isInserting() || bodyUpdater.rememberedValue() != bodyKeyHash) {
            bodyUpdater.updateRememberedValue(bodyKeyHash)
            bodyUpdater.applyToNode(bodyKeyHash, bodySetKeyHash)
        }
        NodeUpdater.set(bodyUpdater, bodyMaterialized, UiNode.Setters.setModifier())
        VectorImages.image(
            DocumentFaceImageKt.getDocumentFaceImage(),
            null,
            SizeModifiers.width(SizeModifiers.fillHeight(emptyModifier), DpValues.of(sideWidth)),
            0L,
            composer,
            48,
            8
        )

        val detailsModifier = SizeModifiers.width(SizeModifiers.fillHeight(emptyModifier), DpValues.of(0.3f * pageWidth))
        // This spacing is also used as the MRZ text size below, so the detail lines and the MRZ
        // characters scale together.
        val lineSpacing = 0.06f * pageHeight
        val detailsPolicy = ColumnLayouts.columnPolicy(
            LayoutArrangement.alignedSpacedBy(DpValues.of(lineSpacing), LayoutAlignment.Presets.bottom()),
            LayoutAlignment.Presets.start(),
            composer,
            0
        )
        val detailsKeyHash = CompositionKeys.currentKeyHash(composer)
        val detailsLocals = composer.currentLocalMap()
        val detailsMaterialized = ModifierMaterializer.materialize(composer, detailsModifier)
        val detailsFactory = UiNode.Setters.factory()
        if (composer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(detailsFactory)
        } else {
            composer.useNode()
        }
        val detailsUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(detailsUpdater, detailsPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(detailsUpdater, detailsLocals, UiNode.Setters.setLocalMap())
        val detailsSetKeyHash = UiNode.Setters.setKeyHash()
        if (detailsUpdater.isInserting() || detailsUpdater.rememberedValue() != detailsKeyHash) {
            detailsUpdater.updateRememberedValue(detailsKeyHash)
            detailsUpdater.applyToNode(detailsKeyHash, detailsSetKeyHash)
        }
        NodeUpdater.set(detailsUpdater, detailsMaterialized, UiNode.Setters.setModifier())
        // Each call passes 0, so drawPassportLines compares pageHeight itself.
        drawPassportLines(pageHeight, composer, 0)
        drawPassportLines(pageHeight, composer, 0)
        drawPassportLines(pageHeight, composer, 0)
        drawPassportLines(pageHeight, composer, 0)
        // Closes the details column.
        composer.endNode()
        // Closes the body row.
        composer.endNode()

        // The MRZ band is 15% of the page height and uses the TD3_PASSPORT layout with the
        // readid_ocr_b font.
        val mrzModifier = SizeModifiers.height(SizeModifiers.fillWidth(emptyModifier), DpValues.of(0.15f * pageHeight))
        val documentLayout = DocumentLayout.TD3_PASSPORT
        val mrzSize = TextSizes.fromDp(DpValues.of(lineSpacing))
        val mrzWeight = FontWeightValue.Presets.standard()
        val mrzFont = FontFamilies.of(FontRefs.fromResource(R.font.readid_ocr_b))
        TravelDocumentMrzTextKt.TravelDocumentMrzText(
            mrzModifier,
            pageHeight,
            null,
            documentLayout,
            TextStyleSpec(
                0L, mrzSize, mrzWeight, null, null, mrzFont, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null
            ),
            composer,
            3072,
            4
        )
        // Closes the page column that holds the header, body and MRZ.
        composer.endNode()
    }
}

// Draws a short and a long line in the content color with reduced alpha.
private fun drawPassportLines(pageHeight: Float, composer: UiComposer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1848065079)
    // There is a single parameter: pageHeight is compared only when the caller left bits 1-2 at 0,
    // and the call skips when it is unchanged, bit 0 is clear and the composer is skipping.
    if (((if ((changed and 6) == 0) (if (restartComposer.changedFloat(pageHeight)) 4 else 2) or changed else changed) and 3) == 2
        && restartComposer.isSkipping()
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        // Thickness is 1.5% and spacing 2% of the page height. For a page height of 70.4 that
        // gives about 1.06 and 1.41.
        val lineWidth = DpValues.of(0.015f * pageHeight)
        val spacing = LayoutArrangement.spacedBy(DpValues.of(0.02f * pageHeight))
        val emptyModifier = UiModifier.EMPTY
        val linesPolicy = ColumnLayouts.columnPolicy(spacing, LayoutAlignment.Presets.start(), restartComposer, 0)
        val linesKeyHash = CompositionKeys.currentKeyHash(restartComposer)
        val linesLocals = restartComposer.currentLocalMap()
        val linesMaterialized = ModifierMaterializer.materialize(restartComposer, emptyModifier)
        val linesFactory = UiNode.Setters.factory()
        if (restartComposer.getApplier() !is NodeApplier) {
            CompositionKeys.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.isInserting()) {
            restartComposer.createNode(linesFactory)
        } else {
            restartComposer.useNode()
        }
        val linesUpdater = NodeUpdater.of(restartComposer)
        NodeUpdater.set(linesUpdater, linesPolicy, UiNode.Setters.setPolicy())
        NodeUpdater.set(linesUpdater, linesLocals, UiNode.Setters.setLocalMap())
        val linesSetKeyHash = UiNode.Setters.setKeyHash()
        if (linesUpdater.isInserting() || linesUpdater.rememberedValue() != linesKeyHash) {
            linesUpdater.updateRememberedValue(linesKeyHash)
            linesUpdater.applyToNode(linesKeyHash, linesSetKeyHash)
        }
        NodeUpdater.set(linesUpdater, linesMaterialized, UiNode.Setters.setModifier())
        StylizedTextLineKt.StylizedTextLine(
            SizeModifiers.fillWidthFraction(emptyModifier, 0.5f),
            lineWidth,
            ColorValue.withAlpha(
                (restartComposer.consume(ContentColors.localContentColor()) as ColorValue).packed(), 0.4f
            ),
            restartComposer,
            6,
            0
        )
        StylizedTextLineKt.StylizedTextLine(
            SizeModifiers.fillWidth(emptyModifier),
            lineWidth,
            ColorValue.withAlpha(
                (restartComposer.consume(ContentColors.localContentColor()) as ColorValue).packed(), 0.8f
            ),
            restartComposer,
            6,
            0
        )
        restartComposer.endNode()
    }
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            drawPassportLinesSection(pageHeight, changed, nextComposer)
        }
    }
}

fun drawBarcodeSymbol(pageHeight: Float, scope: ContentScope, composer: UiComposer, changed: Int) {
    if ((changed and 0x11) == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The barcode is 12% of the page height tall, with 7.5% of the page height free below it;
        // its width follows from its aspect ratio. For a page height of 142.05 that is about 17.05
        // tall with 10.65 below.
        VectorImages.image(
            BarcodeKt.getBarcode(),
            null,
            ComposeUtilsKt.aspectRatioOf(
                SizeModifiers.height(
                    PaddingModifiers.padding(UiModifier.EMPTY, 0.0f, 0.0f, 0.0f, DpValues.of(0.075f * pageHeight), 7),
                    DpValues.of(pageHeight * 0.12f)
                ),
                BarcodeKt.getBarcode()
            ),
            0L,
            composer,
            48,
            8
        )
    }
}

/**
 * Restart entry for the photo page; it rewrites the flags the same way as restartPageBackground.
 */
fun drawPassportPhotoPage(modifier: UiModifier?, width: Float, changed: Int, defaults: Int, composer: UiComposer) {
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    PassportPhotoPage_rAjV9yQ(
        modifier, width, composer,
        (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
        defaults
    )
}
