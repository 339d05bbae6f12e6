package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Starts and stops the [ScanController]'s scanner along with the observed lifecycle.
 */
class LifecycleStartStopObserver(private val owner: ScanController) :
    LifecycleCallbacks {
    /**
     * The parameter shadows the field, so this.owner is the ScanController.
     */
    override fun onStart(owner: LifecycleOwner) {
        this.owner.scanner.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        this.owner.scanner.stop()
    }
}
