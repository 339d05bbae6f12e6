package com.pelmelin.core.events

/**
 * The torch button of the VIZ scan screen was pressed.
 */
class VIZTorchClicked : ReadIDEvent()
