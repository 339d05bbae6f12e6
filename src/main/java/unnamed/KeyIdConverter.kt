package unnamed

import java.math.BigInteger

/**
 * Turns the chip-authentication key id into the text the log keeps: its decimal string, as the
 * SOD's serial number is logged; null stays null.
 */
class KeyIdConverter {
    companion object {
        fun convert(keyId: BigInteger?): String? = keyId?.toString()
    }
}
