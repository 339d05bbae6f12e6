package nl.galtatia.logging.data

import unnamed.OrientationContext

/**
 * How the device was held on the NFC screen: the orientation the activity asked for, the ones the
 * screen was shown in, and the screen's and the device's orientation on entering, on finding the tag
 * and on leaving.
 */
class NFCDeviceOrientation {
    var configuration: ConfigurationOrientation? = null
    var presented: PresentedOrientation? = null
    var screenEnter: OrientationContext? = null
    var tagFound: OrientationContext? = null
    var screenExit: OrientationContext? = null

    enum class ConfigurationOrientation {
        PORTRAIT_ONLY,
        LANDSCAPE_ONLY,
        ALLOW_ALL
    }

    enum class PresentedOrientation {
        PORTRAIT,
        LANDSCAPE,
        BOTH
    }
}
