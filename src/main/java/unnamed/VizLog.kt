package unnamed

/**
 * The log's VIZ section: one capture record per page side, each null until that side is logged.
 */
class VizLog {
    internal var front: VizCaptureLog? = null
    internal var back: VizCaptureLog? = null
    internal var custom: VizCaptureLog? = null
}
