/*
 * Records whether a page feature was required, its outcome, and an optional image.
 */
package com.pelmelin.mrz.results

import android.graphics.Bitmap

class Feature(
    val isRequired: Boolean,
    val result: Result,
    val image: Bitmap?
) {
    enum class Result {
        PASSED,
        FAILED,
        DEGRADED
    }
}
