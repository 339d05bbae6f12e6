package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.FrameMetadata

/**
 * Holds no state, so one instance can serve every call.
 */
internal class ElseBranchLambda {

    // Passes the metadata through unchanged; the flag is not used.
    suspend operator fun invoke(flag: Boolean, longValue: FrameMetadata): FrameMetadata {
        return longValue
    }

}
