/*
 * Adds library, UI, platform and TSE version headers to every outgoing request, reading the values
 * from the shared service access each time, then passes the rebuilt request down the OkHttp chain.
 */
package ee.talrolor.smartid.network

import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class VersionInterceptor(serviceAccess: ServiceAccess) : Interceptor {
    private val log: Log = Log.getInstance(this)

    private val serviceAccess: ServiceAccess = serviceAccess

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val libraryVersion = serviceAccess.libraryVersion
        val uiVersion = serviceAccess.appVersion
        val platform = serviceAccess.platform
        val versionAllTses = serviceAccess.versionManager.versionAllTses

        // header() replaces any existing value with the same name, so a header already set on the
        // request is overwritten rather than duplicated.
        requestBuilder
            .header("X-Smart-ID-Library", libraryVersion)
            .header("X-Smart-ID-UI", uiVersion)
            .header("X-Smart-ID-Platform", platform)
            .header("X-TSE-Library", versionAllTses)

        return chain.proceed(requestBuilder.build())
    }
}
