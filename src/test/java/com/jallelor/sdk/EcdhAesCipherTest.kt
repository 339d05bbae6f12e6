package com.jallelor.sdk

import com.jallelor.sdk.core.crypto.EcdhAesCipher
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class EcdhAesCipherTest {

    @Test
    fun twoPeersWithTheSameSuffixReadEachOthersMessages() {
        val client = EcdhAesCipher()
        val server = EcdhAesCipher()
        client.deriveAesKey(server.getPublicKey(), "session-1")
        server.deriveAesKey(client.getPublicKey(), "session-1")
        val message = client.encrypt("frame".toByteArray())
        assertArrayEquals("frame".toByteArray(), server.decrypt(message.iv, message.ciphertext))
    }
}
