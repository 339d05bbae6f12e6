/*
 * Turns a dynamic-link URI into a CreateTransactionForDynamicLinkExtractedParams by reading six
 * required query parameters. It fails fast with IllegalArgumentException when any parameter is
 * absent or when elapsedSeconds is not an integer.
 */
package ee.talrolor.smartid.mapper

import android.net.Uri

import ee.talrolor.smartid.dto.CreateTransactionForDynamicLinkExtractedParams

object CreateTransactionForDynamicLinkMapper {

    /**
     * Parameters are checked in a fixed order, so when several are absent the message names the
     * first missing one, starting with sessionToken. A parameter that is present but empty is not
     * rejected here.
     */
    fun mapDynamicLinkToDeviceInitiatedTransactionParams(uri: Uri): CreateTransactionForDynamicLinkExtractedParams {
        val sessionToken = uri.getQueryParameter("sessionToken")
            ?: throw IllegalArgumentException("The sessionToken cannot be null in URL payload")

        val dynamicLinkType = uri.getQueryParameter("dynamicLinkType")
            ?: throw IllegalArgumentException("The dynamicLinkType cannot be null in URL payload")

        val authenticationCode = uri.getQueryParameter("authCode")
            ?: throw IllegalArgumentException("The authCode cannot be null in URL payload")

        val version = uri.getQueryParameter("version")
            ?: throw IllegalArgumentException("The version cannot be null in URL payload")

        val sessionType = uri.getQueryParameter("sessionType")
            ?: throw IllegalArgumentException("The sessionType cannot be null in URL payload")

        val elapsedSecondsStr = uri.getQueryParameter("elapsedSeconds")
            ?: throw IllegalArgumentException("The elapsedSeconds cannot be null in URL payload")

        // toInt accepts an optional sign, so "-5" gives -5, while text beyond Int range throws.
        // Both non-numeric and overflowing text end up as the IllegalArgumentException below,
        // which drops the original cause.
        val elapsedSeconds = try {
            elapsedSecondsStr.toInt()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Wrong elapsedSeconds format in URL payload")
        }

        return CreateTransactionForDynamicLinkExtractedParams(
            sessionToken = sessionToken,
            dynamicLinkType = dynamicLinkType,
            elapsedSeconds = elapsedSeconds,
            authCode = authenticationCode,
            version = version,
            sessionType = sessionType
        )
    }
}
