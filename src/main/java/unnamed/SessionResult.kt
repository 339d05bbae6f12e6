package unnamed

import nl.galtatia.logging.data.VIZCaptureTrace

/**
 * Every field starts null, so readers must handle any value being unset.
 */
internal class SessionResult {

    internal var captureTrace: VIZCaptureTrace? = null

    internal var failureCause: String? = null

    internal var deviceOrientation: DeviceOrientation? = null

    internal var cancelledAfter: Long? = null
    internal var request: SessionRequest? = null
    internal var completion: String? = null
    internal var result: SessionOutcome? = null

    internal var allowedPageConfigurations: List<String>? = null
}
