/*
 * Defines a closed set of cases, some singletons and some wrapping one value (a verification
 * result, session config, exception or double), so a `when` over them can be exhaustive.
 */
package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.state2.SessionConfig

sealed class Variant {

    /**
     * Uses the runtime class's simple name, so each object case prints only its own name, such as
     * ForVariant.
     */
    override fun toString() =
        javaClass.simpleName


    object ByteVariant : Variant()

    @DataClassGenerate
    data class CharVariant(val frame: VerificationResult) : Variant() {
        // Simple class name followed by the wrapped value
        override fun toString() = "${super.toString()} $frame"
    }

    object CaseVariant : Variant()

    object DoVariant : Variant()

    object ForVariant : Variant()

    @DataClassGenerate
    data class TryVariant(val image: SessionConfig) : Variant() {
        override fun toString() = "${super.toString()} $image"
    }

    @DataClassGenerate
    data class IntVariant(val level: JalleLorException) : Variant() {
        override fun toString() = "${super.toString()} $level"
    }

    @DataClassGenerate
    data class ElseVariant(val dropped: Double) : Variant() {
        /**
         * Declaring toString here replaces the data-class form, so ElseVariant(0.5) prints
         * "ElseVariant 0.5".
         */
        override fun toString() = "${super.toString()} $dropped"
    }

    object IfVariant : Variant()

    object NewVariant : Variant()
}
