/*
 * Signals an unsupported device, pairing a localized reason with the caller's detail message.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class DeviceNotSupportedException(
    context: Context,
    detailMessage: String
) : JalleLorException(
    context.getString(R.string.jallelor__error_device_not_supported),
    detailMessage
)
