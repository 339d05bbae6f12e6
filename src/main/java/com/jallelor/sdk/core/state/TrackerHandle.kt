package com.jallelor.sdk.core.state

import com.jallelor.sdk.core.checkpoint.AtomicCounter
import com.jallelor.sdk.core.checkpoint.ValueBox

/** Gives the box of a counter that the pipeline steps. */
interface TrackerHandle {
    val source: ValueBox<AtomicCounter>
}
