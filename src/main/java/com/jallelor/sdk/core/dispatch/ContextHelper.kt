package com.jallelor.sdk.core.dispatch

import android.content.Context

/** Holds the context that [com.jallelor.sdk.core.crypto2.Extras.newContextHelper] is given. */
class ContextHelper(val context: Context)
