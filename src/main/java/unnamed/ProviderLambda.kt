/*
 * Returns the one RetryFragment it was built with, typed as Any?, on every call.
 */
package unnamed

class ProviderLambda constructor(private val source: RetryFragment) : () -> Any? {
    override fun invoke(): Any? {
        return source
    }
}
