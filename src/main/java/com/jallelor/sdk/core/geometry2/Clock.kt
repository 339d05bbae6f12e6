/*
 * Supplies wall-clock time in milliseconds since the Unix epoch.
 */
package com.jallelor.sdk.core.geometry2

internal object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
