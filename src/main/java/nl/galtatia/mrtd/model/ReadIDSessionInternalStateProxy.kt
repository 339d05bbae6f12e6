package nl.galtatia.mrtd.model

import java.io.Serializable

/** Reads and writes the session's internal entries (such as "NFCState") by key. */
object ReadIDSessionInternalStateProxy {
    @JvmStatic
    fun getInternalState(session: ReadIDSession, key: String): Serializable? =
        synchronized(session) { session.internalState[key] }

    @JvmStatic
    fun setInternalState(session: ReadIDSession, key: String, value: Serializable) {
        synchronized(session) { session.internalState[key] = value }
    }
}
