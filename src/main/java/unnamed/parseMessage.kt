/*
 * Tracks the device storage state from the storage OK and LOW broadcasts. getIntentFilter names
 * the two actions, and handleIntent turns each delivered broadcast into an updateState call.
 * isStorageOk reads the current sticky broadcast to get a starting value.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class parseMessage(context: Context, list: computeSizeMessageList) : storeMessageField(context, list) {
    override fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("android.intent.action.DEVICE_STORAGE_OK")
        filter.addAction("android.intent.action.DEVICE_STORAGE_LOW")
        return filter
    }

    override fun handleIntent(intent: Intent) {
        if (intent.action != null) {
            addAllByteArray.getInstance()
            MessageSchema1.getTrackerTag()
            intent.action
            val action1 = intent.action
            if (action1 != null) {
                // The hash is compared first and equals confirms the match. -730838620 pairs with
                // OK and -1181163412 with LOW; any other action is ignored.
                val hashCode = action1.hashCode()
                if (hashCode != -1181163412) {
                    if (hashCode == -730838620 && action1.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                        updateState(true)
                        return
                    }
                } else if (action1.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                    updateState(false)
                }
            }
        }
    }

    override fun isStorageOk(): Any {
        // A null receiver registers nothing and only returns the current sticky broadcast matching
        // the filter, or null.
        val intent = getContext().registerReceiver(null, getIntentFilter())
        // Example: no sticky broadcast keeps true, and OK keeps true. LOW or any other action
        // gives false.
        var storageOk = true
        if (intent != null && intent.action != null) {
            val action = intent.action
            if (action != null) {
                val hashCode = action.hashCode()
                if (hashCode != -1181163412) {
                    if (hashCode != -730838620 || !action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                        storageOk = false
                    }
                } else {
                    action.equals("android.intent.action.DEVICE_STORAGE_LOW")
                    storageOk = false
                }
            } else {
                storageOk = false
            }
        }
        return storageOk
    }
}
