/*
 * Records an access control outcome in a session's NFC state: the state under "NFCState" is
 * fetched through the proxy, or created when absent or of another type, then updated and stored
 * back.
 */
package unnamed

import java.io.Serializable

import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.AccessControlType
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy

object SessionSecret {
    @JvmStatic
    fun updateAccessControl(session: ReadIDSession, accessControlType: AccessControlType, accessControlStatus: AccessControlStatus, accessControlFailureType: AccessControlFailureType) {
        val function = AccessControlStateUpdate(accessControlType, accessControlStatus, accessControlFailureType)
        val proxy = ReadIDSessionInternalStateProxy.a
        val internalState: Serializable? = proxy.getInternalState(session, "NFCState")
        val state = internalState as? NfcState
            ?: NfcState()
        function.invoke(state)
        // Storing back attaches a freshly created state, which the session would otherwise never
        // see.
        proxy.setInternalState(session, "NFCState", state)
    }
}
