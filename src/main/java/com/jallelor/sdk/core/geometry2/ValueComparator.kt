/*
 * Compares nullable doubles within an absolute tolerance of 1e-7. Two nulls are equal, and a
 * single null is not.
 */
@file:JvmName("ValueComparator")

package com.jallelor.sdk.core.geometry2

internal fun approxEquals(a: Double?, b: Double?): Boolean {
    return if (a != null && b != null) {
        kotlin.math.abs(a - b) <= 1.0E-7
    } else
        a == null && b == null
}
