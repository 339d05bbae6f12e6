package com.jallelor.sdk.api.exception

/**
 * Root class for all exceptions thrown by jalleLor.
 */
open class JalleLorException : Exception {

    /**
     * Human readable reason for the exception
     */
    @JvmField
    var reason: String

    /**
     * Here message holds the caller's detail, not the reason, and may be null.
     */
    constructor(reason: String, message: String?) : super(message) {
        this.reason = reason
    }

    /**
     * With a cause, the reason is also used as the message.
     */
    constructor(reason: String, e: Exception) : super(reason, e) {
        this.reason = reason
    }

    constructor(reason: String, t: Throwable) : super(reason, t) {
        this.reason = reason
    }

    override fun toString() = toStringHelper()

    // returns [exception class name]: reason = [reason][, message = [message]][ cause = [cause class name: message = [cause message]]]
    private fun toStringHelper(): String {
        // Example: with message "timeout" and no cause this prints "NetworkException: reason =
        // [...], message = [timeout]".
        val messagePart = this.message?.let { ", message = [$it]" } ?: ""
        val causePart = this.cause?.let { " cause = [${it::class.java.simpleName}: message = [${it.message}]]" } ?: ""
        return "${this::class.java.simpleName}: reason = [$reason]$messagePart$causePart"
    }
}
