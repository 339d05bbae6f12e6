package com.pelmelin.core.utils

import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager

internal object NfcUtils {
    /**
     * Null when the NFC system service is unavailable or the device has no adapter.
     */
    fun Context.getNfcAdapter(): NfcAdapter? = (getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter

    fun Context.isNfcSupported() = getNfcAdapter() != null
}
