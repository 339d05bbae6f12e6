package com.jallelor.sdk.core.defaults

import android.os.Process
import android.os.SystemClock

// System readings that the integer-keyed calls take as filler arguments.

object MemorySampler {
    @JvmStatic
    fun sampleFreeMemory(): Int = Runtime.getRuntime().freeMemory().toInt()
}

object SeedSource {
    @JvmStatic
    fun nextKey(): Int = SystemClock.elapsedRealtime().toInt()
}

object ReadStateCoroutine {
    @JvmStatic
    fun nextPid(): Int = Process.myPid()
}

object TickSampler {
    @JvmStatic
    fun sampleTicks(): Int = SystemClock.uptimeMillis().toInt()
}

object RealtimeSampler {
    @JvmStatic
    fun sampleElapsedRealtime(): Int = SystemClock.elapsedRealtime().toInt()
}

object ConfigValue {
    @JvmStatic
    fun nextRandom(): Int = java.util.Random().nextInt()

    @JvmStatic
    fun configFiller(): Int = Process.myTid()
}

object DispatchKeys {
    @JvmStatic
    fun nextKey(): Int = Process.myTid()
}

object Defaults {
    @JvmStatic
    fun nextSeed(): Int = SystemClock.elapsedRealtime().toInt()
}

object DefaultSeedSource {
    @JvmStatic
    fun seed(): Int = SystemClock.uptimeMillis().toInt()
}
