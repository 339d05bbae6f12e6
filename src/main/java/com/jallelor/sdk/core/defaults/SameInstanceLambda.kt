package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.state.CaptureFrame

// Two frames count as equal only when they are the same instance.
internal object SameInstanceLambda : Function2<CaptureFrame, CaptureFrame, Boolean> {
    override fun invoke(p1: CaptureFrame, p2: CaptureFrame): Boolean {
        // This compares by reference, not equals(), so distinct frames with equal contents count
        // as different.
        return p1 === p2
    }
}
