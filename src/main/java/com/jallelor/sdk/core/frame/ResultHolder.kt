package com.jallelor.sdk.core.frame

/** Where a capture's results are kept; a screen holds it as config. */
interface ResultHolder {
    fun hasResult(): Boolean
}
