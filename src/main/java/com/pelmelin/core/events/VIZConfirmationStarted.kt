package com.pelmelin.core.events

/**
 * The VIZ confirmation screen is shown.
 */
class VIZConfirmationStarted : ReadIDEvent()
