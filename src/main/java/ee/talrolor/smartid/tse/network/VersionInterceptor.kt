/*
 * Stamps every intercepted OkHttp request with the library version, app version and platform read
 * from resourceAccess, then passes it down the chain. header() replaces any earlier value of the
 * same name, so a header already set by the caller is overwritten rather than repeated.
 */
package ee.talrolor.smartid.tse.network

import ee.talrolor.smartid.tse.inter.LogAccess
import ee.talrolor.smartid.tse.inter.ResourceAccess
import ee.talrolor.smartid.tse.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor for adding needed headers to an API call. These headers are added:
 * X-Smart-ID-Library, X-Smart-ID-UI and X-Smart-ID-Platform.
 *
 * @property resourceAccess Resources access object
 */
internal class VersionInterceptor constructor(private val resourceAccess: ResourceAccess) : Interceptor {

    private val log: LogAccess = Log.getInstance(this)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // These values are read fresh on every call, so changes in resourceAccess apply to the
        // next request.
        val libraryVersion: String = resourceAccess.libraryVersion
        val appVersion: String = resourceAccess.appVersion
        val platform: String = resourceAccess.getPlatform()
        requestBuilder.header("X-Smart-ID-Library", libraryVersion)
        requestBuilder.header("X-Smart-ID-UI", appVersion)
        requestBuilder.header("X-Smart-ID-Platform", platform)

        val request: Request = requestBuilder.build()
        log.d("intercept: Added version info (library: $libraryVersion, app: $appVersion, platform: $platform) to $request request")
        return chain.proceed(request)
    }
}
