package com.jallelor.sdk.core.crypto2

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.JalleLor

/**
 * Holds a session together with its UI state; the string form shows neither field's value.
 */
@DataClassGenerate
data class SessionState(val session: JalleLor.Session, val uiState: JalleLor.UIState) {

    // Uses the default Object representation instead of listing the fields
    override fun toString(): String = super.toString()
}
