package com.pelmelin.core.events

/**
 * The VIZ part of a flow has ended.
 */
class VIZProcessFinished : ReadIDEvent()
