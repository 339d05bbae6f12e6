/*
 * Calls showSkipReadingDialog on the fragment it holds, each time it is invoked.
 */
package unnamed

/**
 * Function reference to [NfcReadFragment2.showSkipReadingDialog].
 */
class SkipReadingDialogReference(private val receiver: NfcReadFragment2) :
    () -> Unit {
    override fun invoke() = receiver.showSkipReadingDialog()
}
