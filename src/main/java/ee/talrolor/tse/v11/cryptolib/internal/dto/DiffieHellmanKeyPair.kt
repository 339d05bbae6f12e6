package ee.talrolor.tse.v11.cryptolib.internal.dto

import java.io.Serializable
import java.math.BigInteger

/** A Diffie-Hellman key pair of one group. */
class DiffieHellmanKeyPair(
    val privateKey: BigInteger,
    val publicKey: BigInteger,
    val group: DiffieHellmanGroup
) : Serializable
