/*
 * Implements JalleLor.KeyPair by pairing a fixed public key with a signing function given at
 * construction, to which sign hands the data unchanged.
 */
package com.jallelor.sdk.core.crypto2

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.PublicKey

class KeyPairSigner(
    override val publicKey: PublicKey,
    private val signer: (ByteArray) -> ByteArray,
) : JalleLor.KeyPair {
    override fun sign(data: ByteArray): ByteArray {
        return signer(data)
    }
}
