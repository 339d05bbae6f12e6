package com.pelmelin.core.events

/**
 * A key event of an identification flow, handed to the flow's [ReadIDTracker].
 */
abstract class ReadIDEvent
