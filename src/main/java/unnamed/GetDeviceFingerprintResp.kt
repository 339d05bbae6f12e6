/*
 * Holds a row index, values and a range; start 5, end 3 gives 5..7.
 */
package unnamed

class GetDeviceFingerprintResp internal constructor(
    @JvmField val rowIndex: Int,
    startIndex: Int,
    endIndex: Int,
    @JvmField val values: List<*>
) {
    @JvmField
    val range: IntRange

    init {
        range = startIndex until startIndex + endIndex
    }
}
