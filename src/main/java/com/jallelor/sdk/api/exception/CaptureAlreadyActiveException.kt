/*
 * Signals an already active capture; reason is localized, message stays null.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class CaptureAlreadyActiveException(context: Context) : JalleLorException(
    context.getString(R.string.jallelor__error_capture_already_active), null
)
