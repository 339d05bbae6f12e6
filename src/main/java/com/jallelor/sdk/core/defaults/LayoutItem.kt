/*
 * Holds one positioned frame entry with its bounds, settings, index, enabled flag and weight, and
 * numbers each instance from a shared companion counter. Equality and hashing cover the
 * constructor fields but not the serial.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.RectF
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.session2.FaceCheck

@DataClassGenerate
public data class LayoutItem(
    public val descriptor: FrameSnapshot.ExtendedFrame,
    public val bounds: RectF,
    @JvmField public var settings: FaceCheck,
    public val index: Int,
    public val enabled: Boolean,
    public val weight: Int,
) {

    /** Sequence number taken from [instanceCount] when the item is created. */
    public val serial: Int = instanceCount++

    public companion object {
        // Shared by all items and incremented once per construction. This class does not reset it.
        @JvmField
        public var instanceCount: Int = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutItem) return false
        if (descriptor != other.descriptor) return false
        if (bounds != other.bounds) return false
        // Settings are compared by reference, so distinct FaceCheck objects make items unequal
        // even if their contents match.
        if (settings !== other.settings) return false
        if (index != other.index) return false
        if (enabled != other.enabled) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = result * 31 + bounds.hashCode()
        result = result * 31 + settings.hashCode()
        result = result * 31 + index.hashCode()
        // Enabled adds 1 and disabled adds 0 after the running result is multiplied by 31.
        result = result * 31 + (if (enabled) 1 else 0)
        result = result * 31 + weight.hashCode()
        return result
    }

    override fun toString(): String {
        // Returns the Object default of class name plus hash, not a field listing.
        return super.toString()
    }
}
