package unnamed

/**
 * Both fields start as null and stay null until they are assigned.
 */
class RawErrorData {
   internal var duration: Long? = null
   internal var timeout: Boolean? = null
}
