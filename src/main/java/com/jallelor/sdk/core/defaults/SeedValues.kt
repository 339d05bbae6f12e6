package com.jallelor.sdk.core.defaults

import java.util.Random

/** A system reading that the integer-keyed calls take as a filler argument. */
object SeedValues {
    private val random = Random()

    @JvmStatic
    fun nextRandomValue(): Int = random.nextInt()
}
