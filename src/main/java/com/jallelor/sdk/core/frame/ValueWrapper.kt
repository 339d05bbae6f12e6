package com.jallelor.sdk.core.frame

import android.os.Process
import com.jallelor.sdk.core.camera.ExifData

/**
 * What the camera reports besides its frames: its Exif payload, a float (the zoom level) and a flag. The camera-to-session
 * controller (defaults.NfcReadController) emits them on the session's value flow; NfcEventCollector hands each case to
 * the reader.
 */
sealed class ValueWrapper {
    class PayloadWrapper(private val payload: ExifData) : ValueWrapper() {
        fun getPayload(): ExifData = payload
    }

    class FloatWrapper(private val floatValue: Float?) : ValueWrapper() {
        fun getFloatValue(): Float? = floatValue

        companion object {
            /** A system reading that the integer-keyed calls take as a filler argument. */
            @JvmStatic
            fun cachedUid(): Int = Process.myUid()
        }
    }

    class BooleanWrapper(private val booleanValue: Boolean) : ValueWrapper() {
        fun getBooleanValue(): Boolean = booleanValue
    }
}
