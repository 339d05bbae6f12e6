/*
 * Grades a value as correct, warning or error and maps each grade to a colour. CORRECT maps to
 * null, meaning no colour.
 */
package com.pelmelin.mrz.utils

import com.pelmelin.core.configuration.UIResources

internal enum class Correctness {
    CORRECT,
    WARNING,
    ERROR;

    fun toReadIDColor() = when (this) {
        CORRECT -> null
        WARNING -> UIResources.ReadIDColor.WARNING_COLOR
        ERROR -> UIResources.ReadIDColor.ERROR_COLOR
    }
}
