package com.pelmelin.core.events

/**
 * The document selection screen is shown.
 */
class DocumentSelectionStarted : ReadIDEvent()
