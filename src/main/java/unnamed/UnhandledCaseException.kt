package unnamed

/**
 * A value that a when over a fixed set of cases did not expect.
 */
class UnhandledCaseException : IllegalStateException()
