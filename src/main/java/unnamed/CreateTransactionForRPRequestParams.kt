/*
 * Immutable holder of flags, sizes and scaling values; nullable fields may be absent.
 */
package unnamed

class CreateTransactionForRPRequestParams(
    @JvmField val enabled: Boolean,
    @JvmField val verified: Boolean,
    @JvmField val optionalFlag: Boolean?,
    @JvmField val sizes: IntArray,
    @JvmField val scale: Float,
    @JvmField val threshold: Float?
)
