/*
 * Produces one party's RSA signature share over a given message digest. sign decrypts the client's
 * private exponent share through the crypto op, decodes the share modulus, and dispatches on the
 * scheme name to the PKCS#1 v1.5 or PSS path. Each path builds an encoded message representative,
 * checks that it lies strictly between zero and 2^bit-length, and raises it to the share exponent
 * modulo the share modulus. The encoding op handles the Base64, number and digest-name
 * conversions, and the random op supplies PSS salt bytes. Failures surface as
 * CryptoRuntimeException with numeric codes.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl;

import android.util.Base64;

import ee.talrolor.tse.v11.cryptolib.internal.dto.TseSignatureShare;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.RandomGenerationOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.SigningOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.RsaSsaPssUtil;
import ee.talrolor.tse.v11.cryptolib.internal.util.ValidationUtil;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.internal.dto.ClientShare;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.jcajce.provider.util.DigestFactory;

public final class SigningOpImpl implements SigningOpInternal {

    /**
     * Converts between Base64, bytes and BigIntegers, and maps the caller's digest algorithm names
     * to standard names and algorithm identifiers.
     */
    private final EncodingOpInternal encodingOp;
    /**
     * Used only in sign, to decrypt the client's exponent share.
     */
    private final CryptoOpInternal cryptoOp;
    /**
     * Used only to produce PSS salt bytes.
     */
    private final RandomGenerationOpInternal randomGenerationOp;

    public SigningOpImpl(final EncodingOpInternal encodingOp,
                         final CryptoOpInternal cryptoOp,
                         final RandomGenerationOpInternal randomGenerationOp) {

        this.encodingOp = encodingOp;
        this.cryptoOp = cryptoOp;
        this.randomGenerationOp = randomGenerationOp;
    }

    /**
     * Rejects with code 114 a representative that is null, zero, negative or at least 2^emBits.
     * For example, with emBits 2048 any value from 2^2048 upward fails before modPow is reached.
     */
    private static void checkRepresentativeInRange(final BigInteger bigIntegerToBeChecked, final int emBits) {

        if ( (bigIntegerToBeChecked == null)
                || (bigIntegerToBeChecked.compareTo(BigInteger.ZERO) <= 0)
                || (bigIntegerToBeChecked.compareTo(new BigInteger("2").pow(emBits)) >= 0) ) {

            throw new CryptoRuntimeException(114,
                    "Message representative out of range");
        }
    }

    /**
     * Always throws, so instances holding the collaborators can't be copied through clone.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {

        throw new CloneNotSupportedException();
    }

    /**
     * Builds the block 0x00 0x01 PS 0x00 T, where T is the DER DigestInfo, to exactly emLen bytes.
     * The leading zero byte keeps the caller's BigInteger reading of it positive.
     */
    public final byte[] createPaddedMessageForSchemeRsaSsaPkcs1(final String messageDigestInBase64,
                                                                 final int emBits,
                                                                 final String digestAlgorithmName) {

        try {
            // Rounds emBits up to whole bytes, so both 2048 and 2047 give 256.
            final int emLen = (emBits + 7) / 8;
            final byte[] digest = Base64.decode(messageDigestInBase64, Base64.DEFAULT);

            final String standardDigestAlgorithmName
                    = encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(digestAlgorithmName);

            final Digest digestInstance = DigestFactory.getDigest(standardDigestAlgorithmName);

            // The decoded digest must be the algorithm's output size, for example 32 bytes for
            // SHA-256, otherwise code 113 is thrown.
            if (digest.length != digestInstance.getDigestSize())
                throw new CryptoRuntimeException(113,
                        String.format("Incorrect hash length for %1s algorithm", standardDigestAlgorithmName));

            // The identifier comes from the encoding op's finder and is wrapped with the digest
            // into the DigestInfo T, whose length decides how much padding fits.
            final AlgorithmIdentifier digestAlgorithmIdentifier
                    = encodingOp.getTseDigestAlgorithmIdentifierFinderWithDerNull().find(standardDigestAlgorithmName);

            final byte[] digestInfoBytes = new DigestInfo(digestAlgorithmIdentifier,
                    digest).getEncoded();
            final int digestInfoByteLength = digestInfoBytes.length;

            // Needs room for the three fixed bytes plus at least eight padding bytes, otherwise
            // code 110 is thrown.
            if (emLen < digestInfoByteLength + 11)
                throw new CryptoRuntimeException(110,
                        "Intended encoded message length too short");

            // With emLen 256 and a T of t bytes, PS gets 256 - t - 3 bytes, so the output totals 2
            // + (256 - t - 3) + 1 + t = 256 bytes.
            final int psLength = emLen - digestInfoByteLength - 3;

            if (psLength < 8)
                throw new CryptoRuntimeException(111,
                        "Padding too short");

            final byte[] ps = new byte[psLength];
            Arrays.fill(ps, (byte) 0xFF);

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // first byte "0x00" ~ the leading zero byte
            // second byte "0x01" ~ the type of the block
            // ps ~ padding bytes (0xFF)
            // 0x00 ~ the separator byte
            // digestInfoBytes ~ DER-encoded DigestInfo of the digest

            outputStream.write(new byte[] {0x00, 0x01});
            outputStream.write(ps);
            outputStream.write(new byte[] {0x00});
            outputStream.write(digestInfoBytes);

            return outputStream.toByteArray();
        }
        catch (final CryptoRuntimeException e) {
            // Coded exceptions pass through untouched, so codes 110, 113 and those raised by the
            // encoding op reach the caller unchanged.
            throw e;
        }
        catch (final Throwable e) {

            // Any other failure, such as a malformed Base64 string or an IOException from DER
            // encoding, becomes code 134, with the cause's message after a newline.
            final StringBuilder sb = new StringBuilder();
            sb.append("RSASSA-PKCS1 padded message creation failed.");
            sb.append('\n');
            sb.append(e.getMessage());

            throw new CryptoRuntimeException(134, sb.toString());
        }
    }

    /**
     * Decodes the salt and digest through the encoding op and delegates to RsaSsaPssUtil. That
     * encoder requires the salt to be as long as the hash output and needs room for digest, salt
     * and two more bytes. Its plain RuntimeExceptions are rewrapped with code 134 below.
     */
    public final BigInteger createPaddedMessageForSchemeRsaSsaPss(final String messageDigestInBase64,
                                                                   final String digestAlgorithmName,
                                                                   final String saltInBase64,
                                                                   final int emBits) {

        try {
            final String standardDigestAlgorithmName
                    = encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(digestAlgorithmName);

            final byte[] salt = encodingOp.decodeBytesFromBase64(saltInBase64);
            final byte[] messageDigest = encodingOp.decodeBytesFromBase64(messageDigestInBase64);

            return RsaSsaPssUtil.encodeMessage(
                    messageDigest,
                    DigestFactory.getDigest(standardDigestAlgorithmName),
                    emBits,
                    salt
            );
        }
        catch (final CryptoRuntimeException e) {
            throw e;
        }
        catch (final Throwable e) {

            final StringBuilder sb = new StringBuilder();
            sb.append("RSASSA-PSS padded message creation failed.");
            sb.append('\n');
            sb.append(e.getMessage());

            throw new CryptoRuntimeException(134, sb.toString());
        }
    }

    /**
     * The salt is as long as the decoded digest, so a 32-byte digest yields 32 random bytes. That
     * length meets the PSS encoder's equal-length rule whenever the digest matches its algorithm.
     * An empty digest yields an empty salt without calling the generator.
     */
    @Override
    public final String generateRsaSsaPssSignatureSalt(final String messageDigestInBase64) {

        final int saltLength = encodingOp.decodeBytesFromBase64(messageDigestInBase64).length;
        final byte[] salt = (saltLength == 0) ? new byte[0] : randomGenerationOp.generateRandomBytes(saltLength);

        return encodingOp.encodeBytesToBase64(salt);
    }

    /**
     * Decrypting the exponent and decoding the modulus happen before the scheme is checked, so
     * their failures surface first, even for an unsupported scheme.
     */
    @Override
    public final TseSignatureShare sign(final ClientShare clientShare,
                                        final String clientShareCompositeModulusBase64,
                                        final int compositeModulusBitLength,
                                        final String base64PrivateKey,
                                        final String signatureScheme,
                                        final String messageDigestInBase64,
                                        final String digestAlgorithmName) {

        // derive and get client's signing share's private key
        final BigInteger clientShareDPrime = cryptoOp.decryptKey(clientShare, base64PrivateKey);

        final BigInteger clientShareCompositeModulus = encodingOp.decodeDecimalFromBase64(clientShareCompositeModulusBase64);

        // Scheme names must match exactly, case included, and anything else, null too, ends in
        // code 126. The PSS branch draws a fresh random salt on every call, so two PSS shares over
        // the same digest differ.
        if ("RSASSA-PKCS1-v1_5".equals(signatureScheme))
            return signWithSchemeRsaSsaPkcs1(
                    clientShareDPrime,
                    clientShareCompositeModulus,
                    compositeModulusBitLength,
                    messageDigestInBase64,
                    digestAlgorithmName);
        else if ("RSASSA-PSS".equals(signatureScheme))
            return signWithSchemeRsaSsaPss(
                    clientShareDPrime,
                    clientShareCompositeModulus,
                    compositeModulusBitLength,
                    generateRsaSsaPssSignatureSalt(messageDigestInBase64),
                    messageDigestInBase64,
                    digestAlgorithmName);
        else {

            final StringBuilder sb = new StringBuilder();
            sb.append("Unsupported signature scheme \"");
            sb.append(signatureScheme);
            sb.append("\"");

            throw new CryptoRuntimeException(126, sb.toString());
        }
    }

    /**
     * Inputs are validated before any padding work. compositeModulusBitLength serves as emBits for
     * the encoded block, while the exponentiation is taken modulo the share modulus.
     */
    public final TseSignatureShare signWithSchemeRsaSsaPkcs1(final BigInteger signingSharePrivateKey,
                                                              final BigInteger signingShareModulus,
                                                              final int compositeModulusBitLength,
                                                              final String messageDigestInBase64,
                                                              final String messageDigestAlgorithmName) {

        ValidationUtil.throwIfEmpty(messageDigestInBase64,
                "messageDigestInBase64 can't be empty");
        ValidationUtil.throwIfEmpty(messageDigestAlgorithmName,
                "messageDigestAlgorithmName can't be empty");
        ValidationUtil.throwIfNull(signingSharePrivateKey,
                "dPrime can't be empty");
        ValidationUtil.throwIfNull(signingShareModulus,
                "n1 can't be empty");

        // calculate the padded message from the digest "messageDigestInBase64" and algorithm "messageDigestAlgorithmName"
        final BigInteger paddedMessage
                = new BigInteger(createPaddedMessageForSchemeRsaSsaPkcs1(messageDigestInBase64,
                compositeModulusBitLength,
                messageDigestAlgorithmName));

        // ensure that the padded message is greater than zero and less than 2^compositeModulusBitLength
        checkRepresentativeInRange(paddedMessage, compositeModulusBitLength);

        // raise the message into the power and calculate modulus operation with N1
        final BigInteger signatureShare
                = paddedMessage.modPow(signingSharePrivateKey, signingShareModulus);

        // The salt slot is null because this scheme uses no salt.
        return new TseSignatureShare(encodingOp.encodeDecimalToBase64(signatureShare),
                null);
    }

    /**
     * The salt is supplied by the caller (sign passes a freshly generated one), and the same salt
     * feeds the encoder and is returned with the share.
     */
    public final TseSignatureShare signWithSchemeRsaSsaPss(final BigInteger signingSharePrivateKey,
                                                            final BigInteger signingShareModulus,
                                                            final int compositeModulusBitLength,
                                                            final String saltInBase64,
                                                            final String messageDigestInBase64,
                                                            final String messageDigestAlgorithmName) {

        ValidationUtil.throwIfNull(signingSharePrivateKey,
                "dPrime can't be null");
        ValidationUtil.throwIfNull(signingShareModulus,
                "n1 can't be null");
        ValidationUtil.throwIfEmpty(saltInBase64,
                "saltInBase64 can't be empty");
        ValidationUtil.throwIfEmpty(messageDigestInBase64,
                "messageDigestInBase64 can't be empty");
        ValidationUtil.throwIfEmpty(messageDigestAlgorithmName,
                "messageDigestAlgorithmName can't be empty");

        // calculate the padded message from the digest "messageDigestInBase64" and the salt "saltInBase64"
        final BigInteger paddedMessage
                = createPaddedMessageForSchemeRsaSsaPss(messageDigestInBase64, messageDigestAlgorithmName, saltInBase64, compositeModulusBitLength);

        // ensure that the padded message is greater than zero and less than 2^compositeModulusBitLength
        checkRepresentativeInRange(paddedMessage, compositeModulusBitLength);

        // raise the message into the power and calculate modulus operation with N1
        final BigInteger signatureShare = paddedMessage.modPow(signingSharePrivateKey, signingShareModulus);

        // The salt string is returned exactly as received, next to the encoded share value.
        return new TseSignatureShare(encodingOp.encodeDecimalToBase64(signatureShare),
                saltInBase64);
    }
}
