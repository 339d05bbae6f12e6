package unnamed;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Name of the security provider used for certificate parsing and path building ("BC"); adds Bouncy Castle
 * when no provider of that name is installed.
 */
public final class ProviderNames {

    private ProviderNames() {
    }

    public static synchronized String getProviderName() {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        return BouncyCastleProvider.PROVIDER_NAME;
    }
}
