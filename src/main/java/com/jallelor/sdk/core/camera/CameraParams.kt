package com.jallelor.sdk.core.camera

/** The parameters of the opened camera (CameraConfig implements it); a screen publishes them through its errorCode flow. */
interface CameraParams {
    /** The sensor's rotation in degrees, as camera2 reports it. */
    fun getSensorOrientation(): Int?

    /** The camera's zoom level. */
    fun getZoomLevel(): Float?
}
