/*
 * Satisfies TrackerHandle by exposing the constructor's AtomicCounter box unchanged as its source
 * property.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.AtomicCounter
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.state.TrackerHandle

class SourceHolder(
    override val source: ValueBox<AtomicCounter>
) : TrackerHandle
