/*
 * Adapts frame callbacks into coroutines launched on the scanner: each callback passes its data to
 * a suspend lambda that runs separately, so the callback returns without waiting.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import com.jallelor.sdk.core.detection.listener.FrameCallback
import kotlinx.coroutines.launch

class NfcScanListener internal constructor(private val scanner: VerificationViewModel) :
    FrameCallback {

    override fun onFrame(bounds: Rect) {
        // A new coroutine is launched for every frame, each holding its own bounds reference.
        scanner.launch(block = NfcRectSuspendLambda(scanner, bounds))
    }

    override fun onStart() {
        scanner.launch(block = NfcLocationSuspendLambda(scanner))
    }

    override fun onStop() {
        scanner.launch(block = NfcStateSuspendLambda(scanner, false))
    }
}
