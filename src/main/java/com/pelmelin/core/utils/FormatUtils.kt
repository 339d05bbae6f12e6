/*
 * Reorders and formats date strings using a DateFormat whose name or string form spells the part
 * order with Y, M and D. formatDateToYYMMDD and formatDate both locate each part by the index of
 * those letters. formatStringToDate parses day.month.year text, and mask hides personal data when
 * the flow asks for it.
 */
package com.pelmelin.core.utils

import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.core.flows.base.Flow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {

    private const val TAG = "FormatUtils"

    /**
     * Only six-character input is accepted. For a format named DDMMYY and "311299", Y at index 4
     * gives "99", M at 2 gives "12" and D at 0 gives "31", so the result is "991231".
     */
    fun formatDateToYYMMDD(dateFormat: DateFormat, dateString: String) : String {
        if(dateString.length != 6) {
            throw IllegalArgumentException("Unsupported date format \"$dateString\"!")
        }
        val format = dateFormat.name
        val yearStartIndex = format.indexOf('Y')
        val monthStartIndex = format.indexOf('M')
        val dayStartIndex = format.indexOf('D')
        val yy = dateString.substring(yearStartIndex, yearStartIndex + 2)
        val mm = dateString.substring(monthStartIndex, monthStartIndex + 2)
        val dd = dateString.substring(dayStartIndex, dayStartIndex + 2)
        return yy+mm+dd
    }

    /**
     * Only exactly ten characters in dd.MM.yyyy are parsed; null, other lengths and parse failures
     * all return null.
     */
    fun formatStringToDate(date: String?) : Date?{
        val expectedDateLength = 10
        if(date != null) {
            if(date.length == expectedDateLength) {
                try {
                    return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(date)
                }catch (ignored: ParseException) {}
            }
        }
        LogUtils.e(TAG, "formatStringToDate: Unsupported date format \"$date\"!")
        return null
    }

    fun String.mask(flow: Flow): String {
        if (flow.shouldMaskPersonalData()) {
            // The regex "." matches every character except line terminators, so the length is kept
            // and each character becomes "*".
            return this.replace(".".toRegex(), "*")
        }
        return this
    }

    fun formatDate(flow: Flow, dateString: String?): String {
        if(dateString == null) { return "" }

        // The input is taken as year-month-day, and each letter's index divided by 2 picks its
        // output slot. With DDMMYY and separator ".", "991231" becomes "31.12.99" and "19991231"
        // becomes "31.12.1999".
        val format = flow.dateFormat.toString()
        val separator = flow.dateSeparator.toString()
        val yearStartIndex = format.indexOf('Y')
        val monthStartIndex = format.indexOf('M')
        val dayStartIndex = format.indexOf('D')
        val yyyyMMdd = arrayOfNulls<String>(3)
        return when (dateString.length) {
            6 -> {
                yyyyMMdd[yearStartIndex / 2] = dateString.substring(0, 2)
                yyyyMMdd[monthStartIndex / 2] = dateString.substring(2, 4)
                yyyyMMdd[dayStartIndex / 2] = dateString.substring(4, 6)
                yyyyMMdd.joinToString(separator)
            }
            8 -> {
                yyyyMMdd[yearStartIndex / 2] = dateString.substring(0, 4)
                yyyyMMdd[monthStartIndex / 2] = dateString.substring(4, 6)
                yyyyMMdd[dayStartIndex / 2] = dateString.substring(6, 8)
                yyyyMMdd.joinToString(separator)
            }
            else -> {
                // Lengths other than 6 and 8 are returned unchanged.
                dateString
            }
        }
    }
}
