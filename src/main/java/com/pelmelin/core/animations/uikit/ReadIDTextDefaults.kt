package com.pelmelin.core.animations.uikit

import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R
import unnamed.Java8Compatibility
import unnamed.MessagingStyleInformation
import unnamed.invisible
import unnamed.pattern
import unnamed.sneakyThrow

/**
 * Defaults for ReadID custom text components
 */
object ReadIDTextDefaults {
    /**
     * Built on the first call and returned unchanged afterwards; composer and changed never affect
     * the result.
     */
    private var defaultTextStyleCached: pattern? = null

    /**
     * Default text style for ReadID custom text components
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDefaultTextStyle(composer: MessagingStyleInformation, changed: Int): pattern {
        var style = defaultTextStyleCached
        if (style == null) {
            style = pattern(
                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777215, null,
            )
            defaultTextStyleCached = style
        }
        return style
    }

    /**
     * Default text style for ReadID custom text components; set bits in [default] select the default
     * color, font size and font weight
     */
    fun textStyle_TZ6cLEw(
        color: Long,
        fontSize: Long,
        fontWeight: Java8Compatibility?,
        composer: MessagingStyleInformation,
        changed: Int,
        default: Int,
    ): pattern {
        // Bit 1 selects the theme text color, bit 2 the readid_text_size dimension and bit 4 the
        // weight from Java8Compatibility.read.b(); default 7 ignores all three arguments.
        val textColor = if ((default and 1) != 0) {
            composer.a(LocalUIResources).get_XeAY9LY(UIResources.ReadIDColor.TEXT_COLOR, composer, 6)
        } else {
            color
        }
        val textSize = if ((default and 2) != 0) {
            sneakyThrow.d(invisible.c(R.dimen.readid_text_size, composer))
        } else {
            fontSize
        }
        val textWeight = if ((default and 4) != 0) {
            Java8Compatibility.read.b()
        } else {
            fontWeight
        }
        // The cached default is the base style here, so every result shares its unset fields.
        return pattern.d(
            getDefaultTextStyle(composer, (changed shr 9) and 0xe), textColor, textSize, textWeight, null, null, null,
            null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208,
        )
    }
}
