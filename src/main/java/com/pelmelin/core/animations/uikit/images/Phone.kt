package com.pelmelin.core.animations.uikit.images

import android.content.Context
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.smart_id.R
import unnamed.BigTextStyleInformation
import unnamed.GooglePlayServicesIncorrectManifestValueException
import unnamed.MaterialCalendar2
import unnamed.MessagingStyleInformation
import unnamed.PredicatesObjectPredicate
import unnamed.SoundSource
import unnamed.activity
import unnamed.breakingWhitespace
import unnamed.`by`
import unnamed.createNotificationChannel
import unnamed.gcFragments
import unnamed.getCodabarMinCodeLength
import unnamed.getCodabarMinConsistentLines
import unnamed.getMinimumDetectedDimension
import unnamed.getOnedRecognitionOptions
import unnamed.getScaleX
import unnamed.nowNanos
import unnamed.onWindowLayoutChanged
import unnamed.restoreState
import unnamed.setBackground
import unnamed.setCheckedIconMarginResource
import unnamed.setChipStrokeColorResource
import unnamed.setCornerRadius
import unnamed.setIconGravity
import unnamed.setIconPadding
import unnamed.setIconTint
import unnamed.setInsetBottom
import unnamed.setLayoutDirection
import unnamed.setPages
import unnamed.setShowDividerHorizontal
import unnamed.showErrorDialogFragment
import unnamed.toCircleFast

/**
 * Draws a portrait phone outline with a punch hole and places [content] inside the clipped screen area.
 * When [cornerRadius] is unspecified it falls back to 7.5% of [height].
 */
private fun PortraitPhone(
    modifier: getCodabarMinCodeLength?,
    width: Float,
    height: Float,
    cornerRadius: Float,
    content: (restoreState, MessagingStyleInformation, Int) -> Unit,
    parentComposer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.e(-1275516978)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Each parameter owns a slot in the flags: modifier 0x6, width 0x30, height 0x180,
    // cornerRadius 0xc00, content 0x6000. Within a slot, 4-style bits mean changed and 2-style
    // bits mean unchanged. A defaulted parameter gets its whole slot set, so it counts as
    // unchanged.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.e(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(width)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(height)) 256 else 128)
    }
    var currentCornerRadius = cornerRadius
    val cornerRadiusDefault = defaults and 8
    if (cornerRadiusDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.e(cornerRadius)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.d(content)) 16384 else 8192)
    }
    // 0x2493 covers bit 0 plus the "unchanged" bit of every slot. Equality with 9362 (0x2492)
    // means every slot is unchanged and bit 0 is clear. The body is skipped only then, and only if
    // s() allows it.
    if ((dirty and 0x2493) == 9362 && composer.s()) {
        composer.v()
    } else {
        // Defaults are applied only when the body runs. A skipped pass keeps the values from the
        // last run.
        if (modifierDefault != 0) {
            currentModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        if (cornerRadiusDefault != 0) {
            currentCornerRadius = PredicatesObjectPredicate.write.e()
        }
        val density = composer.a(`by`.a())

        val densityChangedForWidth = composer.e(density)
        val widthDirty = dirty and 0x70
        var rememberedWidthPx = composer.x()
        // Pixel width depends on both density and width. Either changing, or a slot still holding
        // the INotificationSideChannel.b() value on the first pass, recomputes and stores it.
        if (densityChangedForWidth or (widthDirty == 32) ||
            rememberedWidthPx == MessagingStyleInformation.INotificationSideChannel.b()
        ) {
            rememberedWidthPx = density.d(width)
            composer.b(rememberedWidthPx)
        }
        val widthPx = (rememberedWidthPx as Number).toFloat()

        val densityChangedForHeight = composer.e(density)
        val heightDirty = dirty and 0x380
        var rememberedHeightPx = composer.x()
        if (densityChangedForHeight or (heightDirty == 256) ||
            rememberedHeightPx == MessagingStyleInformation.INotificationSideChannel.b()
        ) {
            rememberedHeightPx = density.d(height)
            composer.b(rememberedHeightPx)
        }
        val heightPx = (rememberedHeightPx as Number).toFloat()

        // The height flag is included because the fallback radius is derived from height.
        val cornerRadiusDirty = (dirty and 0x1c00) == 2048
        val heightDirtyForCorner = heightDirty == 256
        var rememberedCornerRadius = composer.x()
        if (cornerRadiusDirty or heightDirtyForCorner ||
            rememberedCornerRadius == MessagingStyleInformation.INotificationSideChannel.b()
        ) {
            rememberedCornerRadius = PredicatesObjectPredicate.a(
                if (!currentCornerRadius.isNaN()) {
                    currentCornerRadius
                } else {
                    PredicatesObjectPredicate.c(0.075f * height)
                },
            )
            composer.b(rememberedCornerRadius)
        }
        val resolvedCornerRadius = (rememberedCornerRadius as PredicatesObjectPredicate).c()

        val densityChangedForCorner = composer.e(density)
        val cornerRadiusChanged = composer.e(resolvedCornerRadius)
        var rememberedCornerRadiusPx = composer.x()
        if (densityChangedForCorner or cornerRadiusChanged ||
            rememberedCornerRadiusPx == MessagingStyleInformation.INotificationSideChannel.b()
        ) {
            rememberedCornerRadiusPx = density.d(resolvedCornerRadius)
            composer.b(rememberedCornerRadiusPx)
        }
        val cornerRadiusPx = (rememberedCornerRadiusPx as Number).toFloat()

        // Bezel is 4% of the phone width
        val widthDirtyForBezel = widthDirty == 32
        var rememberedBezelWidth = composer.x()
        // Bezel width depends on width alone, so only the width flag triggers a recompute.
        if (widthDirtyForBezel || rememberedBezelWidth == MessagingStyleInformation.INotificationSideChannel.b()) {
            rememberedBezelWidth = PredicatesObjectPredicate.a(PredicatesObjectPredicate.c(0.04f * width))
            composer.b(rememberedBezelWidth)
        }
        val bezelWidth = (rememberedBezelWidth as PredicatesObjectPredicate).c()

        val densityChangedForBezel = composer.e(density)
        val bezelWidthChanged = composer.e(bezelWidth)
        var rememberedBezelWidthPx = composer.x()
        if (densityChangedForBezel or bezelWidthChanged ||
            rememberedBezelWidthPx == MessagingStyleInformation.INotificationSideChannel.b()
        ) {
            rememberedBezelWidthPx = density.d(bezelWidth)
            composer.b(rememberedBezelWidthPx)
        }
        val bezelWidthPx = (rememberedBezelWidthPx as Number).toFloat()

        val bezelContext = composer.a(AndroidCompositionLocals_androidKt.d() as nowNanos<*>) as Context
        val bezelColor = breakingWhitespace.INSTANCE.e(bezelContext, R.color.readid_phone_bezel_color)
        val punchHoleContext = composer.a(AndroidCompositionLocals_androidKt.d() as nowNanos<*>) as Context
        val punchHoleColor = breakingWhitespace.INSTANCE.e(punchHoleContext, R.color.readid_phone_punch_hole_color)

        val sizedModifier = onWindowLayoutChanged.c(currentModifier, width, height)
        val outerMeasurePolicy = gcFragments.b(getMinimumDetectedDimension.INotificationSideChannel.l(), false)
        val outerKeyHash = BigTextStyleInformation.d(composer)
        val outerLocalMap = composer.t()
        val outerModifier = getCodabarMinConsistentLines.b(composer, sizedModifier)
        val outerFactory = activity.RemoteActionCompatParcelizer.a()
        if (composer.o() !is SoundSource) {
            BigTextStyleInformation.c()
        }
        composer.y()
        if (composer.q()) {
            composer.b(outerFactory)
        } else {
            composer.A()
        }
        val outerUpdater = showErrorDialogFragment.c(composer)
        showErrorDialogFragment.e(outerUpdater, outerMeasurePolicy, activity.RemoteActionCompatParcelizer.b())
        showErrorDialogFragment.e(outerUpdater, outerLocalMap, activity.RemoteActionCompatParcelizer.c())
        val outerSetKeyHash = activity.RemoteActionCompatParcelizer.e()
        // The key hash is written only on a fresh node or when it differs from the stored one.
        if (outerUpdater.q() || outerUpdater.x() != outerKeyHash) {
            outerUpdater.b(outerKeyHash as Any)
            outerUpdater.d(outerKeyHash, outerSetKeyHash)
        }
        showErrorDialogFragment.e(outerUpdater, outerModifier, activity.RemoteActionCompatParcelizer.d())

        val boxScope = setLayoutDirection.INSTANCE
        // A stroke is centred on its rectangle's edge. Insetting the rectangle by half the stroke
        // keeps the whole stroke inside the phone bounds. With width 100 and bezel 4, the
        // rectangle starts at (2, 2) and is 96 wide, so the stroke covers 0 to 100.
        val halfBezelWidthPx = bezelWidthPx / 2.0f

        // Canvas center and size, updated on every draw
        var rememberedCenter = composer.x()
        if (rememberedCenter == MessagingStyleInformation.INotificationSideChannel.b()) {
            rememberedCenter = GooglePlayServicesIncorrectManifestValueException.d(
                setIconGravity.a(setIconGravity.read.c()),
            )
            composer.b(rememberedCenter)
        }
        @Suppress("UNCHECKED_CAST")
        val centerState = rememberedCenter as toCircleFast<Any?>
        var rememberedSize = composer.x()
        if (rememberedSize == MessagingStyleInformation.INotificationSideChannel.b()) {
            rememberedSize = GooglePlayServicesIncorrectManifestValueException.d(
                setIconTint.c(setInsetBottom.c(0.0f, 0.0f)),
            )
            composer.b(rememberedSize)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeState = rememberedSize as toCircleFast<Any?>

        // The orientation is fixed here, so only the portrait branch runs.
        val orientation = PhoneOrientation.PORTRAIT
        val center = (centerState.c() as setIconGravity).c()
        val canvasSize = (sizeState.c() as setIconTint).e()
        val punchHolePath: setChipStrokeColorResource = when (orientation) {
            PhoneOrientation.PORTRAIT -> {
                composer.a(-1570188781)
                val centerChanged = composer.d(center)
                val sizeChanged = composer.d(canvasSize)
                var rememberedPath = composer.x()
                if (centerChanged or sizeChanged ||
                    rememberedPath == MessagingStyleInformation.INotificationSideChannel.b()
                ) {
                    val path = setCheckedIconMarginResource.e()
                    rememberedPath = path
                    // Centred horizontally, 50px below the top edge
                    val centerX = setIconGravity.f(center)
                    // The radius is a fiftieth of the size component taken by setIconTint.a. For
                    // example, 1000 gives 20, so the hole spans y 30 to 70.
                    val radius = setIconTint.a(canvasSize) / 50.0f
                    setChipStrokeColorResource.a(
                        path,
                        setCornerRadius(centerX - radius, 50.0f - radius, centerX + radius, radius + 50.0f),
                    )
                    composer.b(rememberedPath)
                }
                val path = rememberedPath as setChipStrokeColorResource
                composer.g()
                path
            }
            PhoneOrientation.LANDSCAPE -> {
                composer.a(-1570185580)
                val centerChanged = composer.d(center)
                val sizeChanged = composer.d(canvasSize)
                var rememberedPath = composer.x()
                if (centerChanged or sizeChanged ||
                    rememberedPath == MessagingStyleInformation.INotificationSideChannel.b()
                ) {
                    val path = setCheckedIconMarginResource.e()
                    rememberedPath = path
                    // Centred vertically, 50px right of the left edge
                    val centerY = setIconGravity.j(center)
                    // Landscape takes its radius from setIconTint.d of the size and moves the hole
                    // to x 50.
                    val radius = setIconTint.d(canvasSize) / 50.0f
                    setChipStrokeColorResource.a(
                        path,
                        setCornerRadius(50.0f - radius, centerY - radius, 50.0f + radius, centerY + radius),
                    )
                    composer.b(rememberedPath)
                }
                val path = rememberedPath as setChipStrokeColorResource
                composer.g()
                path
            }
            else -> {
                composer.a(-1570190352)
                composer.g()
                throw setPages()
            }
        }

        // Bezel outline and punch hole
        val canvasModifier = onWindowLayoutChanged.e(getCodabarMinCodeLength.IconCompatParcelizer_3)
        val bezelColorChanged = composer.d(bezelColor)
        val halfBezelChanged = composer.e(halfBezelWidthPx)
        val widthPxChanged = composer.e(widthPx)
        val bezelWidthPxChanged = composer.e(bezelWidthPx)
        val heightPxChanged = composer.e(heightPx)
        val cornerRadiusPxChanged = composer.e(cornerRadiusPx)
        val pathChanged = composer.d(punchHolePath)
        val punchHoleColorChanged = composer.d(punchHoleColor)
        var onDraw = composer.x()
        // The lambda captures the colours, sizes and path by value. Any one changing must rebuild
        // it, or drawing would use stale values.
        if (bezelColorChanged or halfBezelChanged or widthPxChanged or bezelWidthPxChanged or heightPxChanged or
            cornerRadiusPxChanged or pathChanged or punchHoleColorChanged ||
            onDraw == MessagingStyleInformation.INotificationSideChannel.b()
        ) {
            // Writing center and size on every draw is what feeds the remembered punch-hole path
            // above.
            val drawPhone: (setShowDividerHorizontal) -> Unit = { drawScope ->
                centerState.e(setIconGravity.a(drawScope.f()))
                sizeState.e(setIconTint.c(drawScope.h()))
                setShowDividerHorizontal.c(
                    drawScope,
                    bezelColor,
                    setIconPadding.d(halfBezelWidthPx, halfBezelWidthPx),
                    setInsetBottom.c(widthPx - bezelWidthPx, heightPx - bezelWidthPx),
                    setBackground.b(cornerRadiusPx),
                    MaterialCalendar2(bezelWidthPx),
                )
                setShowDividerHorizontal.c(drawScope, punchHolePath, punchHoleColor)
            }
            onDraw = drawPhone
            composer.b(onDraw)
        }
        @Suppress("UNCHECKED_CAST")
        getScaleX.a(canvasModifier, onDraw as (setShowDividerHorizontal) -> Unit, composer, 6)

        // Screen area, clipped with rounded corners
        val clippedModifier = getOnedRecognitionOptions.b(
            onWindowLayoutChanged.e(getCodabarMinCodeLength.IconCompatParcelizer_3)
                .e(ZIndexElement() as getCodabarMinCodeLength),
            createNotificationChannel.c(cornerRadiusPx * 1.5f),
        )
        val innerMeasurePolicy = gcFragments.b(getMinimumDetectedDimension.INotificationSideChannel.l(), false)
        val innerKeyHash = BigTextStyleInformation.d(composer)
        val innerLocalMap = composer.t()
        val innerModifier = getCodabarMinConsistentLines.b(composer, clippedModifier)
        val innerFactory = activity.RemoteActionCompatParcelizer.a()
        if (composer.o() !is SoundSource) {
            BigTextStyleInformation.c()
        }
        composer.y()
        if (composer.q()) {
            composer.b(innerFactory)
        } else {
            composer.A()
        }
        val innerUpdater = showErrorDialogFragment.c(composer)
        showErrorDialogFragment.e(innerUpdater, innerMeasurePolicy, activity.RemoteActionCompatParcelizer.b())
        showErrorDialogFragment.e(innerUpdater, innerLocalMap, activity.RemoteActionCompatParcelizer.c())
        val innerSetKeyHash = activity.RemoteActionCompatParcelizer.e()
        if (innerUpdater.q() || innerUpdater.x() != innerKeyHash) {
            innerUpdater.b(innerKeyHash as Any)
            innerUpdater.d(innerKeyHash, innerSetKeyHash)
        }
        showErrorDialogFragment.e(innerUpdater, innerModifier, activity.RemoteActionCompatParcelizer.d())
        // The content's flags are moved from the 0x6000 slot into the 0x70 slot, and the first
        // slot is set to 6. For example, a changed content (16384) becomes 2048 after shr 3 and 32
        // after shr 6.
        content.invoke(boxScope, composer, ((((dirty shr 3) and 0x1c00) shr 6) and 0x70) or 6)
        // The inner layout is closed first, then the outer one: the reverse of the order they were
        // opened.
        composer.e()
        composer.e()
    }
    val scope = composer.h()
    if (scope != null) {
        scope.a { nextComposer: MessagingStyleInformation, _: Int ->
            val flags = changed or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // The same arguments are passed again. Each slot marked changed is turned into
            // unchanged, while a fully set slot (6) stays 6.
            PortraitPhone(
                currentModifier,
                width,
                height,
                currentCornerRadius,
                content,
                nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                defaults,
            )
        }
    }
}
