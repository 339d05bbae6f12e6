/*
 * Holds four nullable integers, each null until set within the module.
 */
package unnamed

class ErrorCodeInfo {
    internal var x: Int? = null
    internal var y: Int? = null
    internal var majorCode: Int? = null
    internal var minorCode: Int? = null
}
