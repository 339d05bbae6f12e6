package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

/**
 * Sealed, so a when over Route needs no else branch.
 */
sealed class Route {
    object Idle : Route()
    object Running : Route()
    object Done : Route()

    @DataClassGenerate
    data class Segments(val items: List<LaEffect>) : Route() {
        // Uses Object's toString rather than a generated field listing.
        override fun toString(): String = super.toString()
    }
}
