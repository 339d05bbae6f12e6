/*
 * Forwards each value to a delegate, which must be set before accept.
 */
package unnamed

public class DelegatingConsumer<T> : ValueConsumer<T> {
    public override fun accept(value: T) {
        this.delegate!!.accept(value)
    }

    @JvmField
    public var delegate: ValueConsumer<T>? = null
}
