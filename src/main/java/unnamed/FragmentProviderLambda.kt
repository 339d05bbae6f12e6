/*
 * Returns the NfcDataResultFragment it was built with, as Any.
 */
package unnamed

class FragmentProviderLambda(
    val receiver: NfcDataResultFragment,
) : () -> Any {
    override fun invoke(): Any = receiver
}
