/*
 * Logs the face detector name, or N/A when null, then calls storeValue with its key.
 */
package com.jallelor.sdk.core.defaults

internal suspend fun setFaceDetectorName(owner: TextStyle, value: String?) {
    owner.logs()[CameraEvent.FACE_DETECTOR_NAME.ordinal] = "Face detector: ${value ?: "N/A"}"
    owner.storeValue("faceDetectorName")
}
