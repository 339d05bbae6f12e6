@file:JvmName("AppConfigOptions")

package unnamed

// Configuration option under which the app configuration keeps its capture request configurator.
private val CAPTURE_REQUEST_CONFIGURATOR_OPTION: CameraConfig.Option<CaptureRequestConfigurator> =
    CameraConfigOption(
        "camerax.core.appConfig.captureRequestConfigurator",
        CaptureRequestConfigurator::class.java,
        null
    )

/**
 * Returns null when the holder's config has no configurator stored under this option.
 */
fun getCaptureRequestConfigurator(holder: ConfigHolder): CaptureRequestConfigurator? =
    holder.config.retrieveOption(CAPTURE_REQUEST_CONFIGURATOR_OPTION, null)
