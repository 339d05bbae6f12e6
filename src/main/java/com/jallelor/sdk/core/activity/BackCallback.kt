package com.jallelor.sdk.core.activity

import android.os.Process
import androidx.activity.OnBackPressedCallback
import com.jallelor.sdk.core.extends_.ReadIdActivity
import com.jallelor.sdk.core.frame.Outcome3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

class BackCallback internal constructor(private val activity: ReadIdActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The same emit as the activity's onPause, on the same context.
        activity.launch(Dispatchers.Default, block = ReadIdSuspendLambda(activity))

        val flag = isEnabled
        if (flag) {
            // Step aside so the dispatcher passes the event on to the next callback
            isEnabled = false
            // Nothing here re-enables this callback, so later presses skip it and send no Success.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    class ReadIdSuspendLambda internal constructor(
        private val activity: ReadIdActivity
    ) : suspend (ReadIDViewModel) -> Unit {

        override suspend fun invoke(model: ReadIDViewModel) {
            // A back press before the presenter is built fails this coroutine with
            // UninitializedPropertyAccessException.
            val buildPresenter = ReadIdActivity.buildPresenter(activity)
                ?: throw UninitializedPropertyAccessException("")
            buildPresenter.faceResult.emit(Outcome3.Success)
        }

        companion object {
            @JvmField
            var startTimeSeed = 0
            @JvmField
            var callCounter = 0

            // Caches the process start time and refreshes it once every 8380295 calls
            @JvmStatic
            fun nextStartTime(): Int {
                // Counter values 0, 8380295, 16760590 refresh the seed; every other call returns
                // the cached value.
                if (callCounter++ % 8380295 != 0) {
                    return startTimeSeed
                }
                // toInt keeps only the low 32 bits of the elapsed time.
                startTimeSeed = Process.getStartElapsedRealtime().toInt()
                return startTimeSeed
            }
        }

    }

}
