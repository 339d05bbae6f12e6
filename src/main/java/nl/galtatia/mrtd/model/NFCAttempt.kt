package nl.galtatia.mrtd.model

import java.io.Serializable

/** One attempt at reading the chip: the access control order and extended length setting it used, and when. */
class NFCAttempt(
    val accessControlPriority: MRTDConfiguration.AccessControlPriority?,
    val extendedLengthEnabled: Boolean?,
    val timestamp: Long?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
