package unnamed

/**
 * Container for parameters.
 *
 * @param parameters to pass on.
 */
class DeviceLinkParams(parameters: Map<String, String>) : MimePart(parameters)
