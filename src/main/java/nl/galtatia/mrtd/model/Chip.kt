/*
 * Nullable, serializable record of a chip's NFC types, extended-length APDU support and read
 * state.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable

class Chip : Serializable {
    var chipTypes: Set<ChipType>? = null
    var extendedLengthAPDUSupported: Boolean? = null
    var chipRead: Boolean? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
