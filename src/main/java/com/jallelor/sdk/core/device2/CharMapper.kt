package com.jallelor.sdk.core.device2

// Turns a character code into a one-character string
internal object CharMapper : (Int) -> CharSequence {
    /**
     * toChar keeps only the low 16 bits: 65 gives "A", and 0x10041 also gives "A".
     */
    override fun invoke(char: Int) = char.toChar().toString()
}
