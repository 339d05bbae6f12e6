/*
 * Computes four values from a base vector once, at construction, using the shared companion zero
 * vector and the base's own magnitude. Equality and hashing depend on the base alone.
 */
package com.jallelor.sdk.core.frame

import com.jallelor.sdk.core.geometry2.DoubleVector

class Transform(
    @JvmField var base: DoubleVector
) {
    val inverse: DoubleVector
    val rotation: DoubleVector
    val scale: Double
    val translation: DoubleVector

    /**
     * Identical references return true at once; otherwise only base is compared, which keeps
     * equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is Transform) return false
            if (this.base != other.base) return false
        }

        return true
    }

    override fun hashCode(): Int = this.base.hashCode()
    override fun toString(): String = super.toString()

    companion object {
        @JvmField
        var zero: DoubleVector =
            DoubleVector(
                0.0.toDouble(),
                0.0.toDouble(),
                0.0.toDouble()
            )
    }

    /**
     * Reads zero as it is at construction; reassigning base later leaves the derived fields
     * unchanged.
     */
    init {
        inverse = base.crossProduct(
            zero
        )
        rotation = base.dotProduct(
            zero
        )
        // A zero-magnitude base makes 1.0 / scale Infinity rather than throwing.
        scale = base.magnitude()
        // Base vector scaled by the reciprocal of its magnitude
        translation = base.multiply(
            1.0 / scale
        )
    }
}
