package unnamed

/**
 * The log's quality criteria of a captured page: each criterion's result name, null until set.
 */
class QualityCriteria {
    internal var noGlare: String? = null
    internal var sharpImage: String? = null
    internal var noFinger: String? = null
}
