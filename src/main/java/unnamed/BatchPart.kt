package unnamed

/**
 * One request of a batch: its method, its path under the service, and its body.
 */
class BatchPart(
    @JvmField val method: String,
    @JvmField val path: String,
    @JvmField val content: RequestContent,
)
