package com.jallelor.sdk.core.state

import com.jallelor.sdk.core.checkpoint.ElapsedTimer
import com.jallelor.sdk.core.checkpoint.ValueHolder

/** Gives the two timers and the held value of a capture's providers (ProviderSource implements it). */
interface ServiceHandle {
    val firstProvider: ElapsedTimer
    val secondProvider: ElapsedTimer
    val byteProvider: ValueHolder
}
