@file:JvmName("ReadIDSessionExtensionsKt")

package com.pelmelin.nfc.utils

// Splits the MRZ string into lines of equal length; unknown lengths are returned as a single line
fun String?.splitMrzLines(): List<String>? {
    // Null or empty input gives null, not an empty list.
    if (isNullOrEmpty()) return null
    // Integer division: lengths 90–92 split into 30s, 72–73 into 36s and 88–89 into 44s; leftover
    // characters are dropped.
    val chunk = when {
        this.length / 3 == 30 -> 30
        this.length / 2 == 36 -> 36
        this.length / 2 == 44 -> 44
        else -> return listOf(this)
    }

    val list = mutableListOf<String>()

    for (i in 0 until this.length / chunk) {
        val substring = this.substring(i * chunk, (i + 1) * chunk)
        list.add(substring)
    }

    return list
}
