package com.pelmelin.core.utils

import android.graphics.Paint
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

/**
 * Short text shrink to fit into one line implementation (in case that it's guaranteed the view will have one line of text).
 */
fun TextView.shrinkTextToFit() {
    // Before layout the width is 0, so any text wider than 0px shrinks to under 1px.
    val availableWidth = width - paddingStart - paddingEnd
    val inputText = text.toString().trim()

    // This is the view's own paint, so each setTextSize below changes what measureText reports.
    val paint = paint
    if (paint.measureText(inputText) <= availableWidth) {
        return
    }

    // Binary search to find the biggest text size that fits in one line
    var minSize = 0f
    var maxSize: Float = textSize
    val threshold = 1f
    // Stops at 1px precision. From 48px the gap halves to 24, 12, 6, 3, 1.5, 0.75, which is six
    // passes.
    while (maxSize - minSize > threshold) {
        val testSize = minSize + (maxSize - minSize) / 2f
        setTextSize(TypedValue.COMPLEX_UNIT_PX, testSize)
        if (paint.measureText(inputText) <= availableWidth) {
            minSize = testSize
        } else {
            maxSize = testSize
        }
    }
    // minSize always fit, or is 0, so the result is at most 1px below the largest fitting size.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
}

/**
 * Decoration that makes TextView look like secondary button.
 */
internal fun TextView.initAsHelpButton(uiResources: UIResources, onClick: () -> Unit) {
    compoundDrawableTintList = ColorUtils.getColorStateList(
            context,
            uiResources,
            UIResources.ReadIDColor.SECONDARY_BUTTON_TEXT_COLOR,
            UIResources.ReadIDColor.SECONDARY_BUTTON_PRESSED_TEXT_COLOR,
            UIResources.ReadIDColor.SECONDARY_BUTTON_DISABLED_TEXT_COLOR
    )
    text = Html.fromHtml(context.getString(R.string.readid_nfc_help_button_first_attempt), Html.FROM_HTML_MODE_LEGACY)
    contentDescription = "${resources.getText(R.string.readid_nfc_help_button_first_attempt)}. Button."
    setTextColor(
        ColorUtils.getColorStateList(
            context,
            uiResources,
            UIResources.ReadIDColor.SECONDARY_BUTTON_TEXT_COLOR,
            UIResources.ReadIDColor.SECONDARY_BUTTON_PRESSED_TEXT_COLOR,
            UIResources.ReadIDColor.SECONDARY_BUTTON_DISABLED_TEXT_COLOR
        )
    )
    // Keeps the existing flags and adds the underline.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    setOnClickListener { onClick.invokeCallback() }
    // Starts hidden, and the caller decides when to show it.
    visibility = View.GONE
}

private fun (() -> Unit).invokeCallback() {
    invoke()
}
