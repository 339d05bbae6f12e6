/*
 * Receives a broadcast, requires a non-null context and intent, and passes them to
 * interceptReceive; if the broadcast is not intercepted, ReceiveHandler handles it through goAsync
 * on the background dispatcher.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AppDispatchers
import unnamed.ReceiveHandler
import unnamed.ReceiverMessages
import unnamed.goAsync
import unnamed.interceptReceive

open class ResumeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        checkNotNull(context) { "onReceive context is null" }
        checkNotNull(intent) { "onReceive intent is null" }

        // The handler runs in the background only when the check returns false
        if (!interceptReceive(context) {
                // Sets an empty Details message built with no fields.
                setDetails(ReceiverMessages.Event.Details.newBuilder().build())
            }
        ) {
            goAsync(AppDispatchers.background()) {
                ReceiveHandler(context).handle()
            }
        }
    }
}
