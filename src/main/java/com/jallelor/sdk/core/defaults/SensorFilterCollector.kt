package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.FlowCollector as ReadNFCDocumentUseCaseKt

internal class SensorFilterCollector(private val downstream: ReadNFCDocumentUseCaseKt<Boolean>) : ReadNFCDocumentUseCaseKt<Int> {
    /**
     * 0 or any negative count gives false, and 3 gives true.
     */
    override suspend fun emit(it: Int) =
        downstream.emit(it > 0)
}
