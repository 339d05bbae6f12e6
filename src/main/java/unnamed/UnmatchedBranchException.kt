package unnamed

/**
 * Thrown by ConfigurationMapper for an option it has no mapping for.
 */
class UnmatchedBranchException : IllegalArgumentException()
