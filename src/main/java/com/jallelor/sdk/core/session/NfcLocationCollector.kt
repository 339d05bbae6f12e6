package com.jallelor.sdk.core.session

import com.jallelor.sdk.core.extends_.ReadIdActivity
import kotlinx.coroutines.CoroutineScope

/** Emits the native bridge to the presenter's detector flow. */
internal suspend fun ReadIdActivity.collectDetector(model: CoroutineScope) {
    // Suspends until the detector flow accepts the bridge, so callers need a coroutine.
    (ReadIdActivity.buildPresenter(this) ?: throw UninitializedPropertyAccessException("")).detector.emit(nativeBridge!!)
}
