package com.pelmelin.core.events

/**
 * The manual input screen is shown.
 */
class VIZManualInputStarted : ReadIDEvent()
