package unnamed

import android.nfc.tech.IsoDep

/** A discovered card's ISO-DEP connection, through which APDUs go. */
class NfcSmartCardReader(val isoDep: IsoDep) {
    fun transmit(apdu: ByteArray): ByteArray {
        if (!isoDep.isConnected) {
            isoDep.connect()
        }
        return isoDep.transceive(apdu)
    }
}
