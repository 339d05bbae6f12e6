package com.pelmelin.core.events

/**
 * The VIZ instruction animation screen is shown.
 */
class VIZAnimationStarted : ReadIDEvent()
