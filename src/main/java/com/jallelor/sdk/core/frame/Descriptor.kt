/*
 * Descriptor pairs a camera selector with an optional mode, weight and label. resolve keeps it
 * only when the field that its mode requires is set. The mode's ordinal is looked up in
 * LevelMappings to get a mask, and the mask decides the check.
 */
package com.jallelor.sdk.core.frame

import unnamed.setPages

data class Descriptor(
    val kind: CameraSelector,
    val level: CameraMode? = null,
    val weight: Double? = null,
    val label: String? = null
) {

    /**
     * For example, FIXED with a null weight resolves to null, while DISABLED resolves to this
     * descriptor whatever the other fields hold.
     */
    fun resolve(): Descriptor? =
        if (isValid) this else null

    // A missing level is never valid; otherwise each level requires its own field.
    private val isValid: Boolean
        get() {
            val resolvedLevel = level?.let { LevelMappings.mappings[it.ordinal] } ?: FailureMask
            return when (resolvedLevel) {
                CheckMask -> !label.isNullOrBlank()
                SkipMask  -> true
                WeighMask -> weight != null
                FailureMask -> false
                else -> throw setPages()
            }
        }

    object LevelMappings {
        /**
         * Ordinals that are not assigned here stay 0, which matches no mask, so isValid throws for
         * them.
         */
        val mappings = IntArray(CameraMode.values().size).apply {
            this[CameraMode.ENABLED.ordinal] = CheckMask
            this[CameraMode.DISABLED.ordinal] = SkipMask
            this[CameraMode.FIXED.ordinal] = WeighMask
        }
    }

    override fun toString(): String =
        "for(new=$kind, int=$level, do=$weight, for=$label)"

    companion object {
        const val FailureMask = -1
        const val CheckMask = 0x1
        const val SkipMask = 0x2
        const val WeighMask = 0x3
    }
}
