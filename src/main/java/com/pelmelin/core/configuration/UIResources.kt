package com.pelmelin.core.configuration

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.smart_id.R
import java.io.Serializable

/**
 * Colours and flags of the SDK's screens: the app's resource values unless the flow set its own.
 */
class UIResources : Serializable {

    enum class ReadIDColor(@ColorRes val resId: Int) {
        BACKGROUND_COLOR(R.color.readid_background_color),
        OS_STATUS_BAR_COLOR(R.color.readid_os_status_bar_color),
        OS_NAVIGATION_BAR_COLOR(R.color.readid_os_navigation_bar_color),
        OS_NAVIGATION_BAR_DIVIDER_COLOR(R.color.readid_os_navigation_bar_divider_color)
    }

    enum class ReadIDBoolean(@BoolRes val resId: Int) {
        OS_WINDOW_LIGHT_STATUS_BAR(R.bool.readid_os_window_light_status_bar),
        OS_WINDOW_LIGHT_NAVIGATION_BAR(R.bool.readid_os_window_light_navigation_bar)
    }

    private val colors = HashMap<ReadIDColor, Int>()

    fun set(color: ReadIDColor, value: Int) {
        colors[color] = value
    }

    fun get(context: Context, color: ReadIDColor): Int = colors[color] ?: ContextCompat.getColor(context, color.resId)

    fun get(context: Context, flag: ReadIDBoolean): Boolean = context.resources.getBoolean(flag.resId)
}
