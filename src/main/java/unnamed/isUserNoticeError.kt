/*
 * Picks a checkHuaweiMobileServicesForUpdate for an input by trying the optional primary factory
 * first, then the configured transcoder type, and then a default built by PushClientBuilder, with
 * the setCalledBySolutionInstallHms factory as the final fallback.
 */
package unnamed

class isUserNoticeError(
    private val defaultEncodeFormat: Int,
    private val primaryDecodeFirst: Boolean,
    private val primaryFactory: isHuaweiMobileServicesAvailable?,
    private val transcoderType: Int?,
    private val nativeFlag: Boolean
) : isHuaweiMobileServicesAvailable {
    override fun createImageTranscoder(
        input: Utf8DecodeUtil,
        encodeFormat: Boolean
    ): checkHuaweiMobileServicesForUpdate {
        var result: checkHuaweiMobileServicesForUpdate? = null
        var transcoder: checkHuaweiMobileServicesForUpdate? = if (primaryFactory != null) primaryFactory.createImageTranscoder(
            input,
            encodeFormat
        ) else null
        // The type is consulted only when the primary factory is absent or returns null. Type 0
        // uses the PushClientBuilder default, type 1 uses the setCalledBySolutionInstallHms
        // factory, and any other value throws.
        if (transcoder == null && transcoderType != null) {
            val type = transcoderType
            transcoder = if (type == 0) {
                createDefaultTranscoder(input, encodeFormat)
            } else if (type == 1) {
                setCalledBySolutionInstallHms(defaultEncodeFormat).createImageTranscoder(
                    input,
                    encodeFormat
                )
            } else {
                throw IllegalArgumentException("Invalid ImageTranscoderType")
            }
        }
        if (transcoder == null) {
            result = createDefaultTranscoder(input, encodeFormat)
        } else {
            result = transcoder
        }
        // If the default also returns null, the setCalledBySolutionInstallHms factory built with
        // defaultEncodeFormat provides the result.
        return result ?: setCalledBySolutionInstallHms(defaultEncodeFormat)
            .createImageTranscoder(input, encodeFormat)
    }

    private fun createDefaultTranscoder(
        input: Utf8DecodeUtil,
        encodeFormat: Boolean
    ): checkHuaweiMobileServicesForUpdate? {
        // Builds a new factory on each call from the three constructor settings.
        return PushClientBuilder.createFactory(
            defaultEncodeFormat,
            primaryDecodeFirst,
            nativeFlag
        ).createImageTranscoder(input, encodeFormat)
    }
}
