/*
 * Parses device-link URLs into DeviceLinkParams and checks their query parameters against the
 * rules of the protocol version the link declares. parse reads the version parameter first and
 * passes the whole string to one of two private validators, one for 0.1 and one for 1.0. The
 * validators differ in which keys they require and which extra checks they apply. Both end by
 * calling buildUnprotectedUri, which rebuilds the link from the scheme, the authority, the path
 * and the validated values, leaving out authCode. The result holds the untouched original link
 * next to that rebuilt copy.
 */
package ee.talrolor.smartid.dto

import android.net.Uri

/**
 * DTO containing parameters extracted from a device-link URL.
 *
 * @property originalLink The unchanged device-link URL.
 * @property unprotectedLink The device-link URL rebuilt without the authentication code parameter.
 * @property sessionToken The session identifier.
 * @property deviceLinkType The device-link type, e.g. QR-code.
 * @property authCode The authentication code.
 * @property version The device-link protocol version.
 * @property sessionType The device-link session type.
 * @property elapsedSeconds The elapsed time in seconds.
 * @property lang The device-link UI language.
 */
@Suppress("MagicNumber")
data class DeviceLinkParams(
  val originalLink: String,
  val unprotectedLink: String,
  val sessionToken: String,
  val deviceLinkType: DeviceLinkType,
  val authCode: String,
  val version: String,
  val sessionType: String,
  val elapsedSeconds: Int?,
  val lang: String?
) {

  /**
   * All parsing goes through these companion members, and nothing is kept between calls, so each
   * parse works only on the string it is given.
   */
  companion object {

    const val V1 = "1.0"
    const val V0_1 = "0.1"
    /**
     * Both validators and buildUnprotectedUri use these query keys. The type key is the only one
     * whose name depends on the version: 0.1 uses KEY_DYNAMIC_LINK_TYPE and 1.0 uses
     * KEY_DEVICE_LINK_TYPE.
     */
    const val KEY_DEVICE_LINK_TYPE = "deviceLinkType"
    const val KEY_DYNAMIC_LINK_TYPE = "dynamicLinkType"
    const val KEY_DYNAMIC_LINK_SESSION_TOKEN = "sessionToken"
    const val KEY_DYNAMIC_LINK_SESSION_TYPE = "sessionType"
    const val KEY_DYNAMIC_LINK_VERSION = "version"
    const val KEY_ELAPSED_TIME_SECONDS = "elapsedSeconds"
    const val KEY_AUTH_CODE = "authCode"
    const val KEY_DYNAMIC_LINK_LANG = "lang"

    /**
     * Returns true when the code ends in '=' or contains '==' anywhere, so 'ab=' and 'a==b' are
     * rejected while 'a=b', with a single '=' inside, passes.
     */
    private fun hasPaddingCharacter(input: String): Boolean {
      return input.endsWith("=") || input.contains("==")
    }

    /**
     * Copies only the scheme, authority and path, so every query parameter and any fragment of the
     * source URI are dropped, and the caller must append every parameter it wants again.
     */
    private fun withoutParams(uri: Uri): Uri.Builder {
      return Uri.Builder().apply {
        scheme(uri.scheme)
        authority(uri.authority)
        path(uri.path)
      }
    }

    /**
     * Parameters are appended in a fixed order, whatever their order in the source: type,
     * elapsedSeconds, sessionToken, sessionType, version, lang. A 1.0 link ending in
     * '&lang=est&elapsedSeconds=5&authCode=X', with type value T, becomes
     * '?deviceLinkType=T&elapsedSeconds=5&sessionToken=...&sessionType=...&version=1.0&lang=est'.
     * The rebuilt link can therefore differ in text from the original beyond the missing authCode.
     */
    private fun buildUnprotectedUri(
      uri: Uri,
      deviceLinkType: DeviceLinkType,
      sessionToken: String,
      sessionType: String,
      version: String,
      elapsedSeconds: Int?,
      lang: String?
    ): Uri =
        withoutParams(uri).apply {
          // Version 0.1 uses the dynamic link type key
          if (version == V0_1) {
            appendQueryParameter(KEY_DYNAMIC_LINK_TYPE, deviceLinkType.value)
          } else {
            appendQueryParameter(KEY_DEVICE_LINK_TYPE, deviceLinkType.value)
          }

          // A null value leaves the key out entirely instead of writing an empty value, and lang
          // below follows the same rule.
          if (elapsedSeconds != null) {
            appendQueryParameter(KEY_ELAPSED_TIME_SECONDS, elapsedSeconds.toString())
          }
          appendQueryParameter(KEY_DYNAMIC_LINK_SESSION_TOKEN, sessionToken)
          appendQueryParameter(KEY_DYNAMIC_LINK_SESSION_TYPE, sessionType)
          appendQueryParameter(KEY_DYNAMIC_LINK_VERSION, version)
          if (lang != null) {
            appendQueryParameter(KEY_DYNAMIC_LINK_LANG, lang)
          }
        }
        .build()

    /**
     * Version 0.1 requires type, sessionToken, authCode, sessionType and elapsedSeconds and treats
     * lang as optional. It applies neither the padding check nor the rule that authCode must come
     * last.
     */
    private fun validateAndParseV01(deviceLink: String): DeviceLinkParams {
      // Parse URI
      val uri = Uri.parse(deviceLink)

      // Extract device link type
      val deviceLinkTypeString =
        uri.getQueryParameter(KEY_DYNAMIC_LINK_TYPE)
          ?: throw IllegalArgumentException(
            "The dynamicLinkType cannot be null in URL payload"
          )

      // The raw string is compared with each entry's value property, not its name, before valueOf
      // converts it.
      val acceptedTypes = DeviceLinkType.entries.map { it.value }

      if (!acceptedTypes.contains(deviceLinkTypeString)) {
        throw IllegalArgumentException(
          "dynamicLinkType should be in ${DeviceLinkType.entries}"
        )
      }
      val deviceLinkType = DeviceLinkType.valueOf(deviceLinkTypeString)

      // Extract session token
      val sessionToken =
        uri.getQueryParameter(KEY_DYNAMIC_LINK_SESSION_TOKEN)
          ?: throw IllegalArgumentException(
            "The sessionToken cannot be null in URL payload"
          )

      // Extract auth code
      val authCode =
        uri.getQueryParameter(KEY_AUTH_CODE)
          ?: throw IllegalArgumentException("The authCode cannot be null in URL payload")

      val sessionType =
        uri.getQueryParameter(KEY_DYNAMIC_LINK_SESSION_TYPE)
          ?: throw IllegalArgumentException(
            "The sessionType cannot be null in URL payload"
          )

      // Check allowed values
      if (!listOf("auth", "sign", "cert").contains(sessionType)) {
        throw IllegalArgumentException("dynamicLinkType should be auth, sign or cert")
      }

      // Here elapsedSeconds is required for every link type. A missing key fails requireNotNull,
      // which throws IllegalArgumentException itself, and a non-numeric value such as '5s' is
      // turned into the same exception type.
      val elapsedSeconds =
        try {
          requireNotNull(uri.getQueryParameter(KEY_ELAPSED_TIME_SECONDS)).toInt()
        } catch (e: NumberFormatException) {
          throw IllegalArgumentException("Wrong elapsedSeconds format in URL payload")
        }

      val lang = uri.getQueryParameter(KEY_DYNAMIC_LINK_LANG)
      val unprotectedLink =
        buildUnprotectedUri(
            uri,
            deviceLinkType,
            sessionToken,
            sessionType,
            V0_1,
            elapsedSeconds,
            lang
          )
          .toString()

      // The version is written from the constant instead of being read back, which matches because
      // parse only routes here when the parameter equals that constant.
      return DeviceLinkParams(
        deviceLink,
        unprotectedLink,
        sessionToken,
        deviceLinkType,
        authCode,
        V0_1,
        sessionType,
        elapsedSeconds,
        lang
      )
    }

    /**
     * Version 1.0 is stricter than 0.1 in several ways. authCode must have no padding and must be
     * the last distinct parameter name, lang is mandatory, and elapsedSeconds is needed only for
     * QR links.
     */
    private fun validateAndParseV1(deviceLink: String): DeviceLinkParams {
      // Parse URI
      val uri = Uri.parse(deviceLink)

      uri.queryParameterNames

      // Extract device link type
      val deviceLinkTypeString =
        uri.getQueryParameter(KEY_DEVICE_LINK_TYPE)
          ?: throw IllegalArgumentException(
            "The deviceLinkType cannot be null in URL payload"
          )

      val acceptedTypes = DeviceLinkType.entries.map { it.value }
      if (!acceptedTypes.contains(deviceLinkTypeString)) {
        throw IllegalArgumentException(
          "deviceLinkType should be in ${DeviceLinkType.entries}"
        )
      }
      val deviceLinkType = DeviceLinkType.valueOf(deviceLinkTypeString)

      // Extract session token
      val sessionToken =
        uri.getQueryParameter(KEY_DYNAMIC_LINK_SESSION_TOKEN)
          ?: throw IllegalArgumentException(
            "The sessionToken cannot be null in URL payload"
          )

      // Extract auth code
      val authCode =
        uri.getQueryParameter(KEY_AUTH_CODE)
          ?: throw IllegalArgumentException("The authCode cannot be null in URL payload")

      // Check that no padding characters exist in "authCode"
      if (hasPaddingCharacter(authCode)) {
        throw IllegalArgumentException("Auth code should not contain padding character.")
      }

      // The authentication code must be the last query parameter
      if (KEY_AUTH_CODE != uri.queryParameterNames.last()) {
        throw IllegalArgumentException("Auth code should be last query parameter.")
      }

      val sessionType =
        uri.getQueryParameter(KEY_DYNAMIC_LINK_SESSION_TYPE)
          ?: throw IllegalArgumentException(
            "The sessionType cannot be null in URL payload"
          )

      // Check allowed values
      if (!listOf("auth", "sign", "cert").contains(sessionType)) {
        throw IllegalArgumentException("sessionType should be auth, sign or cert")
      }

      val elapsedSeconds = uri.getQueryParameter(KEY_ELAPSED_TIME_SECONDS)

      // For types other than QR, a missing elapsedSeconds is allowed and stays null, which later
      // keeps the key out of the unprotected link.
      if (deviceLinkType == DeviceLinkType.QR && elapsedSeconds == null) {
        throw IllegalArgumentException("The elapsedSeconds cannot be null in QR payload")
      }
      // The value is converted only when present: '12' becomes 12, while '1.5' or an empty value
      // throws.
      val elapsedSecondsNumber =
        elapsedSeconds?.let {
          try {
            elapsedSeconds.toInt()
          } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Wrong elapsedSeconds format in URL payload")
          }
        }
      // Unlike in 0.1, a missing lang rejects the link.
      val lang = uri.getQueryParameter(KEY_DYNAMIC_LINK_LANG)
        ?: throw IllegalArgumentException("The lang cannot be null in URL payload")

      val unprotectedLink =
        buildUnprotectedUri(
            uri,
            deviceLinkType,
            sessionToken,
            sessionType,
            V1,
            elapsedSecondsNumber,
            lang
          )
          .toString()

      return DeviceLinkParams(
        deviceLink,
        unprotectedLink,
        sessionToken,
        deviceLinkType,
        authCode,
        V1,
        sessionType,
        elapsedSecondsNumber,
        lang
      )
    }

    /**
     * Validates and parses a full device-link URL.
     *
     * @param link The URL to extract the parameters from.
     * @return The [DeviceLinkParams] with parameter values.
     * @throws IllegalArgumentException If URL is malformed.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun parse(link: String): DeviceLinkParams {
      // Extract version
      val version =
        Uri.parse(link).getQueryParameter(KEY_DYNAMIC_LINK_VERSION)
          ?: throw IllegalArgumentException(
            "The version cannot be null in URL payload"
          )

      // The version is matched by exact string comparison, so '1.0' and '0.1' are accepted while
      // '1' or '1.00' fall to the else branch. The chosen validator parses the string again, so
      // the link is parsed twice.
      return when (version) {
        V0_1 -> validateAndParseV01(link)
        V1 -> validateAndParseV1(link)
        else -> throw IllegalArgumentException("Unsupported version $version")
      }
    }
  }
}
