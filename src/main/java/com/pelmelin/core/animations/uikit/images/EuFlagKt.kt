package com.pelmelin.core.animations.uikit.images

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.pelmelin.core.animations.uikit.utils.pointOnCircle
import com.smart_id.R
import unnamed.BigTextStyleInformation
import unnamed.ColorResources
import unnamed.FlutterLocalNotificationsPlugin1
import unnamed.MessagingStyleInformation
import unnamed.NotificationChannelAction
import unnamed.PredicatesAndPredicate
import unnamed.PredicatesObjectPredicate
import unnamed.SoundSource
import unnamed.activity
import unnamed.by
import unnamed.gcFragments
import unnamed.getCodabarMinCodeLength
import unnamed.getCodabarMinConsistentLines
import unnamed.getInputTensorIndex
import unnamed.getMinimumDetectedDimension
import unnamed.onWindowLayoutChanged
import unnamed.setChipEndPadding
import unnamed.setChipEndPaddingResource
import unnamed.setCloseIconStartPadding
import unnamed.setErrorShown
import unnamed.setNeedsEmptyIcon
import unnamed.setOnTouchListener
import unnamed.setToolbarTouchscreenBlocksFocus
import unnamed.showErrorDialogFragment

internal fun euFlag(width: Float, composer: MessagingStyleInformation, changed: Int) {
    val restartComposer = composer.e(-1161899198)
    var dirty = changed
    // Bits 1 and 2 of changed are zero when nothing is known about width; then 4 or 2 is chosen
    // from e(width) and ORed in.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.e(width)) 4 else 2) or changed
    }
    // With changed 0, a width giving 2 leaves dirty and 3 at 2, so v() replaces drawing only when
    // s() is also true; a width giving 4 leaves it at 0 and the flag always draws.
    if ((dirty and 3) == 2 && restartComposer.s()) {
        restartComposer.v()
    } else {
        // The flag is two thirds as high as it is wide
        val height = PredicatesObjectPredicate.c(0.6666667f * width)
        // starRing gets width and height both as density-converted values and, for height,
        // unconverted too; the ring radius is a third of the converted height, so 300 gives radius
        // 100 and a ring 200 across.
        val density: PredicatesAndPredicate = restartComposer.a(by.a())
        val widthPx = density.d(width)
        val heightPx = density.d(height)
        val modifier = onWindowLayoutChanged.c(getCodabarMinCodeLength.IconCompatParcelizer, width, height)
        val backgroundContext: Context = restartComposer.a(AndroidCompositionLocals_androidKt.getLocalContext())
        val backgroundColor =
            ColorResources.INSTANCE.getColor(backgroundContext, R.color.readid_eu_flag_background_color)
        val starContext: Context = restartComposer.a(AndroidCompositionLocals_androidKt.getLocalContext())
        NotificationChannelAction.e(
            modifier,
            null,
            backgroundColor,
            ColorResources.INSTANCE.getColor(starContext, R.color.readid_eu_flag_star_color),
            0.0f,
            0.0f,
            getInputTensorIndex.b(
                1061104861,
                { contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    starRing(0.33333334f * heightPx, widthPx, heightPx, height, contentComposer, contentChanged)
                },
                restartComposer
            ) as Function2<MessagingStyleInformation, Int, Unit>,
            restartComposer,
            114
        )
    }
    // The flags passed on always have bit 0 set, so the restarted call can never get 2 from dirty
    // and 3 and always takes the drawing branch.
    val scope = restartComposer.h()
    if (scope != null) {
        scope.a { scopeComposer: MessagingStyleInformation, _: Int ->
            // Recompute the changed flags for the restarted call
            val flags = changed or 1
            // In each group of three bits from bit 0 the lowest bit is kept, and of the other two
            // the lower becomes their OR and the upper their AND, so a 4 in a group becomes 2.
            // Example: changed 4 gives flags 5, lowBits 0, highBits 4, result 3; changed 2 also
            // gives 3.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            euFlag(
                width,
                scopeComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}

internal fun starRing(
    radius: Float,
    flagWidth: Float,
    flagHeight: Float,
    flagHeightDp: Float,
    composer: MessagingStyleInformation,
    changed: Int
) {
    if ((changed and 3) == 2 && composer.s()) {
        composer.v()
    } else {
        val modifier = onWindowLayoutChanged.e(getCodabarMinCodeLength.IconCompatParcelizer)
        val measurePolicy = gcFragments.b(getMinimumDetectedDimension.INotificationSideChannel.l(), false)
        val compositeKeyHash = BigTextStyleInformation.d(composer)
        val localMap = composer.t()
        val materializedModifier = getCodabarMinConsistentLines.b(composer, modifier)
        val factory = activity.RemoteActionCompatParcelizer.a()
        if (composer.o() !is SoundSource) {
            BigTextStyleInformation.c()
        }
        composer.y()
        if (composer.q()) {
            composer.b(factory)
        } else {
            composer.A()
        }
        val updater = showErrorDialogFragment.c(composer)
        showErrorDialogFragment.e(updater, measurePolicy, activity.RemoteActionCompatParcelizer.b())
        showErrorDialogFragment.e(updater, localMap, activity.RemoteActionCompatParcelizer.c())
        val setCompositeKeyHash = activity.RemoteActionCompatParcelizer.e()
        if (updater.q() || updater.x() != compositeKeyHash) {
            updater.b(compositeKeyHash)
            updater.d(compositeKeyHash, setCompositeKeyHash)
        }
        showErrorDialogFragment.e(updater, materializedModifier, activity.RemoteActionCompatParcelizer.d())
        composer.a(-1906650288)
        // Twelve stars, 30 degrees apart
        var angle = 0.0f
        for (index in 0 until 12) {
            val (x, y) = pointOnCircle(radius, angle)
            // The 960 by 960 pair is 40 times the 24 by 24 pair; the star's path numbers, up to
            // 840, are in the larger scale.
            val starBuilder = setOnTouchListener.RemoteActionCompatParcelizer(
                "com.pelmelin.core.animations.uikit.images.Star",
                PredicatesObjectPredicate.c(24.0f),
                PredicatesObjectPredicate.c(24.0f),
                960.0f,
                960.0f
            )
            val starFill = setCloseIconStartPadding(setErrorShown.IconCompatParcelizer.a())
            val starCap = setToolbarTouchscreenBlocksFocus.a()
            val starJoin = setToolbarTouchscreenBlocksFocus.c()
            val starFillType = setToolbarTouchscreenBlocksFocus.d()
            val starPath = setNeedsEmptyIcon()
            starPath.b(233.0f, 840.0f)
            starPath.a(65.0f, -281.0f)
            starPath.c(80.0f, 370.0f)
            starPath.a(288.0f, -25.0f)
            starPath.c(480.0f, 80.0f)
            starPath.a(112.0f, 265.0f)
            starPath.a(288.0f, 25.0f)
            starPath.a(-218.0f, 189.0f)
            starPath.a(65.0f, 281.0f)
            starPath.a(-247.0f, -149.0f)
            starPath.a(-247.0f, 149.0f)
            starPath.e()
            setOnTouchListener.RemoteActionCompatParcelizer.b(
                starBuilder, starPath.b(), starFillType, "", starFill, 1.0f, null, 0.0f, starCap, starJoin, 4.0f
            )
            // All twelve stars come from identical path data; only the offset block differs
            // between them.
            val star = starBuilder.a()
            val modifierCompanion = getCodabarMinCodeLength.IconCompatParcelizer
            val changedX = composer.e(x)
            val changedWidth = composer.e(flagWidth)
            val changedY = composer.e(y)
            val changedHeight = composer.e(flagHeight)
            var offsetBlock: Any? = composer.x()
            // or, unlike ||, evaluates every operand, so all four e() calls run on every pass
            // whatever the earlier ones return; switching to || would skip the later calls once
            // one is true.
            if (changedX or changedWidth or changedY or changedHeight ||
                offsetBlock == MessagingStyleInformation.INotificationSideChannel.b()
            ) {
                offsetBlock = { layer: setChipEndPadding -> applyStarOffset(x, flagWidth, y, flagHeight, layer) }
                composer.b(offsetBlock)
            }
            FlutterLocalNotificationsPlugin1.e(
                star,
                null,
                onWindowLayoutChanged.c(
                    setChipEndPaddingResource.b(modifierCompanion, offsetBlock as Function1<setChipEndPadding, Unit>),
                    PredicatesObjectPredicate.c(PredicatesObjectPredicate.c(flagHeightDp) / 9.0f)
                ),
                0L,
                composer,
                48,
                8
            )
            angle += 30.0f
        }
        composer.g()
        composer.e()
    }
}

/**
 * The values passed on are x plus a quarter of flagWidth and y plus an eighth of flagHeight: with
 * flagWidth 300 and flagHeight 200, a point at 10, -20 gives 85 and 5.
 */
internal fun applyStarOffset(x: Float, flagWidth: Float, y: Float, flagHeight: Float, layer: setChipEndPadding) {
    layer.n(flagWidth / 4.0f + x)
    layer.m(flagHeight / 8.0f + y)
}
