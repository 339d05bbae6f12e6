package com.pelmelin.core.utils

import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Represents a one-shot event, such as showing a message.
 */
internal class SideEffect<T>(private val bufferCapacity: Int = 64) {

    /**
     * With a full buffer the newest value is dropped without suspending the sender.
     */
    private val channel = Channel<T>(bufferCapacity, DROP_LATEST)

    /**
     * Each value reaches only one collector.
     */
    fun asFlow(): Flow<T> = channel.receiveAsFlow()

    operator fun invoke(value: T) {
        // A failed send is ignored.
        channel.trySend(value).onFailure { }
    }
}
