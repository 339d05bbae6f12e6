package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

/**
 * Holds one EncodedFrame; the toString override keeps frame contents out of logs.
 */
@DataClassGenerate
data class CaseWrapper(val payload: EncodedFrame) {
    // Uses Object's toString rather than a generated field listing.
    override fun toString(): String = super.toString()
}
