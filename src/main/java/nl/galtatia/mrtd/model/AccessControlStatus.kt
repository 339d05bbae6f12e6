package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * Outcome of the chip's access control (BAC, PACE, EAC-TA) in an NFC session.
 */
class AccessControlStatus : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
