package unnamed

import android.util.SparseIntArray

/**
 * Byte-array variant of [setScope]; requested sizes are rounded up to the keys of the
 * configured size map.
 */
open class setBelongId constructor(
    minimum: addOneofs,
    config: subscribe,
    type: getProxyType
) : setScope<ByteArray>(minimum, config, type), addAllOneofs {

    override fun sizeOf(value: ByteArray): Int = value.size

    override fun checkValue(value: ByteArray) {}

    /**
     * SparseIntArray keeps its keys in ascending order, so the first key that fits is the smallest
     * one. With no map this array is empty.
     */
    private val sparseKeys: IntArray = config.indexMap
        ?.let { sparseArray: SparseIntArray ->
            IntArray(sparseArray.size())
                .also { sparseKeys ->
                    for (i in sparseKeys.indices) {
                        sparseKeys[i] = sparseArray.keyAt(i)
                    }
                }
        }
        ?: IntArray(0)

    // First configured size that fits the request, else the request itself.
    override fun bucketSize(size: Int): Int {
        // Non-positive sizes are rejected. With keys 16 and 64, a request of 20 returns 64 and a
        // request of 100 returns 100.
        if (size <= 0) {
            throw setScope.INotificationSideChannel(size)
        }
        for (key in sparseKeys) {
            if (key >= size) {
                return key
            }
        }
        return size
    }

    override fun newArray(size: Int): ByteArray = ByteArray(size)

    override fun normalizeSize(size: Int): Int = size
}
