package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter

/**
 * Follows the NFC adapter's state changes for NfcReadFragment (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED):
 * reading starts again once NFC is on, and the NFC-disabled dialog shows once it is off.
 */
class NfcStateReceiver(private val owner: NfcReadFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)
        if (owner.isNfcEnabled(context)) {
            owner.hideDialog()
            owner.startReading()
        } else if (state != NfcAdapter.STATE_ON) {
            owner.showNfcNotEnabledDialog()
        }
    }
}
