/*
 * Maps each NFC screen step to the ScreenFragment subclass that displays it, so navigation code
 * can look up which fragment to open.
 */
package com.pelmelin.nfc.fragments

import com.pelmelin.core.fragments.LoadingFragment
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.utils.ReflectionUtils.NFC
import unnamed.NfcReadFragment
import unnamed.NfcReadFragment2
import unnamed.NfcResultFragment

internal object NFCNavigationHelper {

    @JvmStatic
    fun getFragmentClass(nfc: NFC): Class<out ScreenFragment> {
        // The when has no else branch, so a new NFC value will not compile here until it is given
        // a fragment class.
        return when (nfc) {
            NFC.LOADING -> LoadingFragment::class.java
            NFC.NFC -> NfcReadFragment2::class.java
            NFC.NFC_LEGACY -> NfcReadFragment::class.java
            NFC.NFC_RESULT -> NfcResultFragment::class.java
        }
    }

}
