package com.pelmelin.core.configuration

/**
 * Whether a chip read may use extended-length APDUs (AUTO: when the chip is known to take them).
 */
enum class ExtendedLengthAPDUPreference {
    AUTO,
    DISABLED
}
