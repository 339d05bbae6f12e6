/*
 * Reads the VIZ result held by the data repository, looked up by the VIZResult class.
 */
package com.pelmelin.mrz.utils

import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.mrz.results.VIZResult

internal val ReadIDDataRepository.vizResult
    get() = getResult(VIZResult::class.java)
