package com.pelmelin.core.events

/**
 * The VIZ part of a flow has started.
 */
class VIZProcessStarted : ReadIDEvent()
