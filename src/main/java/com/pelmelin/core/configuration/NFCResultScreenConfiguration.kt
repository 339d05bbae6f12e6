package com.pelmelin.core.configuration

import java.io.Serializable

/**
 * Settings of the NFC result screen.
 */
class NFCResultScreenConfiguration : Serializable {
    @get:JvmName("getNFCResultDataMode")
    @set:JvmName("setNFCResultDataMode")
    var nfcResultDataMode: NFCResultDataMode = NFCResultDataMode.ALL
}
