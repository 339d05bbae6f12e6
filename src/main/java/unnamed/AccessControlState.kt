package unnamed

import nl.galtatia.mrtd.model.AccessControlStatus
import org.jmrtd.AccessKeySpec
import org.jmrtd.lds.PACEInfo
import org.jmrtd.protocol.BACResult
import org.jmrtd.protocol.EACTAResult
import org.jmrtd.protocol.PACEResult

/**
 * The chip's access-control state during a read: [current] is the verdict on PACE, [initial] the
 * verdict on BAC (the protocol of the first chips), [terminalAuthStatus] the one on terminal
 * authentication, each with its reason and result.
 */
class AccessControlState {
    var accessKey: AccessKeySpec? = null
        private set
    var current = AccessControlStatus.Verdict.UNKNOWN
        private set
    var paceReason: AccessControlStatus.ReasonCode? = null
        private set
    var paceInfo: PACEInfo? = null
        private set
    var paceResult: PACEResult? = null
        private set
    var initial = AccessControlStatus.Verdict.UNKNOWN
        private set
    var bacReason: AccessControlStatus.ReasonCode? = null
        private set
    var bacResult: BACResult? = null
        private set
    var terminalAuthStatus = AccessControlStatus.Verdict.UNKNOWN
        private set
    var terminalAuthReason: AccessControlStatus.ReasonCode? = null
        private set
    var terminalAuthResult: EACTAResult? = null
        private set

    fun reset(key: AccessKeySpec) {
        accessKey = key
        current = AccessControlStatus.Verdict.UNKNOWN
        paceReason = null
        paceInfo = null
        paceResult = null
        initial = AccessControlStatus.Verdict.UNKNOWN
        bacReason = null
        bacResult = null
        terminalAuthStatus = AccessControlStatus.Verdict.UNKNOWN
        terminalAuthReason = null
        terminalAuthResult = null
    }

    fun recordPace(
        verdict: AccessControlStatus.Verdict,
        reason: AccessControlStatus.ReasonCode,
        key: AccessKeySpec?,
        info: PACEInfo?,
        result: PACEResult?
    ) {
        accessKey = key
        current = verdict
        paceReason = reason
        paceInfo = info
        paceResult = result
    }

    fun recordBac(
        verdict: AccessControlStatus.Verdict,
        reason: AccessControlStatus.ReasonCode,
        key: AccessKeySpec,
        result: BACResult?
    ) {
        accessKey = key
        initial = verdict
        bacReason = reason
        bacResult = result
    }

    fun setTerminalAuthResult(
        verdict: AccessControlStatus.Verdict,
        reason: AccessControlStatus.ReasonCode,
        result: EACTAResult?
    ) {
        terminalAuthStatus = verdict
        terminalAuthReason = reason
        terminalAuthResult = result
    }

    fun snapshot(): AccessControlState {
        val copy = AccessControlState()
        copy.accessKey = accessKey
        copy.current = current
        copy.paceReason = paceReason
        copy.paceInfo = paceInfo
        copy.paceResult = paceResult
        copy.initial = initial
        copy.bacReason = bacReason
        copy.bacResult = bacResult
        copy.terminalAuthStatus = terminalAuthStatus
        copy.terminalAuthReason = terminalAuthReason
        copy.terminalAuthResult = terminalAuthResult
        return copy
    }
}
