package unnamed

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Hands the host activity's lifecycle events to ReadIDBodyText (NFC foreground dispatch while resumed).
 */
class ReadIdLifecycleObserver(private val bodyText: ReadIDBodyText) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        ReadIDBodyText.onLifecycleEvent(bodyText, source, event)
    }
}
