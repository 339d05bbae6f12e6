/*
 * Models a result as one of three cases: the Pending and Completed singletons, or a Failure
 * carrying a JalleLorException. Failures compare and hash by their exception alone.
 */
package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.JalleLorException

sealed class Outcome4 {
    object Pending : Outcome4()
    object Completed : Outcome4()

    @DataClassGenerate
    class Failure(val exception: JalleLorException) : Outcome4() {
        companion object {
            @JvmField
            var cachedPid: Int = 0

            @JvmField
            var callCount: Int = 0

            // Refreshes the cached process id only once every 5357017 calls
            @JvmStatic
            fun nextPid(): Int {
                // Post-increment returns the old count, so the first call (count 0) fills the
                // cache; counts 1 through 5357016 reuse it, and count 5357017 refreshes it.
                val count = callCount++
                if (count % 5357017 == 0) {
                    cachedPid = android.os.Process.myPid()
                }
                return cachedPid
            }
        }

        override fun toString(): String {
            // Default identity-based form; the exception is not listed
            return super.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (exception != other.exception) return false

            return true
        }

        /**
         * Uses only the exception, matching equals, so equal failures hash alike.
         */
        override fun hashCode(): Int {
            return exception.hashCode()
        }
    }
}
