/*
 * Signals that a session cannot be started twice; localized reason, null message.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class SessionAlreadyStartedException(context: Context) : JalleLorException(
    context.getString(R.string.jallelor__error_session_cannot_be_started_twice), null
)
