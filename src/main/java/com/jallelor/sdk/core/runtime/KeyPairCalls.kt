package com.jallelor.sdk.core.runtime

import com.jallelor.sdk.core.crypto2.KeyPairSigner
import com.jallelor.sdk.core.keystore.ByteTransformer

/** Integer-keyed key pair calls: the key is the sum of the second and last argument. */
object KeyPairCalls {
    @JvmStatic
    fun dispatch(args: Array<Any?>, selectorA: Int, c: Int, d: Int, e: Int, f: Int, selectorB: Int): Any? =
        when (selectorA + selectorB) {
            9 -> (args[0] as ByteTransformer).let { keys -> KeyPairSigner(keys.getOutput(), keys::transform) }
            else -> throw IllegalArgumentException()
        }
}
