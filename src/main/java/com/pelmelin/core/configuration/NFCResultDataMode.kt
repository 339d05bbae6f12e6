package com.pelmelin.core.configuration

/**
 * Which data the NFC result screen shows.
 */
enum class NFCResultDataMode {
    NONE,
    ALL
}
