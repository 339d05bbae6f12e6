package com.jallelor.sdk.core.frame

import com.jallelor.sdk.core.barcode.ColorStep

interface Shape : com.jallelor.sdk.core.geometry2.Bounded {
    fun reset()
    fun capacity(): Int
    fun length(): Int

    /**
     * Equality and hashing still cover count, source and offset; only toString is replaced.
     */
    data class Sample(
        val count: Int,
        val source: ColorStep,
        val offset: Int
    ) {
        // Plain object string instead of a field listing
        override fun toString(): String = super.toString()
    }
}
