/*
 * Signals missing consent; reason comes from a localized string, message stays null.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class ConsentRequiredException(context: Context) : JalleLorException(
    context.getString(R.string.jallelor__error_consent_required), null
)
