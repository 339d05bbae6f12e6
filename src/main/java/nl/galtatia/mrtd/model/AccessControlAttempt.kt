package nl.galtatia.mrtd.model

import java.io.Serializable
import unnamed.ChipReadStatus

/**
 * Outcome of one run of an access-control protocol (BAC, PACE, EAC-TA), as the NFC state keeps it
 * between reads; the session's overall outcome is its [AccessControlStatus].
 */
class AccessControlAttempt(
    val verdict: AccessControlStatus.Verdict,
    val reasonCode: AccessControlStatus.ReasonCode?,
    /** The read's status when the protocol ended. */
    val attestation: ChipReadStatus?
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
