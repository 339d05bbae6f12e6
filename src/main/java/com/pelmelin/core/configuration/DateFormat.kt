package com.pelmelin.core.configuration

/**
 * Order of day, month and year in dates the user types in; the name spells the order.
 */
enum class DateFormat {
    DDMMYY,
    MMDDYY,
    YYMMDD
}
