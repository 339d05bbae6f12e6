package com.pelmelin.core.events

/**
 * The user declined the camera permission on the VIZ scan screen.
 */
class VIZCameraPermissionDeclined : ReadIDEvent()
