/*
 * Makes Diffie-Hellman key pairs and derives a 32-byte key from a DH shared secret. The two fields
 * are set once in the constructor and then only read, so one instance can serve many calls.
 * generateDiffieHellmanKeyPair draws a private key in [1, p) from the random operation, computes
 * g^x mod p and hands both values to the key pair factory. calculateConcatKDFWithSHA256 takes such
 * a pair and the server's public value, checks the server value's range, and raises it to the
 * client's private key mod p. It then feeds the encoded result and a fixed label into a SHA-256
 * Concat KDF.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup;
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;
import ee.talrolor.tse.v11.cryptolib.internal.factory.DiffieHellmanKeyPairFactory;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.KtkAgreementOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.ValidationUtil;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.RandomGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;

import java.math.BigInteger;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.agreement.kdf.ConcatenationKDFGenerator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.KDFParameters;

/**
 * This operation generates Diffie-Hellman (DH) key pair and KTK.
 */
public final class KtkAgreementOpImpl implements KtkAgreementOpInternal {
    private final EncodingOpInternal encodingOp;
    private final RandomGenerationOp randomGenerationOp;

    /**
     * Composite constructor
     *
     * @param encodingOp the encoding operations internal implementation
     * @param randomGenerationOp the random generation operation implementation
     */
    public KtkAgreementOpImpl(final EncodingOpInternal encodingOp, final RandomGenerationOp randomGenerationOp) {
        this.encodingOp = encodingOp;
        this.randomGenerationOp = randomGenerationOp;
    }

    /**
     * We don't support cloning
     * @throws CloneNotSupportedException always
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Generates a Diffie-Hellman (DH) key pair using the provided group parameters.
     * @param group The DH group parameters.
     * @return The generated DH key pair.
     */
    @Override
    public final DiffieHellmanKeyPair generateDiffieHellmanKeyPair(final DiffieHellmanGroup group) {
        ValidationUtil.throwIfNull(group, "Parameter group can't be null!");

        ValidationUtil.throwIfNull(group, "Parameter group can't be null!");
        // Starting at zero makes the loop below run at least once.
        BigInteger privateKey = BigInteger.ZERO;
        while ((privateKey.compareTo(BigInteger.ZERO) <= 0)
                || (privateKey.compareTo(group.getPrime()) >= 0)
        ) {
            // new BigInteger(bits, rnd) is uniform over [0, 2^bits - 1], and values outside [1, p)
            // are drawn again. Example: p = 23 has 5 bits, so draws fall in [0, 31], and 0 and
            // 23..31 (10 of 32 values) are retried.
            privateKey = new BigInteger(group.getPrime().bitLength(), randomGenerationOp.getRandom());
        }
        ValidationUtil.throwIfNull(group, "Parameter \"group\" can't be null!");
        ValidationUtil.throwIfNull(privateKey, "Parameter \"privateKey\" can't be null!");
        // These checks restate the loop's range, so only keys in [1, p) ever reach the factory,
        // each failing bound giving code 125.
        if (privateKey.compareTo(BigInteger.ZERO) <= 0) {
            throw new CryptoRuntimeException(125, "Invalid private key, must be in range [1; p)");
        } else if (privateKey.compareTo(group.getPrime()) >= 0) {
            throw new CryptoRuntimeException(125, "Invalid private key, must be in range [1; p)");
        } else {
            // The public key is g^x mod p for the group's generator g and prime p.
            BigInteger publicKey = group.getGenerator().modPow(privateKey, group.getPrime());
            return DiffieHellmanKeyPairFactory.createKeyPair(privateKey, publicKey, group);
        }
    }

    /**
     * Derives a 32-byte key from the Diffie-Hellman shared secret using Concat KDF with SHA-256.
     * @param camsClientKeyPair The Diffie-Hellman key pair of the client.
     * @param exchangeServerPublicKey The Diffie-Hellman public key exchanged with the server.
     * @return The derived key.
     */
    @Override
    public final byte[] calculateConcatKDFWithSHA256(
            final DiffieHellmanKeyPair camsClientKeyPair,
            final BigInteger exchangeServerPublicKey
    ) {
        ValidationUtil.throwIfNull(camsClientKeyPair, "Parameter \"clientKeyPair\" can't be null!");
        ValidationUtil.throwIfNull(camsClientKeyPair.getPrivateKey(), "Parameter \"clientKeyPair\" can't be null!");
        ValidationUtil.throwIfNull(camsClientKeyPair.getGroup(), "Parameter \"clientKeyPair group\" can't be null!");
        ValidationUtil.throwIfNull(camsClientKeyPair.getGroup().getPrime(), "Parameter \"clientKeyPair group prime\" can't be null!");
        ValidationUtil.throwIfNull(exchangeServerPublicKey, "Parameter \"serverPublicKey\" can't be null!");

        ValidationUtil.throwIfNull(camsClientKeyPair, "Parameter \"clientKeyPair\" can't be null!");
        ValidationUtil.throwIfNull(camsClientKeyPair.getPrivateKey(), "Parameter \"clientKeyPair\" can't be null!");
        ValidationUtil.throwIfNull(camsClientKeyPair.getGroup(), "Parameter \"clientKeyPair group\" can't be null!");
        ValidationUtil.throwIfNull(camsClientKeyPair.getGroup().getPrime(), "Parameter \"clientKeyPair group prime\" can't be null!");
        ValidationUtil.throwIfNull(exchangeServerPublicKey, "Parameter \"serverPublicKey\" can't be null!");
        // Shared secret = server public key ^ client private key mod p, after checking the server
        // key lies in [2, p - 2].
        BigInteger prime = camsClientKeyPair.getGroup().getPrime();
        // Rejects 0, 1, p - 1 and anything at or above p. For 1 and p - 1, the shared secret would
        // be 1 or ±1 mod p whatever the private key. Example: p = 23 accepts only 2..21.
        if (exchangeServerPublicKey.compareTo(BigInteger.ONE) <= 0
                || exchangeServerPublicKey.compareTo(prime.subtract(BigInteger.ONE)) >= 0) {
            throw new CryptoRuntimeException(125, "Invalid server public key, must be in range [2; p - 2]");
        }
        BigInteger sharedKDF = exchangeServerPublicKey.modPow(camsClientKeyPair.getPrivateKey(), camsClientKeyPair.getGroup().getPrime());
        ConcatenationKDFGenerator generator = new ConcatenationKDFGenerator(new SHA256Digest());
        String ctk = "A128CBC-HS256CLIENTSERVER";
        // The encoded shared secret is the KDF's secret input, and the fixed label, turned into
        // bytes with the library's default encoding, is passed as the KDF's other info. Both sides
        // must use the same label and encoding to get the same key.
        KDFParameters parameters = new KDFParameters(encodingOp.encodePositiveBigIntegerAsBytes(sharedKDF), ctk.getBytes(CryptoLib.Companion.getDefaultEncoding()));
        try {
            // An IllegalArgumentException from init is rethrown as code 120 with its message.
            generator.init(parameters);
        } catch (IllegalArgumentException e) {
            throw new CryptoRuntimeException(120, e.getMessage());
        }

        // 32 bytes equals one SHA-256 output, so the generator hashes a single counter block.
        byte[] result = new byte[32];
        try {
            // Every exception from generation, of any type, becomes a CryptoRuntimeException with
            // code 120 and the original message.
            generator.generateBytes(result, 0, result.length);

            return result;
        } catch (DataLengthException e) {
            throw new CryptoRuntimeException(120, e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new CryptoRuntimeException(120, e.getMessage());
        } catch (Throwable e) {
            throw new CryptoRuntimeException(120, e.getMessage());
        }
    }
}
