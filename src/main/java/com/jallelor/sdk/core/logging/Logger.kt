package com.jallelor.sdk.core.logging

import android.util.Log

object Logger {
    fun log(tag: String, message: String?) {
        Log.w(tag, message ?: "")
    }
}
