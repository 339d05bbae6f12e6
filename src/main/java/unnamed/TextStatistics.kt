/*
 * Holds nullable properties of a piece of text: count, case and letter checks, diacritics,
 * whitespace, Unicode blocks and scripts, and MRZ character checks.
 */
package unnamed

class TextStatistics {

    var present: Boolean? = null

    var count: Int? = null

    var containsDiacritics: Boolean? = null

    var allUpperLowerCaseAZ: Boolean? = null

    var allLetterCharactersAreUpperCase: Boolean? = null

    var allDefinedCodePoints: Boolean? = null
    var containsAllASCII: Boolean? = null

    var unicodeBlocks: String? = null

    var unicodeScripts: String? = null

    var allAlphaNumeric: Boolean? = null

    var containsWhitespace: Boolean? = null

    var allMRZ: Boolean? = null

    var containsMRZFiller: Boolean? = null
}
