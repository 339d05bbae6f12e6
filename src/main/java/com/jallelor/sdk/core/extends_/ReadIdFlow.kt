package com.jallelor.sdk.core.extends_

import com.jallelor.sdk.api.exception.SessionException
import com.jallelor.sdk.core.frame.Outcome
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

internal class ReadIdFlow(
    private val reader: ReadIdActivity,
) {
    // Emits a failure outcome carrying a session exception to the presenter's result flow.
    suspend operator fun invoke(model: ReadIDViewModel) {
        // Each call emits a new failure, and emit may suspend until the flow accepts it.
        reader.presenter.updatePreviewTabFaceDetectionResult.emit(Outcome.Failure(SessionException(reader)))
    }
}
