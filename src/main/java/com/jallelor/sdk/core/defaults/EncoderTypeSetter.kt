/*
 * Writes the encoder into its log slot, then calls storeValue with its key.
 */
package com.jallelor.sdk.core.defaults

internal suspend fun setEncoderType(owner: TextStyle, value: String?) {
    owner.logs()[CameraEvent.ENCODER.ordinal] = "Encoder: $value"
    owner.storeValue("encoderType")
}
