package com.pelmelin.core.configuration

/**
 * Separator shown between the parts of a date; toString gives the separator itself.
 */
enum class DateSeparator(private val separator: String) {
    DOTS("."),
    HYPHENS("-"),
    STROKES("/");

    override fun toString(): String = separator
}
