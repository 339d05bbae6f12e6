/*
 * Returns the NfcReadFragment2 it was built with, as Any.
 */
package unnamed

class FragmentLambda(
    val receiver: NfcReadFragment2,
) : () -> Any {
    override fun invoke(): Any = receiver
}
