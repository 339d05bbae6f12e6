package com.pelmelin.core.animations.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

/**
 * Defaults for ReadID custom text components
 */
object ReadIDTextDefaults {
    /**
     * Built on the first call and returned unchanged afterwards.
     */
    private var defaultTextStyleCached: TextStyle? = null

    /**
     * Default text style for ReadID custom text components
     */
    @Composable
    fun getDefaultTextStyle(): TextStyle {
        var style = defaultTextStyleCached
        if (style == null) {
            style = TextStyle()
            defaultTextStyleCached = style
        }
        return style
    }

    /**
     * Default text style for ReadID custom text components; left out, the color, font size and font
     * weight are the theme text color, the readid_text_size dimension and the normal weight
     */
    @Composable
    fun textStyle(
        color: Color = LocalUIResources.current[UIResources.ReadIDColor.TEXT_COLOR],
        fontSize: TextUnit = dimensionResource(R.dimen.readid_text_size).value.sp,
        fontWeight: FontWeight? = FontWeight.Normal,
    ): TextStyle {
        // The cached default is the base style here, so every result shares its unset fields.
        return getDefaultTextStyle().copy(color = color, fontSize = fontSize, fontWeight = fontWeight)
    }
}
