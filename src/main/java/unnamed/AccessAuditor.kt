package unnamed

import nl.galtatia.mrtd.model.AccessControlAttempt
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.AccessControlType
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import org.jmrtd.AccessKeySpec

/**
 * Writes each access-control run into the session's "NFCState" entry, under the time it began, so
 * the next read request can choose its protocol from the most recent one.
 */
class AccessAuditor(private val readIDSession: ReadIDSession) {
    private val startTimes = HashMap<AccessControlType, Long>()

    fun begin(type: AccessControlType, key: AccessKeySpec) {
        startTimes[type] = System.currentTimeMillis()
    }

    fun end(type: AccessControlType, key: AccessKeySpec, state: AccessControlState, stats: StepStats) {
        val status = when (type) {
            AccessControlType.PACE -> AccessControlAttempt(state.current, state.paceReason, stats.status)
            AccessControlType.BAC, AccessControlType.BAP -> AccessControlAttempt(state.initial, state.bacReason, stats.status)
            else -> AccessControlAttempt(AccessControlStatus.Verdict.UNKNOWN, null, stats.status)
        }
        synchronized(readIDSession) {
            val nfcState = ReadIDSessionInternalStateProxy.getInternalState(readIDSession, "NFCState") as? NfcState
                ?: NfcState()
            nfcState.statuses[startTimes.remove(type) ?: System.currentTimeMillis()] = status
            ReadIDSessionInternalStateProxy.setInternalState(readIDSession, "NFCState", nfcState)
        }
    }
}
