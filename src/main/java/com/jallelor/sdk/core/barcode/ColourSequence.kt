/*
 * Builds an ordered list of colour steps from either JSON step groups or a string of one-letter
 * codes, and returns it padded with black steps at both ends.
 */
package com.jallelor.sdk.core.barcode

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ColourSequence {
    private val colours: MutableList<ColorStep> = mutableListOf()

    companion object {
        // Unknown characters give null, which both constructors skip.
        fun fromChar(char: Char): ColorStep? =
                when (char) {
                    '1' -> ColorStep.WHITE
                    '0' -> ColorStep.BLACK
                    'b' -> ColorStep.BLUE
                    'c' -> ColorStep.CYAN
                    'g' -> ColorStep.GREEN
                    'm' -> ColorStep.MAGENTA
                    'r' -> ColorStep.RED
                    'y' -> ColorStep.YELLOW
                    else -> null
                }
    }

    // Takes the colour of the first "flash" step of every inner array.
    @Throws(JSONException::class)
    constructor(data: JSONArray) {
        // Each inner array adds at most one step, from the first "flash" object (case-insensitive)
        // with a non-empty colour; only that colour's first character is read.
        for (i in 0..<data.length()) {
            val inner: JSONArray = data.getJSONArray(i)
            for (j in 0..<inner.length()) {
                val item: JSONObject = inner.optJSONObject(j)
                val type: String = item.optString("type")
                val colour: String = item.optString("colour")
                if (type.lowercase() == "flash" && colour.isNotEmpty()) {
                    fromChar(colour[0])?.let { colours.add(it) }
                    // Stops even when that character is unknown, so later flash steps in the same
                    // inner array are ignored.
                    break
                }
            }
        }
    }

    constructor(sequence: String) {
        sequence.forEach { fromChar(it)?.let { colours.add(it) } }
    }

    /**
     * Returns a new list and leaves colours unchanged; withQuietZone(2, 1) on [WHITE] gives BLACK,
     * BLACK, WHITE, BLACK.
     */
    fun withQuietZone(leadingDots: Int, trailingDots: Int): List<ColorStep> {
        var colourSequence = mutableListOf<ColorStep>()
        repeat(leadingDots) {
            colourSequence.add(ColorStep.BLACK)
        }
        colourSequence.addAll(this.colours)
        repeat(trailingDots) {
            colourSequence.add(ColorStep.BLACK)
        }
        return colourSequence
    }
}
