/*
 * Returns the SecurityPageFragment it was built with, as Any.
 */
package unnamed

class FactoryLambda(
    val receiver: SecurityPageFragment,
) : () -> Any {
    override fun invoke(): Any = receiver
}
