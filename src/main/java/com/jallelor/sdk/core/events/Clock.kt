/*
 * Returns current wall-clock time as epoch milliseconds, callable statically from Java.
 */
package com.jallelor.sdk.core.events

internal object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
