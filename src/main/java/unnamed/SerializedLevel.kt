/*
 * Mutable holder for two nullable strings and an Int that defaults to zero.
 */
package unnamed

class SerializedLevel {
    internal var name: String? = null

    internal var resourceBundleName: String? = null

    internal var value = 0
}
