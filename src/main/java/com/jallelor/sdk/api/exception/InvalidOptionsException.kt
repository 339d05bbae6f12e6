/*
 * Signals invalid options, pairing a localized reason with the caller-supplied detail message.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class InvalidOptionsException(
    context: Context,
    detailMessage: String,
    ) : JalleLorException(context.getString(R.string.jallelor__error_invalid_options), detailMessage)
