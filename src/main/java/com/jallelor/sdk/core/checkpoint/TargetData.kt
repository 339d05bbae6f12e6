/*
 * Holds a target's bounds, label and size and compares them by value; its companion counts calls
 * so it can cache the runtime's maximum heap size and refresh it only now and then.
 */
package com.jallelor.sdk.core.checkpoint

import android.graphics.Rect

class TargetData(
    val bounds: Rect,
    val label: String,
    val pizzaSize: Int
) {
    /**
     * Shows bounds under the name targetSize and label under regionSlice.
     */
    override fun toString() =
        "TargetData(targetSize=$bounds, regionSlice=$label, pizzaSize=$pizzaSize)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetData) return false
        return bounds == other.bounds
                && label == other.label
                && pizzaSize == other.pizzaSize
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + pizzaSize.hashCode()
        return result
    }

    companion object {
        @JvmField
        var callCount = 0

        // Re-reads the runtime's max heap size only on every 6116378th call; otherwise returns the cached value.
        @JvmStatic
        fun sampleMaxMemory(): Int {
            // Because the increment happens after the compare, the very first call (count 0) reads
            // the heap. Calls with counts 1 through 6116377 return the cached value.
            if (callCount++ % 6116378 != 0) {
                return maxMemory
            }
            // The Long from maxMemory is narrowed to Int before it is cached.
            maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return maxMemory
        }

        @JvmField
        var maxMemory: Int = 0
    }
}
