package nl.galtatia.mrtd.model

import java.io.Serializable
import unnamed.SafetyDetectAttestation

/**
 * Outcome of the chip's access control (BAC, PACE, EAC-TA) in an NFC session.
 */
class AccessControlStatus(
    val verdict: Verdict,
    val reasonCode: ReasonCode?,
    /** The read's status when the protocol ended. */
    val attestation: SafetyDetectAttestation?
) : Serializable {

    enum class Verdict {
        UNKNOWN,
        NOT_PRESENT,
        PRESENT_NOT_PERFORMED,
        PRESENT_SUCCEEDED,
        PRESENT_FAILED;

        val isPresent: Boolean
            get() = this == PRESENT_NOT_PERFORMED || this == PRESENT_SUCCEEDED || this == PRESENT_FAILED

        val isSucceeded: Boolean
            get() = this == PRESENT_SUCCEEDED
    }

    enum class ReasonCode {
        PRESENCE_DETECTED,
        NOT_SUPPORTED,
        SUCCEEDED,
        INSUFFICIENT_CREDENTIALS,
        USING_ALTERNATIVE_CONTROL,
        UNEXPECTED_EXCEPTION_FAILURE
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
