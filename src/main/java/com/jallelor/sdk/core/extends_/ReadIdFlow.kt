package com.jallelor.sdk.core.extends_

import com.jallelor.sdk.api.exception.CameraPermissionDeniedException
import com.jallelor.sdk.core.frame.Outcome3
import kotlinx.coroutines.CoroutineScope

internal class ReadIdFlow(
    private val reader: ReadIdActivity,
) : suspend (CoroutineScope) -> Unit {
    // Emits a failure outcome carrying a camera-permission exception to the presenter's result flow.
    override suspend operator fun invoke(model: CoroutineScope) {
        // Each call emits a new failure, and emit may suspend until the flow accepts it.
        (ReadIdActivity.buildPresenter(reader) ?: throw UninitializedPropertyAccessException(""))
            .faceResult.emit(Outcome3.Failure(CameraPermissionDeniedException(reader)))
    }
}
