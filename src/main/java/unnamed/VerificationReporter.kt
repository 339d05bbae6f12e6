package unnamed

import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VerificationStatus

/** Puts a read's verdicts into the session's NFC session, for the result and the next flow. */
class VerificationReporter(private val readIDSession: ReadIDSession) {
    /** A verification begins: verdicts of an earlier one no longer stand. */
    fun start() {
        readIDSession.nfcSession.verificationStatus = null
    }

    fun report(status: VerificationStatus, stats: StepStats) {
        readIDSession.nfcSession.verificationStatus = status
    }
}
