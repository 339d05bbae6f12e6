/*
 * Makes Conscrypt the most preferred JVM security provider on Android versions below Q. It does
 * nothing if a property disables it or if Conscrypt is already the first provider.
 */
package ee.talrolor.smartid.network.impl

import android.os.Build
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.network.inter.ConscryptProviderManager
import ee.talrolor.smartid.util.Log
import java.security.Security
import org.conscrypt.Conscrypt

internal class ConscryptProviderManagerImpl(access: ServiceAccess) : ConscryptProviderManager {
    private val serviceAccess: ServiceAccess = access

    private val log: Log = Log.getInstance(this)

    override fun injectConscryptIfNeeded() {
        if (serviceAccess.propertiesManager.propTlsDisableConscryptProvider) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return  // Early exit - there is no need to inject the Conscrypt as TLS 1.3 is supported by default
        }

        val conscryptProvider = Conscrypt.newProvider()

        val providers = Security.getProviders()
        val mostPreferredProvider =
            if (providers == null || providers.isEmpty()) null else Security.getProviders()[0]
        // Providers are compared by name, so a Conscrypt provider that is already first is kept.
        // When some other provider is first, a new Conscrypt provider is inserted at position 1,
        // the highest preference.
        val isConscryptAlreadyMostPreferred =
            if (mostPreferredProvider == null) false else (mostPreferredProvider.getName() == conscryptProvider.getName())

        when (isConscryptAlreadyMostPreferred) {
            true -> {}
            false -> Security.insertProviderAt(Conscrypt.newProvider(), 1)
        }
    }


}
