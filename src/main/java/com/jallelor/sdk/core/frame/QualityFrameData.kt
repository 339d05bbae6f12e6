package com.jallelor.sdk.core.frame

/**
 * The array is kept as passed, so later writes to it show through here.
 */
class QualityFrameData(val data: ByteArray) {

    override fun toString(): String {
        // Lists every byte, so the string grows with the array.
        return "QualityFrameData(data=${data.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QualityFrameData) return false

        // Arrays are compared by content here, as the hash uses their content
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }
}
