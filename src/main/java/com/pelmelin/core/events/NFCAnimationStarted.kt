package com.pelmelin.core.events

/**
 * The NFC instruction animation is shown.
 */
class NFCAnimationStarted : ReadIDEvent()
