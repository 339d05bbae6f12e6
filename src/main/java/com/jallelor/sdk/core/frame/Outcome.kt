/*
 * Wraps an SDK exception as one variant of a closed result type inside the frame package.
 */
package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.JalleLorException

internal sealed class Outcome {
    @DataClassGenerate
    data class ExceptionOutcome(val failure: JalleLorException) : Outcome() {
        /**
         * Uses the inherited default toString instead of the generated one, so the failure's
         * contents are not printed.
         */
        override fun toString(): String = super.toString()
    }
}
