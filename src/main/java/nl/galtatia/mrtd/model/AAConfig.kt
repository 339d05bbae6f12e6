package nl.galtatia.mrtd.model

import java.io.Serializable
import java.security.PublicKey

/**
 * What Active Authentication ran with: the chip's public key (DG15) and the digest algorithm.
 */
data class AAConfig(val publicKey: PublicKey?, val digestAlgorithm: String?, val signatureAlgorithm: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
