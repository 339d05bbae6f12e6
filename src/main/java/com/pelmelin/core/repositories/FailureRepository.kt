package com.pelmelin.core.repositories

/**
 * Records why a flow ended without a result (its failure), for ReadIDUI.getFailure.
 */
class FailureRepository(private val readIDDataRepository: ReadIDDataRepository)
