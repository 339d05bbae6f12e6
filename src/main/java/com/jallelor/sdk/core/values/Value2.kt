/*
 * Defines a closed set of value kinds wrapping a string, double, boolean or JSONObject, plus the
 * NullValue2 singleton; only JsonValue exposes its payload, through getJson.
 */
package com.jallelor.sdk.core.values

import org.json.JSONObject

internal sealed interface Value2 {
    class StringValue(private val value: String): com.jallelor.sdk.core.values.Value2
    class DoubleValue(private val value: Double): com.jallelor.sdk.core.values.Value2
    class BooleanValue(private val value: Boolean): com.jallelor.sdk.core.values.Value2
    class JsonValue(private val value: JSONObject): com.jallelor.sdk.core.values.Value2 {
        fun getJson(): JSONObject = value
    }
    object NullValue2 : com.jallelor.sdk.core.values.Value2
}
