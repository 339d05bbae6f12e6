package com.pelmelin.core.events

/**
 * Why the flow goes (back) to VIZ capture after the NFC part, e.g. "skip_reading" or "no_nfc_support".
 */
class VIZSecondCaptureReason(val reason: String) : ReadIDEvent()
