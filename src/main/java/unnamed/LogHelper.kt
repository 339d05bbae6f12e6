/*
 * Turns throwables and stored log items into size-capped exception records, profiles a string by
 * its code points, and reads an MRZ string into an MRZOCR record. The companion holds stateless
 * helpers plus a UTC zone and an ASCII encoder shared by all callers, and only analyzeText uses
 * the injected CodePointValidator. A throwable becomes an ExceptionLogItem through buildLogItem or
 * an ExceptionLogRecord through toLogRecord, and a stored item becomes a record through
 * toExceptionLogRecord. All three paths truncate messages to 255 and stack traces to 8192.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level

import nl.galtatia.logging.data.MRZOCR
import nl.galtatia.mrtd.model.ExceptionLogItem
import net.sf.scuba.data.Gender
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
/**
 * The checker is read only for its character sets in analyzeText; every companion helper works
 * without an instance.
 */
class LogHelper(private val checker: CodePointValidator) {
    companion object {
        /**
         * The shared instance, over a fresh CodePointValidator.
         */
        val instance = LogHelper(CodePointValidator())

        /**
         * Drops null and empty entries and returns null when none remain, so ["a", null, "", "b"]
         * with "," gives "a,b", and a list with only empty entries gives null rather than an empty
         * string.
         */
        internal fun joinNonEmpty(separator: String, list: List<String?>?): String? =
            list?.filter { !it.isNullOrEmpty() }?.takeIf { it.isNotEmpty() }?.joinToString(separator)

        /**
         * getYear, parseCalendar and createDateFormat all use this zone, so dates are read and
         * written in UTC whatever the device zone is.
         */
        private val utcZone = TimeZone.getTimeZone("UTC")

        private val asciiEncoder = StandardCharsets.US_ASCII.newEncoder()

        /**
         * parseMrz counts a gender as present only when it is one of these two values.
         */
        val genders = setOf(Gender.MALE, Gender.FEMALE)

        val eyeColors =
            setOf(
                FaceImageInfo.EyeColor.BLACK,
                FaceImageInfo.EyeColor.BLUE,
                FaceImageInfo.EyeColor.BROWN,
                FaceImageInfo.EyeColor.GRAY,
                FaceImageInfo.EyeColor.GREEN,
                FaceImageInfo.EyeColor.MULTI_COLORED,
                FaceImageInfo.EyeColor.PINK
            )

        val numericCodes = setOf(1, 2, 3, 9, 4, 5, 8, 7, 6)

        /**
         * Reads the year in UTC, so an instant just after midnight UTC on January 1 reports the
         * new year even where local time is still the old one.
         */
        internal fun getYear(d: Date?): Int? = d?.let {
            Calendar.getInstance(utcZone).apply {
                timeInMillis = it.time
            }.get(Calendar.YEAR)
        }

        internal fun <T> toSafeString(v: T): String = v?.toString() ?: "<<NULL>>"

        /**
         * Prints the trace with its causes into memory and flushes so all text reaches the
         * StringWriter before it is truncated to 8192.
         */
        private fun Throwable.toLogItemWithStackTrace() =
            StringWriter().let {
                PrintWriter(it).use { printWriter ->
                    printStackTrace(printWriter)
                    printWriter.flush()
                    StringTruncation.truncate(it.toString(), MAX_STACKTRACE_LEN)
                }
            }

        /**
         * A null receiver gives null; otherwise the record gets the current time, category and
         * message truncated to 255, and the level's name, integer value and resource bundle name
         * copied into a SerializedLevel.
         */
        internal fun Throwable?.toLogRecord(category: String?, level: Level?): ExceptionLogRecord? {
            val throwable = this ?: return null
            return ExceptionLogRecord().apply {
                timestamp = System.currentTimeMillis()
                this.category = category?.let { StringTruncation.truncate(it, MAX_TEXT_LEN) }
                message = throwable.message?.let { StringTruncation.truncate(it, MAX_TEXT_LEN) }
                this.level = level?.let {
                    SerializedLevel().apply {
                        name = it.name
                        value = it.intValue()
                        resourceBundleName = it.resourceBundleName
                    }
                }
                stackTrace = throwable.toLogItemWithStackTrace()
            }
        }

        internal fun ExceptionLogItem.toExceptionLogRecord(): ExceptionLogRecord =
            copyToRecord(this, ExceptionLogRecord())

        /**
         * Category is copied without truncation, while message and stack trace are truncated to
         * 255 and 8192.
         */
        private fun copyToRecord(item: ExceptionLogItem, record: ExceptionLogRecord): ExceptionLogRecord {
            record.category = item.category
            // The stored level is a string; Level.parse accepts a known level name or an integer,
            // and anything it rejects leaves the record's level null instead of failing the whole
            // copy.
            record.level = item.level?.let { levelName ->
                try {
                    Level.parse(levelName)?.let {
                        SerializedLevel().apply {
                            name = it.name
                            value = it.intValue()
                            resourceBundleName = it.resourceBundleName
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            record.message = item.message?.let { StringTruncation.truncate(it, MAX_TEXT_LEN) }
            record.stackTrace = item.stackTrace?.let { StringTruncation.truncate(it, MAX_STACKTRACE_LEN) }
            record.timestamp = item.timestamp
            return record
        }

        /**
         * Both calendar and format are non-lenient and in UTC, so "2021-02-30" with pattern
         * "yyyy-MM-dd" yields null, as does a null value or any other ParseException.
         */
        internal fun parseCalendar(value: String?, pattern: String): Calendar? {
            if (value == null) return null
            val calendar = Calendar.getInstance(utcZone)
            calendar.isLenient = false
            val format = SimpleDateFormat(pattern, Locale.ROOT)
            format.timeZone = utcZone
            format.isLenient = false
            return try {
                calendar.time = format.parse(value)!!
                calendar
            } catch (e: ParseException) {
                null
            }
        }

        private const val MAX_TEXT_LEN = 255

        private const val MAX_STACKTRACE_LEN = 8192

        private const val COUNTRY_CODE_LEN = 3

        /**
         * Stores the level as its string form, which copyToRecord later turns back into a Level
         * through Level.parse.
         */
        internal fun Throwable?.buildLogItem(category: String?, level: Level?): ExceptionLogItem? {
            val throwable = this ?: return null
            val timestamp = System.currentTimeMillis()
            return ExceptionLogItem(
                category?.let { StringTruncation.truncate(it, MAX_TEXT_LEN) },
                level?.let { StringTruncation.truncate(it.toString(), MAX_TEXT_LEN) },
                throwable.message?.let { StringTruncation.truncate(it, MAX_TEXT_LEN) },
                throwable.toLogItemWithStackTrace(),
                timestamp
            )
        }

        /**
         * The message is a format string that receives amount; a null message formats to the bare
         * number, so -3 throws with "-3".
         */
        internal fun checkNonNegative(amount: Int, message: String?) {
            if (amount < 0) {
                throw IllegalArgumentException(String.format(message ?: "%s", amount))
            }
        }

        /**
         * Weighted mod-11 check of the first eight digits against the ninth; an eight digit
         * number is padded with a leading zero. Returns null when the input can't be checked.
         */
        internal fun String?.isValidCheckDigit(): Boolean? {
            if (this == null) return null
            var num = trim { it <= ' ' }
            if ((num.length < 8) || (num.length > 9)) return null
            if (num.length == 8) num = "0$num"
            if (num.toIntOrNull() == null) return null
            // Weights 9 down to 2 apply to the first eight digits and the ninth is subtracted: for
            // 123456782 the sum is 156, minus 2 is 154, a multiple of 11, so the result is true.
            var sum = 0
            for (it in 0 until 8) {
                sum += (9 - it) * Character.getNumericValue(num[it])
            }
            sum -= Character.getNumericValue(num[8])
            return sum % 11 == 0
        }

        /**
         * Each call builds a new formatter, so callers never share one SimpleDateFormat; the zone
         * suffix is written as UTC.
         */
        internal fun createDateFormat(): SimpleDateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS zzz",
                Locale.ROOT
            ).apply {
                timeZone = utcZone
            }

        /**
         * Null when the receiver, its nationality or its issuing state is null; otherwise a plain
         * string comparison.
         */
        internal fun MRZInfo?.sameCountryCodes(): Boolean? {
            val c1: String = this?.let { it.nationality } ?: return null
            val c2: String = this.issuingState ?: return null
            return c1 == c2
        }

        /**
         * Drops nulls, removes duplicates and sorts ascending, or returns null if nothing remains:
         * [3, null, 1, 3] gives [1, 3].
         */
        internal fun List<Short?>?.toSortedIntList(): List<Int>? =
            this?.mapNotNull { it?.toInt() }?.takeIf { it.isNotEmpty() }?.toSortedSet()?.toList()

        /**
         * Removes duplicates while keeping first-seen order, since toSet builds a LinkedHashSet;
         * null or empty input gives null.
         */
        internal fun Collection<Int>?.toDistinctList(): List<Int>? =
            this?.toSet()?.takeIf { it.isNotEmpty() }?.toList()
    }

    /**
     * present is false for null or empty text; null text stops here and leaves every other
     * statistic at its default.
     */
    fun analyzeText(text: String?): TextStatistics = TextStatistics().also { stats ->
        stats.present = !text.isNullOrEmpty()
        if (text != null) {
            val codePoints = CodePointValidator.toCodePoints(text)
            if (codePoints != null) {
                stats.allAlphaNumeric = CodePointValidator.onlyLettersOrDigits(codePoints)
                stats.allLetterCharactersAreUpperCase = CodePointValidator.allUpperCase(codePoints)
                stats.allMRZ = CodePointValidator.allInSet(codePoints, false, checker.upperAlphanumericSet)
                stats.allUpperLowerCaseAZ = CodePointValidator.allInSet(codePoints, true, checker.alphanumericSet)
                stats.allDefinedCodePoints = CodePointValidator.allDefined(codePoints)
                stats.containsMRZFiller = CodePointValidator.containsFiller(codePoints)
                stats.containsWhitespace = CodePointValidator.containsWhitespace(codePoints)
                // count is the UTF-16 length, so a character outside the Basic Multilingual Plane
                // counts as two.
                stats.count = text.length
                stats.unicodeBlocks = joinNonEmpty(",", CodePointValidator.unicodeBlockNames(codePoints))
                stats.unicodeScripts = joinNonEmpty(",", CodePointValidator.unicodeScriptNames(codePoints))
                stats.containsAllASCII = if (text.isNotEmpty()) asciiEncoder.canEncode(text) else null
                stats.containsDiacritics = CodePointValidator.hasDiacritics(text)
            }
        }
    }

    /**
     * Fills the given MRZOCR in place and returns it; a null string, or one that is empty after
     * trimming, leaves it untouched.
     */
    fun parseMrz(mrzString: String?, mrzocr: MRZOCR): MRZOCR {
        if (mrzString == null) return mrzocr

        val cleanedMRZ = mrzString.trim { it <= ' ' }

        if (!cleanedMRZ.isEmpty()) {
            val lineList = cleanedMRZ.split("\n").toList()
            // Trailing empty lines are cut by keeping everything up to the last non-empty line;
            // blank lines in between stay and count toward mrzLineCount.
            val lastIndex = lineList.indexOfLast { !it.isEmpty() }

            val lines = lineList.take(lastIndex + 1)
            mrzocr.mrzLineCount = lines.size

            val mrzLineLength = lines[0].length
            val same = lines.all { it.length == mrzLineLength }
            if (same) mrzocr.mrzLineLength = mrzLineLength

            val firstlLine = lines[0].trim { it <= ' ' }

            // A single 30-character line starting with D1 or D< is read by position as EU_EDL:
            // code from characters 0 to 1, issuing state from 2 to 4, version from 5.
            if (lines.size == 1 && firstlLine.length == 30 && (firstlLine.startsWith("D1") || firstlLine.startsWith("D<"))) {
                mrzocr.documentType = "EU_EDL"
                mrzocr.documentCode = firstlLine.take(2)
                mrzocr.issuingStateOrOrganization = firstlLine.substring(2, 5)
                mrzocr.documentVersion = firstlLine[5].toString()

            } else {
                // This branch joins the untrimmed input by removing newlines, so MRZInfo gets
                // every line as one string.
                val mrz = mrzString.replace("\n", "")
                try {
                    // An IllegalArgumentException from here on returns the record with line count,
                    // line length and any fields set before the throw; the source flags and
                    // document type below are then never written.
                    val icaoHolder = MRZInfo(mrz)
                    mrzocr.documentCode = icaoHolder.documentCode
                    val dateOfBirth = CodePointValidator.toCodePoints(icaoHolder.dateOfBirth)
                        ?.let { CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(false, it)) }
                    mrzocr.dateOfBirthPresent = !dateOfBirth.isNullOrEmpty()
                    if (!dateOfBirth.isNullOrEmpty() && dateOfBirth.length >= 2) {
                        mrzocr.yearOfBirth = dateOfBirth.take(2)
                    }
                    mrzocr.genderPresent = icaoHolder.gender in genders
                    mrzocr.issuingStateOrOrganizationEqualsNationality = icaoHolder.sameCountryCodes()
                    mrzocr.issuingStateOrOrganization = icaoHolder.issuingState
                    mrzocr.dateOfExpiry = icaoHolder.dateOfExpiry

                    // Each present flag is true only if the field still has text after whitespace
                    // removal and keeping defined code points.
                    mrzocr.nationalityPresent =
                        CodePointValidator.toCodePoints(icaoHolder.nationality)
                            ?.let { CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(true, it)) }
                            ?.takeIf { it.isNotEmpty() } != null

                    mrzocr.optionalData1Present = CodePointValidator.toCodePoints(icaoHolder.optionalData1)
                        ?.let { CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(true, it)) }
                        ?.takeIf { it.isNotEmpty() } != null

                    mrzocr.optionalData2Present = CodePointValidator.toCodePoints(icaoHolder.optionalData2)
                        ?.let { CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(true, it)) }
                        ?.takeIf { it.isNotEmpty() } != null

                    val primaryIdentifier = icaoHolder.primaryIdentifier
                    if (primaryIdentifier.isNullOrEmpty()) {
                        mrzocr.primaryIdentifierPresent = false
                    }
                    else {
                        mrzocr.primaryIdentifierPresent = true
                        mrzocr.primaryIdentifierCount = primaryIdentifier.length
                    }
                    val secondaryIdentifier = icaoHolder.secondaryIdentifier
                    if (secondaryIdentifier.isNullOrEmpty()) {
                        mrzocr.secondaryIdentifierPresent = false
                    }
                    else {
                        mrzocr.secondaryIdentifierPresent = true
                        mrzocr.secondaryIdentifierCount = secondaryIdentifier.length
                    }

                    mrzocr.qrUsed = false
                    mrzocr.manualkeyUsed = false

                    mrzocr.ocrUsed = true

                    mrzocr.documentType = "ICAO_MRTD"

                } catch (e: IllegalArgumentException) {
                    return mrzocr
                }
            }
        }

        return mrzocr
    }

}
