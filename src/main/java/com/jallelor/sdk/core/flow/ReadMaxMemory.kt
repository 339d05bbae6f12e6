package com.jallelor.sdk.core.flow

var callCount = 0
var cachedMaxMemory = 0

/**
 * Returns the maximum heap size, re-reading it from the runtime only once every 6,786,777 calls.
 */
fun readMaxMemory(): Int {
    // callCount starts at 0, so the first call reads the runtime; calls 1 to 6,786,776 reuse the
    // cache.
    if (callCount++ % 6_786_777 != 0) {
        return cachedMaxMemory
    }
    cachedMaxMemory = java.lang.Runtime.getRuntime().maxMemory().toInt()
    return cachedMaxMemory
}
