package unnamed

/**
 * A box given by its edges.
 *
 * @property left The left x-coordinate
 * @property top The top y-coordinate
 * @property right The right x-coordinate
 * @property bottom The bottom y-coordinate
 */
class GetKeyPinLengthResp(
    @JvmField val left: Double,
    @JvmField val top: Double,
    @JvmField val right: Double,
    @JvmField val bottom: Double
) {
    /**
     * Computed on first access, then cached.
     */
    @JvmField
    val area: Lazy<*> = lazy(getAccountId(this))

    /**
     * The first point supplies left and top, and the second supplies right and bottom.
     */
    internal constructor(topLeft: findKeyDataOrNull, bottomRight: findKeyDataOrNull) : this(
        topLeft.x,
        topLeft.y,
        bottomRight.x,
        bottomRight.y
    )
}
