/*
 * Checks whether a date string of up to six characters, complete or partly typed, fits a
 * DateFormat whose name places Y, M and D in two-character positions. Each component's chunk is
 * found by halving the index of its letter in the format name, so a name such as YYMMDD puts year,
 * month and day in chunks 0, 1 and 2. The day is checked last because its limit uses the parsed
 * month and year. X stands for an unknown digit, and a chunk must be all X or hold none.
 */
package unnamed

import com.pelmelin.core.configuration.DateFormat

object DateFormatValidator {

    @JvmStatic
    fun isValidDate(input: String, dateFormat: DateFormat, shortFormat: Boolean): Boolean {
        // In short mode only a complete six-character date is accepted.
        if (shortFormat && input.length != 6) {
            return false
        }
        if (input.length <= 6) {
            // Only digits and X are allowed; an empty input matches, yields no chunks and so
            // passes every check below.
            if (Regex("^[0-9X]*$").matches(input)) {
                // For an odd length the last chunk has one character, for example "990" gives "99"
                // and "0".
                val parts = input.chunked(2)

                val yearIndex = dateFormat.name.indexOf('Y') / 2
                // A component whose chunk has not been typed yet counts as valid.
                val yearPart = if (yearIndex < parts.size) parts[yearIndex] else null
                val yearResult = if (yearPart == null) {
                    LocalDateValidationResult(true)
                } else if (hasMismatchedX(yearPart)) {
                    LocalDateValidationResult(false)
                } else if (yearPart.startsWith("X")) {
                    LocalDateValidationResult(true)
                } else {
                    // The year value is kept only for two digits, so a lone digit leaves the
                    // leap-year check with no year.
                    LocalDateValidationResult(true, if (yearPart.length == 2) yearPart.toInt() else null)
                }

                val monthIndex = dateFormat.name.indexOf('M') / 2
                val monthPart = if (monthIndex < parts.size) parts[monthIndex] else null
                val monthResult = if (monthPart == null) {
                    LocalDateValidationResult(true)
                } else if (hasMismatchedX(monthPart)) {
                    LocalDateValidationResult(false)
                } else if (monthPart.startsWith("X")) {
                    LocalDateValidationResult(true)
                } else if (monthPart[0].digitToInt() > 1) {
                    LocalDateValidationResult(false)
                } else if (monthPart.toInt() > 12) {
                    LocalDateValidationResult(false)
                } else {
                    LocalDateValidationResult(true, if (monthPart.length == 2) monthPart.toInt() else null)
                }

                val dayIndex = dateFormat.name.indexOf('D') / 2
                val dayPart = if (dayIndex < parts.size) parts[dayIndex] else null
                val year = yearResult.value
                val month = monthResult.value
                val dayResult = if (dayPart == null) {
                    LocalDateValidationResult(true)
                } else if (hasMismatchedX(dayPart)) {
                    LocalDateValidationResult(false)
                } else if (dayPart.startsWith("X")) {
                    LocalDateValidationResult(true)
                } else if (dayPart.length == 1) {
                    // A single day digit is the tens digit, which is at most 2 in February and 3 otherwise.
                    val maxFirstDigit = if (month == null || month != 2) 3 else 2
                    LocalDateValidationResult(dayPart.toInt() <= maxFirstDigit)
                } else {
                    val maxDays = if (month == 2) {
                        // An unknown year, or one divisible by four such as 24, allows 29 days; 23
                        // leaves remainder 3 and allows 28.
                        if (year != null && year % 4 != 0) 28 else 29
                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                        30
                    } else {
                        31
                    }
                    LocalDateValidationResult(dayPart.toInt() <= maxDays, dayPart.toInt())
                }

                if (yearResult.valid && monthResult.valid && dayResult.valid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True for chunks such as "X5" or "5X" that mix X with digits; "X", "XX" and plain digits
     * pass.
     */
    private fun hasMismatchedX(input: String): Boolean {
        return input.startsWith("X") && !input.all { it == 'X' }
                || !input.startsWith("X") && input.contains("X")
    }
}
