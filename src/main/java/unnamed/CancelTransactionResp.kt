/*
 * Holds two lists, a map, a number and a flag as public fields.
 */
package unnamed

class CancelTransactionResp(
    @JvmField val list: List<*>,
    @JvmField val map: Map<*, *>,
    @JvmField val secondList: List<*>,
    @JvmField val number: Int,
    @JvmField val flag: Boolean,
)
