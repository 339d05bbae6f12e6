/*
 * Steps of the progress sequence, ordered by index: the animation at 0, then the NFC read at 1.
 */
package unnamed

enum class ProgressStep(val index: Int) {
    ANIMATION(index = 0),
    NFC_READ(index = 1);

    companion object
}
