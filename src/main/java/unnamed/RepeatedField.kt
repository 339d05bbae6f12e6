package unnamed

import android.app.Activity
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.mapNotNull

class RepeatedField(
    internal val source: ActivityFlowSource,
    internal val executor: Executor,
) {
    interface Listener {
        fun onValue(value: Int64ValueOrBuilder)
    }

    // Forwards the first matching item of every emitted list to the listener
    suspend fun collectInto(host: Activity) = NfcFlowOpsKt.wrap(
        source.observe(host)
            .mapNotNull { value ->
                value.items().firstOrNull { it is Int64ValueOrBuilder } as? Int64ValueOrBuilder
            }
    ).collect { listener?.onValue(it) }

    /**
     * Read once per emitted value, so a listener set mid-collection sees later values. While it is
     * null, values are dropped.
     */
    internal var listener: Listener? = null
    internal var pendingValue: CaptureResult? = null

}
