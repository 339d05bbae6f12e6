package com.pelmelin.core.events

/**
 * A page was captured with the manual capture button.
 */
class VIZManualCaptureClicked : ReadIDEvent()
