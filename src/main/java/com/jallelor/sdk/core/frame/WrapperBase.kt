/*
 * Lets one value carry either a rectangle or a camera error, so a when over WrapperBase covers
 * both cases exhaustively.
 */
package com.jallelor.sdk.core.frame

import android.graphics.RectF
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.CameraException

sealed class WrapperBase {
    @DataClassGenerate
    data class RectWrapper(private val rect: RectF) : WrapperBase()

    @DataClassGenerate
    data class CameraErrorWrapper(val error: CameraException) : WrapperBase()
}
