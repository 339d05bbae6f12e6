package com.pelmelin.core.events

/**
 * The VIZ scan screen is shown (not again after the camera permission dialog).
 */
class VIZScanStarted : ReadIDEvent()
