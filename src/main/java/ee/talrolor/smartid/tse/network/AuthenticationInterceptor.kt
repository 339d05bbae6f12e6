/*
 * Adds an HTTP Basic Authorization header to outgoing OkHttp requests once device registration is
 * done. intercept asks loadAuthToken for a value. loadAuthToken reads the registration flag and,
 * if it is set, the stored app instance id and password from resourceAccess.
 * createBasicAuthenticationHeaderValue then joins them as user:password and Base64-encodes them.
 * When no value results, the request goes on unchanged.
 */
package ee.talrolor.smartid.tse.network

import android.text.TextUtils
import android.util.Base64

import ee.talrolor.smartid.tse.inter.LogAccess
import ee.talrolor.smartid.tse.inter.ResourceAccess
import ee.talrolor.smartid.tse.util.Log

import java.io.IOException
import java.io.UnsupportedEncodingException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for adding the auth token to the header.
 *
 * Auth token is added if device registration has been done.
 *
 * @property resourceAccess Resources access object
 */
internal class AuthenticationInterceptor constructor(private val resourceAccess: ResourceAccess) : Interceptor {

    private val log: LogAccess = Log.getInstance(this)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authToken = loadAuthToken()

        // TextUtils.isEmpty treats null and "" alike, so the !! below only runs on a non-empty
        // value.
        return if (!TextUtils.isEmpty(authToken)) {
            val authenticatedRequest = originalRequest.newBuilder()
                .header("Authorization", authToken!!)
                .build()
            log.d("intercept: Added auth token to $authenticatedRequest request")
            chain.proceed(authenticatedRequest)
        } else {
            log.d("intercept: Auth token not added")
            chain.proceed(originalRequest)
        }
    }

    private fun loadAuthToken(): String? {
        val isDeviceRegistered = resourceAccess.isDeviceRegistrationDone
        return if (!isDeviceRegistered) {
            null
        } else {
            val deviceId = resourceAccess.loadString(resourceAccess.appInstanceStorageId)
            val apiKey = resourceAccess.loadString(resourceAccess.passwordStorageId)
            createBasicAuthenticationHeaderValue(deviceId, apiKey)
        }
    }

    private fun createBasicAuthenticationHeaderValue(userName: String?, password: String?): String? {
        // No header is built only when both parts are empty. A single missing part becomes empty
        // text, so id "abc" with no password gives "abc:" and "Basic YWJjOg==".
        return if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(password)) {
            val login = String.format(
                "%s:%s",
                if (TextUtils.isEmpty(userName)) "" else userName,
                if (TextUtils.isEmpty(password)) "" else password
            )
            try {
                // NO_WRAP keeps the Base64 text on one line, so no line breaks end up inside the
                // header value.
                val base64 = String(Base64.encode(login.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
                String.format("%s %s", "Basic", base64)
            } catch (e: UnsupportedEncodingException) {
                log.wtf("createBasicAuthenticationHeaderValue", e)
                null
            }

        } else {
            null
        }
    }
}
