package ee.talrolor.smartid.network.impl

import ee.talrolor.smartid.network.inter.GmsCoreProviderManager
import ee.talrolor.smartid.util.Log
import java.security.Provider
import java.security.Security

internal class GmsCoreProviderManagerImpl : GmsCoreProviderManager {
    private val log: Log = Log.getInstance(this)

    override fun removeProviderIfFirst() {
        val providers: Array<Provider?>? = Security.getProviders()
        // Nothing to inspect or remove when no providers are installed.
        if (providers == null || providers.isEmpty()) return

        val firstSecurityProviderName = if (providers.isEmpty()) null else Security.getProviders()[0].getName()

        // Remove the Google Play Services crypto provider if it has been injected as the first ("most preferred") provider of cryptographic primitives.
        if ("GmsCore_OpenSSL" == firstSecurityProviderName) {
            Security.removeProvider("GmsCore_OpenSSL")
        }
    }

}
