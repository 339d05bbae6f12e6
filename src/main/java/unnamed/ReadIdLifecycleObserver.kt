package unnamed

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Hands the host activity's lifecycle events to ReadIdPlugin (NFC foreground dispatch while resumed).
 */
class ReadIdLifecycleObserver(private val plugin: ReadIdPlugin) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        ReadIdPlugin.onLifecycleEvent(plugin, source, event)
    }
}
