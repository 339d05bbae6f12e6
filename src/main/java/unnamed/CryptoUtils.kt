package unnamed

import java.math.BigInteger
import java.security.Provider

/**
 * Helpers for the connector's cryptographic values.
 */
object CryptoUtils {
    /**
     * The unsigned number whose big-endian bytes these are, as key identifiers are sent.
     */
    @JvmStatic
    fun toBigInteger(bytes: ByteArray): BigInteger = BigInteger(1, bytes)

    @JvmStatic
    fun getProvider(): Provider = SecurityProviders.provider
}
