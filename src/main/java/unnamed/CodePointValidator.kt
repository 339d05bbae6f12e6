/*
 * Checks and converts Unicode code points for MRZ-style text, where '<' is the filler. Strings go
 * through toCodePoints first. Most checks then take that IntArray and return null for null or
 * empty input, so callers can tell missing data from a false answer. The two instance sets supply
 * accepted characters for allInSet.
 */
package unnamed

import java.text.Normalizer
import java.util.TreeSet

class CodePointValidator {

    companion object {
        // '<' is the MRZ filler character
        private val fillerCodePoint: Int = "<".codePointAt(0)

        /**
         * Returns null for null or empty input. Otherwise it is true only if every code point is
         * defined in the JDK's Unicode data.
         */
        fun allDefined(codePoints: IntArray?): Boolean? {
            return if (codePoints == null || codePoints.isEmpty()) {
                null
            } else {
                codePoints.all { Character.isDefined(it) }
            }
        }

        // Ignores whitespace and filler; false when nothing else is left
        fun onlyLettersOrDigits(codePoints: IntArray?): Boolean? {
            return if (codePoints == null || codePoints.isEmpty()) {
                null
            } else {
                // For example, "AB<" gives true. "<< " gives false because the second check finds
                // no non-filler, non-whitespace character. "A-B" gives false.
                codePoints.all { cp ->
                    Character.isWhitespace(cp) || cp == fillerCodePoint || Character.isLetterOrDigit(cp)
                } && codePoints.any { cp -> !Character.isWhitespace(cp) && cp != fillerCodePoint }
            }
        }

        private fun toCodePointSet(string: String): Set<Int> {
            // An empty string makes toCodePoints return null, so orEmpty yields an empty set.
            return toCodePoints(string)?.toSortedSet().orEmpty()
        }

        fun containsWhitespace(codePoints: IntArray?): Boolean? {
            return if (codePoints == null || codePoints.isEmpty()) {
                null
            } else {
                codePoints.any { Character.isWhitespace(it) }
            }
        }

        fun trimFiller(string: String?): String? {
            // Each '<' becomes a space before trimming. So "AB<<" gives "AB", "A<B" keeps an inner
            // space as "A B", and all-filler input such as "<<<" gives null.
            val trimmed = string?.replace('<', ' ')?.trim { it <= ' ' }
            return if (trimmed.isNullOrEmpty()) null else trimmed
        }

        fun hasDiacritics(input: String?): Boolean? {
            return if (input == null) null else {
                // NFD splits a letter such as é into e plus a combining accent from that block.
                // (?s) lets the pattern span line breaks. An empty string gives false, not null.
                Normalizer.normalize(input, Normalizer.Form.NFD).matches(Regex("(?s).*\\p{InCombiningDiacriticalMarks}.*"))
            }
        }

        fun containsFiller(codePoints: IntArray?): Boolean? {
            return if (codePoints == null || codePoints.isEmpty()) {
                null
            } else {
                codePoints.any { it == fillerCodePoint }
            }
        }

        fun removeWhitespace(leaveFiller: Boolean, codePoints: IntArray?): IntArray? {
            return if (codePoints == null || codePoints.isEmpty()) null else codePoints.filter {
                // When leaveFiller is true, filler is dropped along with whitespace; when it is
                // false, filler stays. If nothing is left, the result is null.
                val isIgnorable = leaveFiller && it == fillerCodePoint
                !(isIgnorable || Character.isWhitespace(it))
            }.takeIf { result ->
                result.isNotEmpty()
            }?.toIntArray()
        }

        // Only letters are checked; false when there are no letters
        fun allUpperCase(codePoints: IntArray?): Boolean? {
            return if (codePoints == null || codePoints.isEmpty()) null else
                codePoints.all { !Character.isLetter(it) || Character.isUpperCase(it) } &&
                    codePoints.any { Character.isLetter(it) }
        }

        fun allInSet(codePoints: IntArray?, isMrz: Boolean, acceptedCodePoints: Set<Int>): Boolean? {
            return if (codePoints == null || codePoints.isEmpty()) null else {
                // The empty-set check runs only after the input is known to be non-empty, so null
                // or empty input returns null without throwing.
                if (acceptedCodePoints.isEmpty()) {
                    throw IllegalArgumentException("AcceptedCodePoints should not be empty")
                } else {
                    // Filler counts as accepted only when isMrz is true, and then at least one
                    // non-filler is required, so "<<<" fails as MRZ.
                    codePoints.all { (isMrz && it == fillerCodePoint) || acceptedCodePoints.contains(it) } &&
                        codePoints.any { !(isMrz && it == fillerCodePoint) }
                }
            }
        }

        fun toCodePoints(string: String?): IntArray? {
            if (string.isNullOrEmpty()) return null
            val codePoints = ArrayList<Int>()
            var index = 0
            while (index < string.length) {
                val codePoint = string.codePointAt(index)
                codePoints.add(codePoint)
                // Advancing by charCount steps over both halves of a surrogate pair. A lone
                // surrogate is kept as its own value and advances by one.
                index += Character.charCount(codePoint)
            }
            return codePoints.toIntArray()
        }

        fun toDefinedString(codePoints: IntArray?): String? {
            return if (codePoints == null || codePoints.isEmpty()) null else codePoints.joinToString("") { cp ->
                if (Character.isDefined(cp)) String(Character.toChars(cp)) else ""
            }.takeIf { result ->
                result.isNotEmpty()
            }
        }

        fun unicodeBlockNames(codePoints: IntArray?): List<String>? {
            return if (codePoints == null || codePoints.isEmpty()) null else codePoints
                .filter { Character.isDefined(it) }
                .mapNotNull { Character.UnicodeBlock.of(it) }
                .map { it.toString() }
                .toSortedSet()
                .toList()
                .takeIf { it.isNotEmpty() }
        }

        fun unicodeScriptNames(codePoints: IntArray?): List<String>? {
            if (codePoints == null || codePoints.isEmpty()) return null
            val names = TreeSet<String>()
            for (cp in codePoints) {
                if (Character.isDefined(cp)) {
                    try {
                        names.add(Character.UnicodeScript.of(cp).toString())
                    } catch (e: IllegalArgumentException) {
                        // On IllegalArgumentException the scan stops and returns only the names
                        // gathered so far.
                        break
                    }
                }
            }
            return names.toList().takeIf { it.isNotEmpty() }
        }
    }

    /**
     * Holds digits, the filler and uppercase Latin letters, built again for each instance.
     */
    val upperAlphanumericSet: Set<Int> = toCodePointSet("01234567890<ABCDEFGHIJKLMNOPQRSTUVWXYZ")

    val alphanumericSet: Set<Int> = toCodePointSet("ABCDEFGHIJKLMNOPQRSTUVWXYXZabcdefghijklmnopqrstuvwxyz")
}
