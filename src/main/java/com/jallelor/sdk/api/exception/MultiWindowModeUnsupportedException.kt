/*
 * Signals that multi-window mode is unsupported, with a localized reason and null message.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class MultiWindowModeUnsupportedException(context: Context) :
    JalleLorException(context.getString(R.string.jallelor__error_multi_window_mode_unsupported), null)
