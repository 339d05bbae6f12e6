/*
 * Holds a token and settings, exposing only the token.
 */
package com.jallelor.sdk.core.events

import com.jallelor.sdk.core.defaults.CaptureConfig.BundleEntry

internal class Credentials(private val token: String, private val settings: BundleEntry) {
    fun getToken(): String = token
}
