package com.pelmelin.core.events

/**
 * The VIZ result screen is shown.
 */
class VIZResultStarted : ReadIDEvent()
