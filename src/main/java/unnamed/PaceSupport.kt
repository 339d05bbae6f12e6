package unnamed

import org.jmrtd.lds.PACEInfo

/** Whether the chip's card access file offers PACE, with the PACE info chosen to run it. */
class PaceSupport(val info: PACEInfo?, val kind: PaceSupportState)

enum class PaceSupportState {
    SUPPORTED,
    NOT_SUPPORTED,
    UNKNOWN
}
