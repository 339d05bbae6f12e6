package com.pelmelin.core.repositories

import android.content.Context

/**
 * Logs the NFC screens' device orientation and manual key use to the session's analytics.
 */
class LoggingRepository(private val context: Context, private val readIDDataRepository: ReadIDDataRepository)
