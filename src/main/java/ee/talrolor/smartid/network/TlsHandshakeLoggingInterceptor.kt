/*
 * Logs the TLS version and cipher suite that each completed call negotiated, through the injected
 * OkHttp logger, and passes the response back unchanged.
 */
package ee.talrolor.smartid.network

import ee.talrolor.smartid.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs TLS handshake info (the TLS version and the cipher suite used for the handshake) to the provided message logger.
 */
public class TlsHandshakeLoggingInterceptor(private val logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT) : Interceptor {
    private val log: Log = Log.getInstance(this)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Logging happens only after proceed returns, when the handshake is known; if proceed
        // throws, nothing is logged for that call.
        val response = chain.proceed(chain.request())

        logHandshake(response)

        return response
    }

    private fun logHandshake(response: Response?) {
        if (response == null) {
            logger.log("TLS: No response available.")
            return
        }

        val handshake = response.handshake
        // OkHttp leaves the handshake null for connections without TLS, such as plain HTTP.
        if (handshake == null) {
            logger.log("TLS: No TLS response handshake info available.")
            return
        }

        val tlsVersion = handshake.tlsVersion
        val cipherSuite = handshake.cipherSuite

        logger.log("TLS: Using TLS \"$tlsVersion\" with cipher suite \"$cipherSuite\".")
    }
}
