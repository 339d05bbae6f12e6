package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Starts and stops the VIZ animation screen's instruction animation along with the observed lifecycle.
 */
class LifecycleStartStopObserver(private val owner: FragmentVizAnimationBinding) :
    DefaultLifecycleObserver {
    /**
     * The parameter shadows the field, so this.owner is the binding.
     */
    override fun onStart(owner: LifecycleOwner) {
        this.owner.instructionView.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        this.owner.instructionView.stop()
    }
}
