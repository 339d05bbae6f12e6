package com.jallelor.sdk.core.session

import com.jallelor.sdk.core.extends_.ReadIdActivity
import kotlinx.coroutines.CoroutineScope

/** Emits the native handle to the presenter's analyzer flow. */
internal suspend fun ReadIdActivity.collectAnalyzer(model: CoroutineScope) {
    // The handle is fetched on every call, so the current value is emitted.
    (ReadIdActivity.buildPresenter(this) ?: throw UninitializedPropertyAccessException("")).analyzer.emit(getNativeHandle()!!)
}
