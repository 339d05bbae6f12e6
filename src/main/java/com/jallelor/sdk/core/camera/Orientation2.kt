package com.jallelor.sdk.core.camera

/** A screen or camera orientation, by its clockwise rotation in degrees. */
enum class Orientation2(val degrees: Int) {
    PORTRAIT(0),
    LANDSCAPE(90),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(270);

    fun isPortrait(): Boolean = this == PORTRAIT || this == REVERSE_PORTRAIT

    fun isLandscape(): Boolean = !isPortrait()

    companion object {
        /** The orientation nearest to [degrees], any multiple of a full turn taken off. */
        @JvmStatic
        fun fromDegrees(degrees: Int): Orientation2 = values()[Math.floorMod(Math.round(degrees / 90f), 4)]
    }
}
