/*
 * Turns UIResources colors into ColorStateLists and rounded button backgrounds. Each ReadIDColor
 * is first resolved to an ARGB int through uiResources.get. It is then placed in a state list,
 * either pressed/disabled/default or selected/default. The button background is a rounded
 * rectangle whose fill and stroke both follow those state lists.
 */
package com.pelmelin.core.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.configuration.UIResources.ReadIDColor
import com.smart_id.R

internal object ColorUtils {

    /**
     * The same color is used for the default, pressed and disabled states of both fill and border,
     * so this background does not change when pressed or disabled.
     */
    fun getButtonBackground(context: Context, uiResources: UIResources, color: ReadIDColor, borderColor: ReadIDColor) : Drawable {
        return getButtonBackground(
            context,
            getColorStateList(context, uiResources, color, color, color),
            getColorStateList(context, uiResources, borderColor, borderColor, borderColor)
        )
    }

    fun getColorStateList(context: Context, uiResources: UIResources, color: ReadIDColor, pressedColor: ReadIDColor, disabledColor: ReadIDColor?) : ColorStateList {
        // A null disabledColor becomes the int 0, which as an ARGB color is fully transparent.
        val disabledReadIDColor = if(disabledColor != null) {uiResources.get(context, disabledColor)} else 0
        return getColorStateList(uiResources.get(context, color), uiResources.get(context, pressedColor), disabledReadIDColor)
    }

    fun getButtonBackground(context: Context, colorState: ColorStateList, borderColorState: ColorStateList) : Drawable {
        // getDimension returns pixels, and all corners share this radius.
        val cornerRadius = context.resources.getDimension(R.dimen.readid_button_corner_radius)
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable expects four x/y radius pairs, one per corner, hence eight equal
            // values.
            cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            )
            setColor(colorState)
            setStroke(context.resources.getDimensionPixelSize(R.dimen.readid_button_stroke_width), borderColorState)
        }
    }

    private fun getColorStateList(color: Int, pressedColor: Int, disabledColor: Int) : ColorStateList {
        // ColorStateList takes the first matching entry, so the pressed state wins over the
        // disabled state, and the empty default set, which matches every state, must stay last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        val colors = intArrayOf(
            pressedColor,
            disabledColor,
            color
        )
        return ColorStateList(states, colors)
    }

    fun getColorStateList(context: Context, uiResources: UIResources, color: ReadIDColor, selectedColor: ReadIDColor) : ColorStateList {
        return getColorStateList(uiResources.get(context, color), uiResources.get(context, selectedColor))
    }

    private fun getColorStateList(color: Int, selectedColor: Int) : ColorStateList {
        // Selected is checked first; the empty set catches every other state and therefore comes
        // last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            selectedColor,
            color
        )
        return ColorStateList(states, colors)
    }
}
