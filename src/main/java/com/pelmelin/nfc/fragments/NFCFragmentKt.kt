@file:JvmName("NFCFragmentKt")

package com.pelmelin.nfc.fragments

@JvmField
var cachedTotalMemory = 0

@JvmField
var callCount = 0

// Refreshes the cached total memory only once every 9251708 calls
fun getCachedTotalMemory(): Int {
    // The first call always refreshes, since callCount starts at zero; toInt drops the high bits
    // of totals above Int.MAX_VALUE bytes.
    if (callCount++ % 9251708 == 0) {
        cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
    }

    return cachedTotalMemory
}
