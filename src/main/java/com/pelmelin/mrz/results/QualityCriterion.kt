/*
 * One image-quality check: whether it was required and its outcome.
 */
package com.pelmelin.mrz.results

class QualityCriterion(val isRequired: Boolean, val result: Result) {
    enum class Result {
        PASSED,
        FAILED,
        DEGRADED,
        DISABLED
    }
}
