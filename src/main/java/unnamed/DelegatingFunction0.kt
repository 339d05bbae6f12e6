package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Calls [delegate] and returns its result as a [SuppliedValue].
 */
class DelegatingFunction0(private val delegate: () -> Any?) : Lambda<SuppliedValue>(0), () -> SuppliedValue {
    /**
     * Throws when the delegate returns null or a non-SuppliedValue.
     */
    override fun invoke(): SuppliedValue = delegate() as SuppliedValue
}
