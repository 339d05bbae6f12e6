/*
 * Reacts to NFC adapter state broadcasts for the reading fragment. If the fragment reports NFC as
 * enabled, it hides the dialog, reapplies colors when a view exists, and starts reading. Otherwise
 * it shows the disabled dialog, unless the broadcast state is STATE_ON.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter

class NfcAdapterStateReceiver(
    private val owner: NfcReadFragment2,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // If the extra is missing, the state defaults to STATE_OFF, so the disabled dialog is
        // shown.
        val state =
            intent.getIntExtra(
                NfcAdapter.EXTRA_ADAPTER_STATE,
                NfcAdapter.STATE_OFF,
            )

        if (owner.isNfcEnabled(context)) {
            owner.hideDialog()
            if (owner.view != null) {
                owner.applyColors()
            }
            owner.startReading()
        } else if (state != NfcAdapter.STATE_ON) {
            owner.showNfcDisabledDialog()
        }
    }
}
