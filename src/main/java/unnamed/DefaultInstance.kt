/*
 * Exposes an instance that is read from DefaultInstanceHolder on every access.
 */
package unnamed

class DefaultInstance {
    companion object {
        val default: DefaultInstance
            get() = DefaultInstanceHolder.instance
    }
}
