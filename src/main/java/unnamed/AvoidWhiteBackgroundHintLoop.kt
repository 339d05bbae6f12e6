/*
 * Cycles a white-background hint while isNavigationActive holds: after a 5-second wait it shows
 * the hint for the controller's minimum emit interval, emits IdleState, checks again, then waits 5
 * seconds more; it ends only by returning.
 */
package unnamed

import com.smart_id.R

class AvoidWhiteBackgroundHintLoop(
    private val controller: CaptureViewModel
) {
    suspend fun run(navigator: ReadIDViewModel) {
        if (!isNavigationActive(navigator)) {
            return
        }

        // Wait before showing the hint
        suspendFor(5000L)

        while (true) {
            controller.emitNavigation(ShowHintState(nameResId = R.string.readid_avoid_white_background), false)
            delayHint()
            controller.emitNavigation(IdleState, false)

            if (!isNavigationActive(navigator)) {
                return
            }
            suspendFor(5000L)
        }
    }

    private suspend fun delayHint() {
        suspendFor(controller.minEmitIntervalMillis)
    }
}
