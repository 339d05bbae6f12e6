/*
 * Abstract base for results, holding a possibly null ReadIDSession.
 */
package com.pelmelin.core.results

import nl.galtatia.mrtd.model.ReadIDSession

abstract class BaseResult(
    val readIDSession: ReadIDSession?
)
