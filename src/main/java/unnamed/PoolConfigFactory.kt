package unnamed

import android.util.SparseIntArray

internal object PoolConfigFactory {

    private val processorCount = Runtime.getRuntime().availableProcessors()

    // One bucket per power-of-two size from 128 KiB to 4 MiB, each sized to the processor count
    @JvmStatic
    fun createConfig(): PoolConfig {
        val processors = processorCount
        val array = SparseIntArray()
        val maxValue = 4194304
        var i = 131072
        // Doubling from 131072 gives six sizes: 128, 256 and 512 KiB, then 1, 2 and 4 MiB.
        while (i <= maxValue) {
            array.put(i, processors)
            i = i shl 1
        }
        // Second argument is processors times 4 MiB; 8 processors give 33554432.
        return PoolConfig(maxValue, processors * maxValue, array, 131072, maxValue, processors)
    }
}
