package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.JalleLorException

/**
 * Sealed, so a when over Outcome can cover all three cases without an else branch.
 */
sealed class Outcome {
    object Success : Outcome()
    object Pending : Outcome()

    @DataClassGenerate
    data class Failure(val exception: JalleLorException) : Outcome() {
        // Uses the default identity-based string form instead of the data-class one.
        override fun toString(): String = super.toString()
    }
}
