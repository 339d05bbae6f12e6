/*
 * Mutable record of a capture attempt that groups its trace, request, result and failure details;
 * every field is nullable and starts null.
 */
package unnamed

import nl.galtatia.logging.data.VIZCaptureTrace

class VizCaptureLog {

    internal var captureTrace: VIZCaptureTrace? = null

    internal var failureCause: String? = null

    internal var deviceOrientation: OrientationContext? = null

    internal var cancelledAfter: Long? = null
    internal var request: CaptureRequestLog? = null
    internal var completion: String? = null
    internal var result: VizResultLog? = null

    internal var allowedPageConfigurations: List<String>? = null
}
