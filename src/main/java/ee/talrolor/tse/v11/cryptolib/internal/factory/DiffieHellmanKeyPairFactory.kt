package ee.talrolor.tse.v11.cryptolib.internal.factory

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair
import ee.talrolor.tse.v11.cryptolib.internal.util.ValidationUtil

import java.math.BigInteger

object DiffieHellmanKeyPairFactory {

    /**
     * Creates an object for holding DH pair objects.
     *
     * @param privateKey Diffie Hellman private component
     * @param publicKey Diffie Hellman public component
     * @param group Diffie Hellman group to which this key pair belongs
     * @return an object holding the DH key objects together
     */
    @JvmStatic
    fun createKeyPair(
        privateKey: BigInteger?,
        publicKey: BigInteger?,
        group: DiffieHellmanGroup?
    ): DiffieHellmanKeyPair {
        // The checks run in order, so a null privateKey is reported even when the other arguments
        // are null too.
        ValidationUtil.throwIfNull(privateKey, "The parameter \"privateKey\" can't be null!")
        ValidationUtil.throwIfNull(publicKey, "The parameter \"publicKey\" can't be null!")
        ValidationUtil.throwIfNull(group, "The parameter \"group\" can't be null!")
        // requireNotNull turns the nullable parameters into non-null values and throws
        // IllegalArgumentException on null.
        return DiffieHellmanKeyPair(requireNotNull(privateKey), requireNotNull(publicKey), requireNotNull(group))
    }
}
