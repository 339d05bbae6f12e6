package com.pelmelin.core.events

/**
 * The manual input button of the VIZ scan screen was pressed.
 */
class VIZManualInputClicked : ReadIDEvent()
