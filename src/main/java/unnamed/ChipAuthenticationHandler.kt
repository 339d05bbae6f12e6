package unnamed

import org.jmrtd.lds.CardSecurityFile
import org.jmrtd.protocol.PACECAMResult
import org.jmrtd.protocol.SecureMessagingWrapper

/** Checks the chip authentication that PACE with chip authentication mapping (CAM) carries. */
interface ChipAuthenticationHandler {
    fun applySecurity(cardSecurity: CardSecurityFile?, result: PACECAMResult, messaging: SecureMessagingWrapper?)
}
