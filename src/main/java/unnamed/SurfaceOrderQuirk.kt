/*
 * Builds getInsets values for SoftwareJpegEncodingPreferredQuirk, either from a key or from
 * supplied parts, and attaches the three collaborators held by this instance.
 */
package unnamed

/**
 * Implementation of [SoftwareJpegEncodingPreferredQuirk] that builds [getInsets] instances.
 */
class SurfaceOrderQuirk(private val guidelineBegin: setGuidelineBegin, private val coroutineContext: setCoroutineContext, private val authCallback: FingerprintManagerCompatAuthenticationCallback, private val insets: inset) : SoftwareJpegEncodingPreferredQuirk {

    /**
     * The lookup result supplies the height and, combined with resolveMeasuredDimension's default,
     * the dimension; both window values are DEFAULT.
     */
    override fun fromKey(key: String): getInsets {
        val minHeight = guidelineBegin.lookup(key)
        return createInsets(
            minHeight,
            null,
            addValueModifier(minHeight.value(), resolveMeasuredDimension.defaultValue()),
            null,
            setScreenFlashWindow.DEFAULT,
            setScreenFlashWindow.DEFAULT
        )
    }

    override fun fromParts(
        minHeight: setMinHeight,
        dimension: addValueModifier,
        screenFlashWindow: setScreenFlashWindow,
        screenFlashWindow1: setScreenFlashWindow
    ): getInsets {
        return createInsets(minHeight, null, dimension, null, screenFlashWindow, screenFlashWindow1)
    }

    /**
     * The two optional slots are always passed null, and the constructor-held context, insets and
     * callback are appended.
     */
    private fun createInsets(
        minHeight: setMinHeight,
        otherMinHeight: setMinHeight?,
        dimension: addValueModifier,
        otherDimension: addValueModifier?,
        screenFlashWindow: setScreenFlashWindow,
        screenFlashWindow1: setScreenFlashWindow
    ): getInsets {
        return getInsets(
            minHeight,
            null,
            dimension,
            null,
            screenFlashWindow,
            screenFlashWindow1,
            coroutineContext,
            insets,
            authCallback
        )
    }
}
