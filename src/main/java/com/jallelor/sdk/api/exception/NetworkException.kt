/*
 * Signals a network failure: localized reason plus a non-null caller message.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class NetworkException(
    context: Context,
    message: String,
) : JalleLorException(context.getString(R.string.jallelor__error_network), message)
