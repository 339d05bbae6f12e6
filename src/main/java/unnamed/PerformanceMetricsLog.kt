package unnamed

/**
 * Each phase stays null until it is assigned.
 */
internal class PerformanceMetricsLog {
    internal var document: PerformanceAlgorithm? =
        null

    internal var verification: PerformanceAlgorithm? =
        null

    internal var ldsBuffering: PerformanceAlgorithm? =
        null

    internal var accessControl: PerformanceAlgorithm? =
        null
}
