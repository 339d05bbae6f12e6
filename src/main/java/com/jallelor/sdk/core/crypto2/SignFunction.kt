/*
 * Wraps a ByteSigner as a (ByteArray) -> ByteArray function, the form KeyPairSigner's signer
 * parameter takes.
 */
package com.jallelor.sdk.core.crypto2

import com.jallelor.sdk.core.signing.ByteSigner

internal class SignFunction(private val signer: ByteSigner) : (ByteArray) -> ByteArray {
    override fun invoke(data: ByteArray): ByteArray {
        return signer.sign(data)
    }
}
