package unnamed

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import java.lang.ref.WeakReference

/** Waits in NFC reader mode for an ISO-DEP card and hands it on as a reader. */
class NfcDiscovery {
    enum class Status { NFC_ACTIVE, NFC_NOT_ACTIVE, NFC_NOT_SUPPORTED }

    private var activityRef = WeakReference<Activity>(null)

    fun startDiscovery(activity: Activity, callback: (NfcSmartCardReader?, NfcReaderException?) -> Unit): Status? {
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return Status.NFC_NOT_SUPPORTED
        if (!adapter.isEnabled) {
            return Status.NFC_NOT_ACTIVE
        }
        activityRef = WeakReference(activity)
        adapter.enableReaderMode(activity, { tag ->
            val isoDep = IsoDep.get(tag)
            if (isoDep == null) {
                callback(null, NfcReaderException("The card does not speak ISO-DEP"))
            } else {
                callback(NfcSmartCardReader(isoDep), null)
            }
        }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
        return Status.NFC_ACTIVE
    }

    fun stopDiscovery() {
        val activity = activityRef.get() ?: return
        activityRef = WeakReference(null)
        NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
    }
}
