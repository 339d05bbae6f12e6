/*
 * Reports an unexpected error; every constructor sets the reason from the localized
 * unexpected-error string, which the companion function also returns to callers.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class UnexpectedErrorException : JalleLorException {
    companion object factory {
        fun unexpectedErrorMessage(context: Context): String {
            return context.getString(R.string.jallelor__error_unexpected_error)
        }
    }
    constructor(context: Context, message: String?) : super(unexpectedErrorMessage(context), message)
    /**
     * Cause variants reuse the reason as message.
     */
    constructor(context: Context, e: Exception) : super(unexpectedErrorMessage(context), e)
    constructor(context: Context, t: Throwable) : super(unexpectedErrorMessage(context), t)
}
