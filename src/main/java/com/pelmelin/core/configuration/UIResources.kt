package com.pelmelin.core.configuration

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import com.pelmelin.core.results.Screen
import com.smart_id.R
import java.io.Serializable

/**
 * Colours and flags of the SDK's screens: the app's resource values unless the flow set its own.
 */
class UIResources : Serializable {

    enum class ReadIDColor(@ColorRes val resId: Int) {
        ANIMATION_BACKGROUND_COLOR(R.color.readid_animation_background_color),
        BACKGROUND_COLOR(R.color.readid_background_color),
        CAROUSEL_INDICATOR_COLOR(R.color.readid_carousel_indicator_color),
        CAROUSEL_INDICATOR_SELECTED_COLOR(R.color.readid_carousel_indicator_selected_color),
        CLOSE_BUTTON_COLOR(R.color.readid_close_button_color),
        CLOSE_BUTTON_PRESSED_COLOR(R.color.readid_close_button_pressed_color),
        DIALOG_BACKGROUND_COLOR(R.color.readid_dialog_background_color),
        DIALOG_BUTTON_TEXT_COLOR(R.color.readid_dialog_button_text_color),
        DIALOG_TEXT_COLOR(R.color.readid_dialog_text_color),
        ERROR_COLOR(R.color.readid_error_color),
        HEADER_COLOR(R.color.readid_header_color),
        ICON_BUTTON_COLOR(R.color.readid_icon_button_color),
        ICON_BUTTON_DISABLED_COLOR(R.color.readid_icon_button_disabled_color),
        ICON_BUTTON_PRESSED_COLOR(R.color.readid_icon_button_pressed_color),
        INPUT_FIELD_BORDER_COLOR(R.color.readid_input_field_border_color),
        LOADING_COLOR(R.color.readid_loading_color),
        MICROCOPY_TEXT_COLOR(R.color.readid_microcopy_text_color),
        NFC_TOUCH_POINT_COLOR(R.color.readid_nfc_touch_point_color),
        OS_NAVIGATION_BAR_COLOR(R.color.readid_os_navigation_bar_color),
        OS_NAVIGATION_BAR_DIVIDER_COLOR(R.color.readid_os_navigation_bar_divider_color),
        OS_STATUS_BAR_COLOR(R.color.readid_os_status_bar_color),
        PASSPORT_COLOR(R.color.readid_passport_color),
        PASSPORT_INNER_PAGE_COLOR(R.color.readid_passport_inner_page_color),
        PASSPORT_INNER_PAGE_CONTENT_COLOR(R.color.readid_passport_inner_page_content_color),
        PASSPORT_SYMBOL_COLOR(R.color.readid_passport_symbol_color),
        PLACEHOLDER_TEXT_COLOR(R.color.readid_placeholder_text_color),
        PRIMARY_BUTTON_BORDER_COLOR(R.color.readid_primary_button_border_color),
        PRIMARY_BUTTON_COLOR(R.color.readid_primary_button_color),
        PRIMARY_BUTTON_DISABLED_BORDER_COLOR(R.color.readid_primary_button_disabled_border_color),
        PRIMARY_BUTTON_DISABLED_COLOR(R.color.readid_primary_button_disabled_color),
        PRIMARY_BUTTON_DISABLED_TEXT_COLOR(R.color.readid_primary_button_disabled_text_color),
        PRIMARY_BUTTON_PRESSED_BORDER_COLOR(R.color.readid_primary_button_pressed_border_color),
        PRIMARY_BUTTON_PRESSED_COLOR(R.color.readid_primary_button_pressed_color),
        PRIMARY_BUTTON_PRESSED_TEXT_COLOR(R.color.readid_primary_button_pressed_text_color),
        PRIMARY_BUTTON_TEXT_COLOR(R.color.readid_primary_button_text_color),
        REPLAY_BUTTON_COLOR(R.color.readid_replay_button_color),
        ROW_BACKGROUND_COLOR(R.color.readid_row_background_color),
        ROW_LABEL_TEXT_COLOR(R.color.readid_row_label_text_color),
        ROW_SEPARATOR_COLOR(R.color.readid_row_separator_color),
        SECONDARY_BUTTON_BORDER_COLOR(R.color.readid_secondary_button_border_color),
        SECONDARY_BUTTON_COLOR(R.color.readid_secondary_button_color),
        SECONDARY_BUTTON_DISABLED_BORDER_COLOR(R.color.readid_secondary_button_disabled_border_color),
        SECONDARY_BUTTON_DISABLED_COLOR(R.color.readid_secondary_button_disabled_color),
        SECONDARY_BUTTON_DISABLED_TEXT_COLOR(R.color.readid_secondary_button_disabled_text_color),
        SECONDARY_BUTTON_PRESSED_BORDER_COLOR(R.color.readid_secondary_button_pressed_border_color),
        SECONDARY_BUTTON_PRESSED_COLOR(R.color.readid_secondary_button_pressed_color),
        SECONDARY_BUTTON_PRESSED_TEXT_COLOR(R.color.readid_secondary_button_pressed_text_color),
        SECONDARY_BUTTON_TEXT_COLOR(R.color.readid_secondary_button_text_color),
        SECTION_HEADER_TEXT_COLOR(R.color.readid_section_header_text_color),
        STATUS_BACKGROUND_COLOR(R.color.readid_status_background_color),
        STATUS_TEXT_COLOR(R.color.readid_status_text_color),
        SUCCESS_COLOR(R.color.readid_success_color),
        TEXT_COLOR(R.color.readid_text_color),
        TITLE_COLOR(R.color.readid_title_color),
        VIZ_SUCCESS_COLOR(R.color.readid_viz_success_color),
        VIZ_WIREFRAME_COLOR(R.color.readid_viz_wireframe_color),
        WARNING_COLOR(R.color.readid_warning_color)
    }

    enum class ReadIDBoolean(@BoolRes val resId: Int) {
        BUTTON_ALL_CAPS(R.bool.readid_button_all_caps),
        OS_WINDOW_LIGHT_STATUS_BAR(R.bool.readid_os_window_light_status_bar),
        OS_WINDOW_LIGHT_NAVIGATION_BAR(R.bool.readid_os_window_light_navigation_bar)
    }

    enum class ReadIDImage(@DrawableRes val resId: Int) {
        HEADER_IMAGE(R.drawable.readid_header_image)
    }

    /** Views of the app's own that take the place of the SDK's, e.g. a screen's header. */
    fun interface UIViewOverrides {
        /** The header to show in [container] on [screen], or null to keep the current one. */
        fun getHeaderOverride(container: ViewGroup, screen: Screen): View?
    }

    @Transient
    var uiViewOverrides: UIViewOverrides? = null

    private val colors = HashMap<ReadIDColor, Int>()

    fun set(color: ReadIDColor, value: Int) {
        colors[color] = value
    }

    operator fun get(context: Context, color: ReadIDColor): Int = colors[color] ?: ContextCompat.getColor(context, color.resId)

    operator fun get(context: Context, flag: ReadIDBoolean): Boolean = context.resources.getBoolean(flag.resId)

    @Composable
    operator fun get(color: ReadIDColor): Color = Color(get(LocalContext.current, color))

    @Composable
    operator fun get(image: ReadIDImage): Painter = painterResource(image.resId)

    fun applyImage(imageView: ImageView, image: ReadIDImage) {
        imageView.setImageResource(image.resId)
    }
}
