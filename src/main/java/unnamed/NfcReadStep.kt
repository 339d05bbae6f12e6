/*
 * Ordered steps of the NFC screen, intro animation then chip read.
 */
package unnamed

enum class NfcReadStep(val index: Int) {
    ANIMATION(0),
    NFC_READ(1);

    companion object
}
