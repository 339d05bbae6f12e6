package com.jallelor.sdk.api

import java.util.Random

/**
 * Starting at zero makes the first call draw a value.
 */
private var callCount = 0
private var cachedRandom = 0
fun nextCachedRandom(): Int {
    // A new random value is generated only on every 5801727th call; all other calls return the cached one.
    if (callCount++ % 5801727 == 0) {
        cachedRandom = Random().nextInt()
    }
    return cachedRandom
}

/**
 * For example, ["a","b"] gives "Reasons=a,b", and an empty list gives "Reasons=".
 */
fun JalleLor.WriteResult.formatReasons() = reasons.joinToString(",", "Reasons=")
