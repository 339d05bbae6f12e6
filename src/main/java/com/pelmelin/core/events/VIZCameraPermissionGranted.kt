package com.pelmelin.core.events

/**
 * The user granted the camera permission on the VIZ scan screen.
 */
class VIZCameraPermissionGranted : ReadIDEvent()
