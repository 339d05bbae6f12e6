/*
 * Helpers for the manual input form. They hide the soft keyboard, set a field's message text and
 * colour for the error or required state, and build a capitalized error sentence from string
 * resources. They also tint an input field's border, expose the error to accessibility services
 * and force upper-case typing.
 */
package com.pelmelin.mrz.utils

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R
import java.util.Locale

internal fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A null text means no error, so the field falls back to the required hint in the microcopy
 * colour.
 */
internal fun TextView.setErrorOrRequiredText(resources: UIResources, text: String?) {
    if (text != null) {
        this.text = text
        setTextColor(resources[context, UIResources.ReadIDColor.ERROR_COLOR])
    } else {
        setText(R.string.readid_manual_input_required)
        setTextColor(resources[context, UIResources.ReadIDColor.MICROCOPY_TEXT_COLOR])
    }
}

internal fun Context.getErrorText(@StringRes fieldNameRc: Int, @StringRes errorRc: Int?, dateFormat: DateFormat, @StringRes genericRc: Int = 0): String? {
    var fieldMessage = getString(fieldNameRc)
    // Field names that are not all caps are lowercased inside the sentence
    if (fieldMessage.uppercase(Locale.getDefault()) != fieldMessage) {
        fieldMessage = fieldMessage.lowercase(Locale.getDefault())
    }
    // Only the listed resources are formatted, with the field name and, for the date error, the
    // date format as well. Any other errorRc, including null, falls back to genericRc. A genericRc
    // of 0 means no fallback, so the function returns null.
    val errorMessage = when (errorRc) {
        R.string.readid_manual_input_required_error,
        R.string.readid_manual_input_invalid_format_error,
        -> getString(errorRc, fieldMessage)
        R.string.readid_manual_input_invalid_date_error -> getString(errorRc, fieldMessage, dateFormat)
        else -> if (genericRc != 0) getString(genericRc) else null
    } ?: return null
    // Capitalizes only the first character, so a lowercased field name at the start of the
    // sentence regains its capital. An empty string is returned unchanged.
    if (errorMessage.isNotEmpty()) return errorMessage.substring(0, 1).uppercase(Locale.getDefault()) + errorMessage.substring(1)
    return errorMessage
}

internal fun EditText.setBorderColorForState(resources: UIResources, errorMessage: Boolean) {
    val color = if (errorMessage) resources[context, UIResources.ReadIDColor.ERROR_COLOR] else resources[context, UIResources.ReadIDColor.INPUT_FIELD_BORDER_COLOR]
    // SRC_IN keeps the background's shape and alpha but paints it entirely in the chosen colour.
    background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
}

internal fun AccessibilityNodeInfo.setErrorState(errorMessage: String?) {
    // Both values come from the same argument, so the invalid flag is cleared whenever the error
    // text is cleared.
    isContentInvalid = errorMessage != null
    error = errorMessage
}

internal fun EditText.enableAllCaps() {
    // Appends AllCaps after any existing filters instead of replacing them; calling this twice
    // adds a second AllCaps filter.
    val newFilters = filters.copyOf(filters.size + 1)
    newFilters[filters.size] = InputFilter.AllCaps()
    filters = newFilters
}
