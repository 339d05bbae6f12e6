package unnamed

import java.security.Provider
import java.security.Security
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * The security provider for the encryption of uploads; installed once, on first use.
 */
object SecurityProviders {
    @JvmStatic
    val provider: Provider by lazy {
        Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider().also { Security.addProvider(it) }
    }
}
