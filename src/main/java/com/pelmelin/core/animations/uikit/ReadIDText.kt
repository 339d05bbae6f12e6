package com.pelmelin.core.animations.uikit

import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R
import unnamed.CharMatcher1
import unnamed.CharMatcherAnyOf
import unnamed.CharMatcherBitSetMatcher
import unnamed.FunctionsForMapWithDefault
import unnamed.Java8Compatibility
import unnamed.MessagingStyleInformation
import unnamed.castList
import unnamed.constant
import unnamed.getCodabarMinCodeLength
import unnamed.invisible
import unnamed.pattern
import unnamed.precomputedInternal
import unnamed.sneakyThrow
import unnamed.trimLeadingFrom

/**
 * Body text for ReadID screens; set bits in [default] replace the matching arguments by their defaults
 */
fun ReadIDBodyText(
    readIDText: CharSequence,
    maxLines: getCodabarMinCodeLength?,
    changeFontIfUrl: Boolean,
    readIDTextStyle: pattern?,
    composer: MessagingStyleInformation,
    changed: Int,
    default: Int,
) {
    val restartComposer = composer.e(-1581031156)
    // Each argument owns a 3-bit slot in dirty: 2 when d reports no change, 4 when it does; bits
    // already set by the caller are kept.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.d(readIDText)) 4 else 2) or changed
    } else {
        changed
    }
    val maxLinesDefaulted = default and 2
    var currentMaxLines = maxLines
    if (maxLinesDefaulted != 0) {
        // A defaulted maxLines is marked 0x30, which passes the skip test below like an unchanged
        // value.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.e(maxLines)) 32 else 16
    }
    val changeFontIfUrlDefaulted = default and 4
    var currentChangeFontIfUrl = changeFontIfUrl
    if (changeFontIfUrlDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.b(changeFontIfUrl)) 256 else 128
    }
    var currentStyle = readIDTextStyle
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if ((default and 8) == 0 && restartComposer.e(readIDTextStyle)) 2048 else 1024
    }
    // 0x493 masks bit 0 plus the low bit of each slot; the body runs unless those read 2, 16, 128
    // and 1024 with bit 0 clear and s() returns true.
    if ((dirty and 0x493) == 1170 && restartComposer.s()) {
        restartComposer.v()
    } else {
        restartComposer.u()
        if ((changed and 1) != 0 && !restartComposer.p()) {
            restartComposer.v()
            // The style slot is cleared because the style in use is not the caller's argument.
            if ((default and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if (maxLinesDefaulted != 0) {
                currentMaxLines = getCodabarMinCodeLength.IconCompatParcelizer_3
            }
            if (changeFontIfUrlDefaulted != 0) {
                currentChangeFontIfUrl = false
            }
            if ((default and 8) != 0) {
                // Default 7 takes color, size and weight from resources, so the 0L and null
                // arguments are ignored.
                currentStyle = ReadIDTextDefaults.textStyle_TZ6cLEw(0L, 0L, null, restartComposer, 0, 7)
                dirty = dirty and 0x1c00.inv()
            }
        }
        restartComposer.c()
        // Any other CharSequence is rebuilt from its plain toString().
        val text = readIDText as? CharMatcherBitSetMatcher
            ?: CharMatcherBitSetMatcher(readIDText.toString(), null, null, 6, null)
        // Only the maxLines bits (0x70) and the style slot shifted by 12 are forwarded; for
        // example 0x800 shl 12 = 0x800000.
        castList.c(
            if (currentChangeFontIfUrl) CharMatcherAnyOf.d(text) else text, currentMaxLines, 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, currentStyle, restartComposer, dirty and 0x70,
            (dirty shl 12) and 0x1c00000, 131068,
        )
    }
    // The restart call sets bit 0 and turns each slot's "changed" 4 into "same" 2; for example
    // changed = 4 gives 3.
    restartComposer.h()?.a { nextComposer: MessagingStyleInformation, _: Int ->
        val flags = changed or 1
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        ReadIDBodyText(
            readIDText, currentMaxLines, currentChangeFontIfUrl, currentStyle, nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
            default,
        )
    }
}

/**
 * Primary text style for ReadID screen
 *
 * @param readIDText text for heading text
 */
fun ReadIDTitleText(
    readIDText: CharSequence,
    maxLines: getCodabarMinCodeLength?,
    textStyle: pattern?,
    composer: MessagingStyleInformation,
    changed: Int,
    default: Int,
) {
    val restartComposer = composer.e(550268752)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.d(readIDText)) 4 else 2) or changed
    } else {
        changed
    }
    val maxLinesDefaulted = default and 2
    var currentMaxLines = maxLines
    if (maxLinesDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.e(maxLines)) 32 else 16
    }
    var currentTextStyle = textStyle
    if ((changed and 0x180) == 0) {
        dirty = dirty or if ((default and 4) == 0 && restartComposer.e(textStyle)) 256 else 128
    }
    // Same skip test as ReadIDBodyText with three slots: 0x93 masks bit 0 plus 2, 16 and 128.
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
            if (maxLinesDefaulted != 0) {
                currentMaxLines = getCodabarMinCodeLength.IconCompatParcelizer_3
            }
            // The title style uses the title size, TITLE_COLOR and the readid_title_font family
            // instead of ReadIDTextDefaults.
            if ((default and 4) != 0) {
                val fontSize = sneakyThrow.d(invisible.c(R.dimen.readid_text_size_title, restartComposer))
                val color = restartComposer.a(LocalUIResources)
                    .get_XeAY9LY(UIResources.ReadIDColor.TITLE_COLOR, restartComposer, 6)
                val fontWeight = Java8Compatibility.read.e()
                val fontFamily = constant.e(FunctionsForMapWithDefault.c(R.font.readid_title_font))
                currentTextStyle = pattern(
                    color, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null,
                )
                dirty = dirty and 0x380.inv()
            }
        }
        restartComposer.c()
        val text = readIDText as? CharMatcherBitSetMatcher
            ?: CharMatcherBitSetMatcher(readIDText.toString(), null, null, 6, null)
        // The semantics block is remembered across recompositions
        var semantics = restartComposer.x()
        // The lambda is created and stored only when x() returns this marker, so later passes
        // reuse the stored one.
        if (semantics === MessagingStyleInformation.INotificationSideChannel.b()) {
            semantics = { properties: trimLeadingFrom ->
                CharMatcher1.e(properties)
            }
            restartComposer.b(semantics)
        }
        // Default 4 makes the body text use false for changeFontIfUrl; the text slot is left zero
        // so ReadIDBodyText checks the text itself, and the style slot 0x380 moves to 0x1c00.
        @Suppress("UNCHECKED_CAST")
        ReadIDBodyText(
            text,
            precomputedInternal.a(currentMaxLines, semantics as (trimLeadingFrom) -> Unit),
            false,
            currentTextStyle,
            restartComposer,
            (dirty shl 3) and 0x1c00,
            4,
        )
    }
    restartComposer.h()?.a { nextComposer: MessagingStyleInformation, _: Int ->
        val flags = changed or 1
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        ReadIDTitleText(
            readIDText, currentMaxLines, currentTextStyle, nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
            default,
        )
    }
}
