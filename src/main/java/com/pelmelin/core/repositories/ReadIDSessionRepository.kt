/*
 * Sets TLS pinning and connector settings from a Flow, then starts creating a
 * ClientServerReadIDSession whose outcome arrives through the given handlers. Pins come from the
 * flow first, then from certificates in a raw resource, then from a string array resource. Pinning
 * is turned off when the flow does not ask for it. A certificate error goes to errorHandler and
 * ends the call, while a non-HTTPS or malformed base URL throws IllegalArgumentException.
 */
package com.pelmelin.core.repositories

import android.content.Context
import com.pelmelin.core.flows.base.Flow
import com.smart_id.R
import java.net.MalformedURLException
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import nl.galtatia.iddoc.connector.api.CompletionHandler
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.mrtd.util.ErrorHandler
import unnamed.CertificatePinUtils
import unnamed.ConnectorSettings
import nl.galtatia.iddoc.connector.model.ClientServerReadIDSession
import unnamed.TlsPinningConfig

class ReadIDSessionRepository {
    @Throws(MalformedURLException::class)
    fun getNewReadIDSession(
        context: Context,
        flow: Flow,
        completionHandler: CompletionHandler,
        errorHandler: ErrorHandler
    ) {
        try {
            if (flow.shouldUsePinning()) {
                val localTlsPins = flow.tlsPins
                if (localTlsPins != null) {
                    TlsPinningConfig.usePins(localTlsPins)
                } else {
                    // Only an empty certificate resource falls through to the string pins. A
                    // non-empty one is parsed, and its pins are used even if the array resource is
                    // also filled.
                    context.resources.openRawResource(R.raw.readid_certificates).use { inputStream ->
                        if (inputStream.available() > 0) {
                            val certificateFactory = CertificateFactory.getInstance("X.509")
                            TlsPinningConfig.usePins(
                                certificateFactory.generateCertificates(inputStream).map { certificate: Certificate? ->
                                    CertificatePinUtils.toPin(
                                        certificate!!
                                    )
                                }
                            )
                        } else {
                            val tlsPins = context.resources.getStringArray(R.array.readid_tls_pins)
                            TlsPinningConfig.usePins(tlsPins.toList())
                        }
                    }
                }
            } else {
                TlsPinningConfig.disablePinning()
            }
        } catch (e: CertificateException) {
            // After this error, no connector settings are built and no session is created.
            errorHandler.onError(e)
            return
        }

        // ReadID Connector configuration
        ConnectorSettings()
            .apply {
                try {
                    // Connect to baseURL.
                    baseURL = URL(flow.baseURL).run {
                        // Validate and adjust the final URL.
                        require(protocol == "https") {
                            "Trying to send privacy sensitive data over an unencrypted HTTP connection: $this. Please use HTTPS"
                        }
                        if (path != null && !path.endsWith("/")) {
                            try {
                                URL(this, "$path/")
                            } catch (ignored: MalformedURLException) {
                                throw IllegalArgumentException("Malformed URL: $this")
                            }
                        } else {
                            this
                        }
                    }
                } catch (ignored: MalformedURLException) {
                    // require(false) always throws, so a malformed base URL becomes an
                    // IllegalArgumentException with this message.
                    require(false) { "Malformed URL configuring MRTD session manager" }
                }
                // When both are set, the OAuth token takes precedence over the access key.
                flow.accessKey?.let {
                    accessKey = it
                    authMethod = ConnectorConfiguration.AuthMethod.ACCESSKEY
                }

                flow.oAuthToken?.let {
                    oAuthToken = it
                    authMethod = ConnectorConfiguration.AuthMethod.OAUTH
                }

                // Add application layer encryption.
                flow.applicationLevelEncryptionPins?.forEach {
                    applicationLevelTransportPins.add(it)
                }
                // This runs inside apply, so this is the fully configured ConnectorSettings. The
                // session result comes back only through completionHandler or errorHandler.
                ClientServerReadIDSession.createSession(
                    context,
                    this,
                    completionHandler,
                    errorHandler
                )
            }
    }
}
