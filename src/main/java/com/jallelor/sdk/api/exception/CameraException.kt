/*
 * Signals a camera failure, with the reason always read from the localized camera error string.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class CameraException : JalleLorException {
    companion object factory {
        fun cameraErrorMessage(context: Context): String {
            return context.getString(R.string.jallelor__error_camera)
        }
    }

    constructor(context: Context, message: String?) : super(cameraErrorMessage(context), message)
    /**
     * Cause variants pass the reason on as message too, so message equals reason.
     */
    constructor(context: Context, e: Exception) : super(cameraErrorMessage(context), e)
    constructor(context: Context, t: Throwable) : super(cameraErrorMessage(context), t)
}
