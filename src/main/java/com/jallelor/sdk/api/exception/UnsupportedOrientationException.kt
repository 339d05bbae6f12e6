package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

/**
 * The reason is localized; the detail names the orientation met.
 */
class UnsupportedOrientationException(
    context: Context,
    detailMessage: String
) : JalleLorException(context.getString(R.string.jallelor__error_orientation_unsupported), detailMessage)
