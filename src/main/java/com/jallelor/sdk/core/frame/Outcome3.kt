package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.JalleLorException

/**
 * Sealed, so a when over Outcome3 can cover all three cases without an else branch.
 */
sealed class Outcome3 {
    object Success : Outcome3()
    object Pending : Outcome3()

    @DataClassGenerate
    data class Failure(val exception: JalleLorException) : Outcome3() {
        // Uses the default identity-based string form instead of the data-class one.
        override fun toString(): String = super.toString()
    }
}
