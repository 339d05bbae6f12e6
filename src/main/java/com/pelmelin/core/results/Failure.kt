/*
 * Immutable record of a failed run; the JvmName annotations give Java callers the getters
 * didUserSkip() and getNFCAttempts() instead of the default names.
 */
package com.pelmelin.core.results

import nl.galtatia.mrtd.model.ReadIDSession

class Failure(
    val failureReason: FailureReason,
    val readIDSession: ReadIDSession?,
    val screen: Screen?,
    @get:JvmName("didUserSkip")
    val didUserSkip: Boolean,
    val timeOnScreen: Long,
    @get:JvmName("getNFCAttempts")
    val nfcAttempts: Int
)
