package unnamed

import android.os.Handler

/**
 * The pending timeout of one discovery: [clear] drops it once an outcome came; [cancel] drops it and
 * answers the waiting call as cancelled.
 */
class DiscoveryTimeout(
    private val handler: Handler,
    private val finish: (NfcSmartCardReader?, IdCardNfcException?) -> Unit,
    private val timeoutTask: Runnable,
    private val onClear: () -> Unit
) {
    fun clear() {
        handler.removeCallbacks(timeoutTask)
        onClear()
    }

    fun cancel() {
        handler.removeCallbacks(timeoutTask)
        finish(null, IdCardNfcException(IdCardPigeon.ErrorCode.CANCELLED, "NFC discovery stopped"))
        onClear()
    }
}
