package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class CodedOutputStreamWriter(private val lists: Array<DoubleArrayList>): setDouble{
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // setNanos runs on every lifecycle event, before either pass over lists.
        setNanos()
        // both passes visit every entry without calling anything on it
        for (list in lists) {
        }
        for (list in lists) {
        }
    }

}
