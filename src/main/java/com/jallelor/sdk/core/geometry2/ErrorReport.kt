/*
 * Captures a token, an optional throwable and the creation time, and renders them as a JSON object
 * string with four fields.
 */
package com.jallelor.sdk.core.geometry2

import java.time.LocalDateTime
import org.json.JSONObject

class ErrorReport(private val token: String, private val ex: Throwable?) {

    /**
     * This is taken at construction, so it records when the report was created rather than when
     * toJson runs.
     */
    private val dateTime: LocalDateTime = LocalDateTime.now()

    fun toJson(): String {
        // A null throwable yields "Null" for both fields, and a class with no simple name becomes
        // UnknownException.
        val exception: String = ex?.let { it::class.simpleName ?: "UnknownException" } ?: "Null"
        val stackTrace: String = ex?.let { it.stackTraceToString() } ?: "Null"
        return buildString {
            appendLine("{")
            appendLine(listOf(
                "token" to token,
                "date_time" to dateTime.toString(),
                "exception" to exception,
                "stack_trace" to stackTrace
            ).joinToString(",\n") { "\"${it.first}\": ${JSONObject.quote(it.second)}" })
            appendLine("}")
        }
    }
}
