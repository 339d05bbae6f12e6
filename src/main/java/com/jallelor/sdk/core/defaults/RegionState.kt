/*
 * Holds a start and end time, a visibility flag and optional bounds, and compares instances by
 * these four values so equal states match in sets and as map keys.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.RectF

class RegionState(val startTime: Long, val endTime: Long, val visible: Boolean, val bounds: RectF?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionState) return false
        return startTime == other.startTime && endTime == other.endTime && visible == other.visible && bounds == other.bounds
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        // The flag contributes 1 or 0 rather than Boolean.hashCode()
        result = 31 * result + (if (visible) 1 else 0)
        // A null bounds contributes 0, which keeps the hash consistent with equals, where two null
        // bounds count as equal.
        result = 31 * result + (bounds?.hashCode() ?: 0)
        return result
    }
}
