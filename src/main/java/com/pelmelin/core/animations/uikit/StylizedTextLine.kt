package com.pelmelin.core.animations.uikit

import unnamed.MessagingStyleInformation
import unnamed.PredicatesObjectPredicate
import unnamed.createNotificationChannel
import unnamed.getCodabarMinCodeLength
import unnamed.getOnedRecognitionOptions
import unnamed.hasNotificationPolicyAccess
import unnamed.onDetachedFromEngine
import unnamed.setErrorShown

/**
 * Thin line drawn behind stylized text; set bits in [default] replace the matching arguments by their defaults
 */
fun StylizedTextLine(
    modifier: getCodabarMinCodeLength?,
    verticalPadding: Float,
    color: Long,
    composer: MessagingStyleInformation,
    changed: Int,
    default: Int,
) {
    val restartComposer = composer.e(-1309096984)
    val modifierDefaulted = default and 1
    var currentModifier = modifier
    // A defaulted modifier is marked 6; its low bits 2 still pass the 0x93 skip test.
    var dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (restartComposer.e(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val verticalPaddingDefaulted = default and 2
    var currentVerticalPadding = verticalPadding
    if (verticalPaddingDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.e(verticalPadding)) 32 else 16
    }
    var currentColor = color
    if ((changed and 0x180) == 0) {
        // A defaulted color is marked 128 and never compared.
        dirty = dirty or if ((default and 4) == 0 && restartComposer.d(color)) 256 else 128
    }
    if ((dirty and 0x93) == 146 && restartComposer.s()) {
        restartComposer.v()
    } else {
        restartComposer.u()
        if ((changed and 1) != 0 && !restartComposer.p()) {
            restartComposer.v()
            if ((default and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            if (modifierDefaulted != 0) {
                currentModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
            }
            if (verticalPaddingDefaulted != 0) {
                // Vertical padding defaults to c(1.0f).
                currentVerticalPadding = PredicatesObjectPredicate.c(1.0f)
            }
            if ((default and 4) != 0) {
                // The default color is the i() value read here, passed to setErrorShown.c with
                // 0.2f.
                currentColor = setErrorShown.c(restartComposer.a(hasNotificationPolicyAccess.e()).i(), 0.2f)
                dirty = dirty and 0x380.inv()
            }
        }
        restartComposer.c()
        // 0x3f0 forwards the padding and color slots in place; the modifier bits are dropped
        // because the first argument is built here, not passed through.
        onDetachedFromEngine.d(
            getOnedRecognitionOptions.b(currentModifier, createNotificationChannel.d()),
            currentVerticalPadding,
            currentColor,
            restartComposer,
            dirty and 0x3f0,
            0,
        )
    }
    // The restart call reuses the resolved defaults and marks changed slots as unchanged, as in
    // ReadIDBodyText.
    restartComposer.h()?.a { nextComposer: MessagingStyleInformation, _: Int ->
        val flags = changed or 1
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        StylizedTextLine(
            currentModifier, currentVerticalPadding, currentColor, nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
            default,
        )
    }
}
