package unnamed

/**
 * Both fields start as null and stay null until they are assigned.
 */
class ApiCallData {
   internal var duration: Long? = null
   internal var timeout: Boolean? = null
}
