package unnamed

import java.security.PrivateKey
import java.security.cert.Certificate

/** A terminal's private key and CV certificate chain, with which it runs EAC terminal authentication. */
class TerminalCredentials(val privateKey: PrivateKey, val certificateChain: List<Certificate>) {
    companion object {
        /**
         * The credentials that go with [certificates]. The app holds no terminal's private key (no
         * file gives one), so none are found and terminal authentication is not attempted.
         */
        @JvmStatic
        fun find(certificates: List<Certificate>): TerminalCredentials? = null
    }
}
