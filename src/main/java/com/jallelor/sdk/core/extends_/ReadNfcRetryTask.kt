package com.jallelor.sdk.core.extends_

import com.jallelor.sdk.api.exception.SessionException
import com.jallelor.sdk.core.frame.Outcome
import kotlinx.coroutines.CoroutineScope

internal class ReadNfcRetryTask(
    private val reader: ReadIdActivity,
) {
    // Emits a failure outcome carrying a session exception to the presenter's result flow.
    suspend operator fun invoke(model: CoroutineScope) {
        // This emits the same failure as ReadIdFlow, with a new exception built from the session
        // on every call.
        reader.presenter.updatePreviewTabFaceDetectionResult.emit(Outcome.Failure(SessionException(reader)))
    }
}
