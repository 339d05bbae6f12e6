/*
 * Builds a ThresholdConfig from fixed values and a one-entry SparseIntArray mapping 16384 to 5.
 */
package unnamed

import android.util.SparseIntArray

object DefaultConfigs {

    @JvmStatic
    fun createDefaultConfig(): ThresholdConfig {
        val networkSizes = SparseIntArray()
        networkSizes.put(16384, 5)
        return ThresholdConfig(81920, 1048576, networkSizes)
    }
}
