/*
 * Builds a set of eight condition strings plus scale and tolerance, taking each field from the
 * ResultHolder first, then from the JSON object under a short key, then from defaultStyle.
 * secondaryStyle returns that merged set unchanged. primaryStyle returns a copy whose condition
 * strings have gone through filter, which rewrites operators to single characters.
 */
package com.jallelor.sdk.core.textconfig

import com.jallelor.sdk.core.frame.ResultHolder
import org.json.JSONObject

class TextConfig(result: ResultHolder? = null, json: JSONObject? = null) {

    // API defaults
    @JvmField
    var defaultStyle = ConditionSet()

    // Style after applying values from the result holder and the JSON object, falling back to the defaults.
    private val style = with( defaultStyle) {
        ConditionSet(
                eighthCondition = result?.eighthCondition ?: json.lookupString( "tc" ) ?: eighthCondition,
                seventhCondition = result?.seventhCondition ?: json.lookupString( "tf" ) ?: seventhCondition,
                fifthCondition = result?.fifthCondition ?: json.lookupString( "tb" ) ?: fifthCondition,
                fourthCondition = result?.fourthCondition ?: json.lookupString( "sd" ) ?: fourthCondition,
                secondCondition = result?.secondCondition ?: json.lookupString( "ev" ) ?: secondCondition,
                thirdCondition = result?.thirdCondition ?: json.lookupString( "su" ) ?: thirdCondition,
                sixthCondition = result?.sixthCondition ?: json.lookupString( "sl" ) ?: sixthCondition,
                firstCondition = result?.firstCondition ?: json.lookupString( "cl" ) ?: firstCondition,
                scale = result?.scale?.toFloat() ?: json.lookupFloat( "px" ) ?: scale,
                tolerance = result?.tolerance?.toFloat() ?: json.lookupFloat( "py" ) ?: tolerance,
        )
    }

    companion object {
        fun filter(s: String): String = replaceSymbols(s)

        // Collapses the doubled logical operators and maps "<=" / ">=" to single placeholder symbols.
        private fun replaceSymbols(s: String): String {
            // The rewrites run in this order over non-overlapping matches from the left, so
            // "a<=b&&c" becomes "a€b&c", and "&&&" becomes "&&".
            val withAnd = s.replace("&&", "&")
            val withOr = withAnd.replace("||", "|")
            val withLessOrEqual = withOr.replace("<=", "€")
            val withGreaterOrEqual = withLessOrEqual.replace(">=", "£")
            return withGreaterOrEqual
        }

        private fun JSONObject?.lookupString(field: String): String? =
                this?.let { json ->
                    when {
                        // Returns null when the object is null or lacks the key.
                        json.has(field) -> json.getString(field)
                        else -> null
                    }
                }


        private fun JSONObject?.lookupFloat(field: String): Float? =
                this?.let { json ->
                    when {
                        // Throws JSONException when the value cannot be read as a number.
                        json.has(field) -> json.getDouble(field).toFloat()
                        else -> null
                    }
                }
    }

    val primaryStyle: ConditionSet
        get() = lazyStyle.value

    /**
     * lazy runs the filtering once, on first access, and later reads reuse the result.
     */
    private val lazyStyle = lazy {
        with(style) {
            ConditionSet(
                eighthCondition = filter(eighthCondition),
                seventhCondition = filter(seventhCondition),
                fifthCondition = filter(fifthCondition),
                fourthCondition = filter(fourthCondition),
                secondCondition = filter(secondCondition),
                thirdCondition = filter(thirdCondition),
                sixthCondition = filter(sixthCondition),
                firstCondition = filter(firstCondition),
                scale = scale,
                tolerance = tolerance,
            )
        }
    }

    /**
     * Returns the merged values without filtering.
     */
    val secondaryStyle: ConditionSet
        get() = style
}
