/*
 * Looks up the device's NFC adapter through the NFC system service; a null adapter means NFC is
 * unsupported.
 */
package com.pelmelin.core.utils

import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager

internal object NfcUtils {
    fun getNfcAdapter(context: Context): NfcAdapter? = (context.getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter

    fun isNfcSupported(context: Context) = getNfcAdapter(context) != null
}
