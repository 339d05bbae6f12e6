package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

/**
 * Error reported by the jalleLor server
 */
class ServerException(
    context: Context,
    private val detailMessage: String,
    private val reasonText: String = context.getString(R.string.jallelor__error_server)
    ) : JalleLorException(reasonText, detailMessage)
