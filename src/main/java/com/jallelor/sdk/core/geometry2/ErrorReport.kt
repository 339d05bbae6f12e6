package com.jallelor.sdk.core.geometry2

import unnamed.StackTraces
import unnamed.Timestamp
import unnamed.TypeInfo

class ErrorReport(private val token: String, private val ex: Throwable?) {

    /**
     * Captured when the report is built, not when toJson runs.
     */
    private val dateTime: Timestamp = Timestamp.now()

    fun toJson(): String {
        // A null exception yields "Null" here and for the stack trace; a class with no simple name
        // yields "UnknownException".
        val exception: String = ex?.let { TypeInfo.forClass(it.javaClass).simpleName() ?: "UnknownException" } ?: "Null"
        val stackTrace: String = ex?.let { StackTraces.format(it) } ?: "Null"
        return buildString {
            appendLine("{")
            listOf(
                "token" to token,
                "date_time" to dateTime.toString(),
                "exception" to exception,
                "stack_trace" to stackTrace
            ).forEach {
                appendLine("\"${it.first}\": \"${it.second}\",")
            }
            appendLine("}")
        }
    }
}
