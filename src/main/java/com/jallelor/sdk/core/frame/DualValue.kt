package com.jallelor.sdk.core.frame

class DualValue(val newValue: Int, val ifValue: Int?) {

    override fun equals(other: Any?) =
        if (this === other) true
        else other is DualValue
                && this.newValue == other.newValue
                && this.ifValue == other.ifValue

    /**
     * Hashes the fields equals compares; a null ifValue adds 0, so d(2, null) gives 62.
     */
    override fun hashCode() = 31 * newValue.hashCode() + (ifValue?.hashCode() ?: 0)

    override fun toString() = "d(new=$newValue, if=$ifValue)"
}
