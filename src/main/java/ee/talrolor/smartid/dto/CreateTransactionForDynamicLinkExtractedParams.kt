/*
 * Holds the fields read from a dynamic-link payload and builds them by parsing the payload as a
 * Uri and passing it to the mapper. Every failure along the way reaches callers as an
 * IllegalArgumentException.
 */
package ee.talrolor.smartid.dto

import android.net.Uri
import ee.talrolor.smartid.mapper.CreateTransactionForDynamicLinkMapper

data class CreateTransactionForDynamicLinkExtractedParams(
    val sessionToken: String,
    val dynamicLinkType: String,
    val elapsedSeconds: Int,
    val authCode: String,
    val version: String,
    val sessionType: String
) {

    companion object {

        /**
         * Each key string is spelled the same as the property it names.
         */
        const val KEY_DYNAMIC_LINK_SESSION_TOKEN = "sessionToken"
        const val KEY_DYNAMIC_LINK_TYPE = "dynamicLinkType"
        const val KEY_ELAPSED_TIME_SECONDS = "elapsedSeconds"
        const val KEY_DYNAMIC_LINK_VERSION = "version"
        const val KEY_DYNAMIC_LINK_SESSION_TYPE = "sessionType"
        const val KEY_AUTH_CODE = "authCode"

        // IllegalArgumentException passes through as is; any other failure is wrapped in one
        @Throws(IllegalArgumentException::class)
        fun fromPayload(payload: String): CreateTransactionForDynamicLinkExtractedParams {
            try {
                // Android's Uri.parse does little validation, so a malformed payload usually still
                // yields a Uri here.
                val payloadUri = Uri.parse(payload)
                return CreateTransactionForDynamicLinkMapper.mapDynamicLinkToDeviceInitiatedTransactionParams(
                    payloadUri
                )
            } catch (iae: IllegalArgumentException) {
                // This clause must stay before the general Exception catch, or the exception would
                // be wrapped a second time.
                throw iae
            } catch (e: Exception) {
                throw IllegalArgumentException(e)
            }
        }
    }
}
