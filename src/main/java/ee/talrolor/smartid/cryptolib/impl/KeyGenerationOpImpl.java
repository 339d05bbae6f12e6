package ee.talrolor.smartid.cryptolib.impl;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanGroup;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.util.Util;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.agreement.kdf.ConcatenationKDFGenerator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.math.Primes;
import org.bouncycastle.util.BigIntegers;

/**
 * RSA key share generation and Diffie-Hellman key generation implementation.
 */
public final class KeyGenerationOpImpl implements KeyGenerationOp {

    private final EncodingOp encodingOp;
    private final RandomGenerationOp randomOp;

    /**
     * Both operations are required. A missing one fails with code 101.
     */
    public KeyGenerationOpImpl(final EncodingOp encodingOp, final RandomGenerationOp randomOp) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "EncodingOpImpl is required!");
        }

        if (randomOp == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "RandomGenerationOp is required!");
        }

        this.encodingOp = encodingOp;
        this.randomOp = randomOp;
    }

    /**
     * Cloning is refused, so instances cannot be copied through Object.clone.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Generates the primes p and q for an RSA modulus of the given length.
     * <p>
     * Generates a first probable prime p and then repeatedly generates a second one until both the primes and
     * the random values they were derived from differ by more than 2^(nlen/2-100).
     * </p>
     *
     * @param nlen             modulus length in bits 2048/3072
     * @param publicExponent   the value of the public verification exponent e.
     * @return BigInteger[2] {p, q}
     */
    private BigInteger[] generatePrimePair(final int nlen, final BigInteger publicExponent) {

        Util.throwIfNull(publicExponent, "The public verification exponent e can't be null!");
        if (nlen != 2048 && nlen != 3072) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_MODULUS_LENGTH, "Only 2048 and 3072 are supported!");
        }

        // e has to be an odd integer with 2^16 < e < 2^256
        if (publicExponent.mod(new BigInteger("2")).equals(BigInteger.ZERO)) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_PUBLIC_EXPONENT_E, "e has to be odd!");
        }

        // compareTo returns -1, 0 or 1, so != 1 rejects every e ≤ 2^16, and the next check rejects
        // every e ≥ 2^256.
        if (publicExponent.compareTo(new BigInteger("2").pow(16)) != 1) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_PUBLIC_EXPONENT_E, "e can't be ≤ 2^16!");
        }

        if (publicExponent.compareTo(new BigInteger("2").pow(256)) != -1) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_PUBLIC_EXPONENT_E, "e can't be ≥2^256!");
        }

        // nlen and e have already been validated at this point, so this constructor's own nlen
        // check cannot fail here.
        GenerationParams params = new GenerationParams(nlen, publicExponent);

        /* Appendix B.3.6 STEP:5 p	Generate a random pprobably_prime that is probably prime . */
        BigInteger p;
        BigInteger q;
        while (true) {
            final BigInteger[] primes = generateProbablePrimeFromAuxiliaryPrimes(params);
            // A null result means the attempt was rejected. The loop retries with fresh auxiliary
            // primes until one succeeds.
            if (primes != null) {
                p = primes[0];
                q = primes[1];
                // Clear references held by the pair.
                primes[0] = null;
                primes[1] = null;
                break;
            }
        }

        /*  Appendix B.3.6 STEP:7 q	Generate a random qprobably_prime that is probably prime . */
        BigInteger p1;
        BigInteger q1;

        // This runs the same derivation again to get an independent second prime.
        while (true) {
            // Run step 5 again - it should randomly generate different pair of primes.
            final BigInteger[] primes = generateProbablePrimeFromAuxiliaryPrimes(params);
            if (primes != null) {
                p1 = primes[0];
                q1 = primes[1];
                // Clear references held by the pair.
                primes[0] = null;
                primes[1] = null;

                // step 8 - check that both differences are > 2^(nlen/2-100)
                BigInteger bi = new BigInteger("2").pow(nlen / 2 - 100);

                final boolean isPMoreOrEqualThanBi = p.subtract(p1).abs().compareTo(bi) == 1;
                final boolean isQMoreOrEqualThanBi = q.subtract(q1).abs().compareTo(bi) == 1;

                if (isQMoreOrEqualThanBi && isPMoreOrEqualThanBi) {
                    params.clear();
                    // Both returned values are primes: p from the first attempt and p1 from the
                    // second. On failure the loop draws a new second prime and keeps p.
                    return new BigInteger[]{p, p1};
                }
            }
        }
    }

    /**
     * Generates the auxiliary primes and derives a probable prime from them.
     *
     * @return BigInteger[2] {probable prime, random value it was derived from} or null if the attempt failed
     */
    public final BigInteger[] generateProbablePrimeFromAuxiliaryPrimes(final GenerationParams params) {

        // The first two auxiliary primes are multiplied into one factor. For 2048 that is about
        // 416 + 160 = 576 bits, and the third auxiliary prime is about 416 bits.
        final BigInteger xP1PrimLenGenerated = findProbablePrime(params.xP1PrimLen, params.mrIterations);
        final BigInteger xP1PrimPrimLenGenerated = findProbablePrime(params.xP1PrimPrimLen, params.mrIterations);
        final BigInteger xP2LenGenerated = findProbablePrime(params.xP2Len, params.mrIterations);

        return generatePrimeWithAuxiliary
                (xP1PrimLenGenerated.multiply(xP1PrimPrimLenGenerated), xP2LenGenerated, params.nlen, params.e, params.mrIterations);
    }

    /**
     * Generates Probable prime
     *
     * @param primLenToGenerate bit length of the random starting candidate
     * @return the first odd probable prime found from the random starting candidate upwards
     */
    private BigInteger findProbablePrime(final int primLenToGenerate, final int mrIterations) {
        //Generates first candidate using upper bit length of requested length
        BigInteger probablePrime = new BigInteger(primLenToGenerate, randomOp.getRandom()).setBit(0);//or +1

        final BigInteger two = new BigInteger("2");
        // The candidate was made odd, so stepping by 2 keeps it odd. The result may come out
        // shorter than primLenToGenerate when the random draw has leading zero bits, or longer
        // when stepping carries past the top bit.
        while (!passesPrimeTest(probablePrime, mrIterations)) {
            probablePrime = probablePrime.add(two);
        }
        return probablePrime;
    }

    /*
    * Checks the candidate with trial division and the Miller-Rabin primality test.
    */
    private boolean passesPrimeTest(final BigInteger possiblePrime, final int mrIterations) {
        // Trial division runs first; the && skips the costlier Miller-Rabin rounds for candidates
        // with small factors.
        boolean passedPrimeTest = (!Primes.hasAnySmallFactors(possiblePrime)
                && Primes.isMRProbablePrime(possiblePrime, randomOp.getRandom(), mrIterations));
        return passedPrimeTest;
    }

    /**
     * Generates a probable prime of nLen/2 bits from the auxiliary primes, so that p - 1 is divisible by r1
     * and p + 1 is divisible by r2.
     *
     * @param p1                 first auxiliary prime (product)
     * @param p2                 second auxiliary prime
     * @param nLen               Bit length of module used (2048 or 3072)
     * @param publicExponent     publicExponent needed as the prime has to conform to condition
     *                           {@code gcd(e, p - 1) = 1}
     * @param mrIterations       number of iterations required for Miller-Rabin test
     * @return BigInteger[2] {prime, random value it was derived from} or null if the attempt failed
     */
    private BigInteger[] generatePrimeWithAuxiliary(final BigInteger p1, final BigInteger p2, final int nLen,
                                                    final BigInteger publicExponent, final int mrIterations) {

        BigInteger two = new BigInteger("2");
        // The lower bound for X is 2^(halfLen-1)·sqrt2/10^1065, truncated toward zero. With both
        // primes at or above it, the product p·q has the full nLen bits.
        BigInteger sqrt2 = new BigInteger("1414213562373095048801688724209698078569671875376948073176679737990732478462107038850387534327641572735013846230912297024924836055850737212644121497099935831413222665927505592755799950501152782060571470109559971605970274534596862014728517418640889198609552329230484308714321450839762603627995251407989687253396546331808829640620615258352395054745750287759961729835575220337531857011354374603408498847160386899970699004815030544027790316454247823068492936918621580578463111596668713013015618568987237235288509264861249497715421833420428568606014682472077143585487415565706967765372022648544701585880162075847492265722600208558446652145839889394437092659180031138824646815708263010059485870400318648034219489727829064104507263688131373985525611732204024509122770022694112757362728049573810896750401836986836845072579936472906076299694138047565482372899718032680247442062926912485905218100445984215059112024944134172853147810580360337107730918286931471017111168391658172688941975871658215212822951848847208969463386289156288276595263514054226765323969461751129160240871");
        // sqrt2 is scaled by this value
        BigInteger sqrt2Scale = new BigInteger("10").pow(1065);

        // For nLen 2048, halfLen is 1024 and 1023 takes 10 bits, so the auxiliary primes may use
        // at most 1024 - 10 - 6 = 1008 bits together. For 3072 the limit is 1536 - 11 - 6 = 1519.
        int halfLen = nLen / 2;
        int halfLenMinusOne = halfLen - 1;

        // The auxiliary primes have to leave enough room for a prime of nLen/2 bits
        if (p1.bitLength() + p2.bitLength() > halfLen - (32 - Integer.numberOfLeadingZeros(halfLenMinusOne)) - 6) {
            return null;
        }

        // gcd(2R1, R2) has to be 1
        if (!p1.multiply(two).gcd(p2).equals(BigInteger.ONE)) {
            return null;
        }

        // R = ((R2^-1 mod 2R1) * R2) - (((2R1)^-1 mod R2) * 2R1)
        final BigInteger r = p2.modInverse(p1.multiply(two)).multiply(p2)
                .subtract(p1.multiply(two).modInverse(p2).multiply(p1.multiply(two)));

        // R has to be 1 mod 2R1
        if (r.mod(p1.multiply(two)).compareTo(BigInteger.ONE) != 0) {
            return null;
        }

        // R has to be -1 mod R2
        if ((r.add(BigInteger.ONE).mod(p2)).compareTo(BigInteger.ZERO) != 0) {
            return null;
        }

        while (true) {
            // X = random value in range [sqrt(2) * 2^(nLen/2-1), 2^(nLen/2) - 1]
            final BigInteger xRandom = BigIntegers.createRandomInRange(
                    two.pow(halfLenMinusOne).multiply(sqrt2).divide(sqrt2Scale),
                    two.pow(halfLen).subtract(BigInteger.ONE), randomOp.getRandom());
            // Y = X + ((R - X) mod 2R1R2)
            BigInteger pGenerated = xRandom.add(r.subtract(xRandom).mod(two.multiply(p1).multiply(p2)));
            // BigInteger.mod never returns a negative value, even when R - X is negative. So Y
            // lies in [X, X + 2R1R2) and Y ≡ R mod 2R1R2. These two checks re-confirm that p - 1
            // is divisible by R1 and p + 1 by R2.
            if ((pGenerated.subtract(BigInteger.ONE).mod(p1)).compareTo(BigInteger.ZERO) != 0) {
                continue;
            }
            if ((pGenerated.add(BigInteger.ONE)).mod(p2).compareTo(BigInteger.ZERO) != 0) {
                continue;
            }
            // The step count is capped at nLen·5/2 tries: 5120 for 2048 and 7680 for 3072.
            int boot = 0;
            // Once Y reaches 2^halfLen it would be too long. The inner loop then ends and the
            // outer loop draws a new X with the same auxiliary primes.
            while (pGenerated.compareTo(two.pow(halfLen)) == -1) {
                // gcd(e, Y - 1) = 1 lets e be inverted modulo p - 1 later. The gcd is checked
                // first so Miller-Rabin runs only on usable candidates.
                if (publicExponent.gcd(pGenerated.subtract(BigInteger.ONE)).compareTo(BigInteger.ONE) == 0 && (passesPrimeTest(pGenerated, mrIterations))) {
                    return new BigInteger[]{pGenerated, xRandom};
                }
                boot++;
                if (boot >= nLen * 5 / 2) {
                    // Returning null makes the caller start over with new auxiliary primes.
                    return null;
                }
                // Adding 2R1R2 keeps Y ≡ 1 mod 2R1 and Y ≡ -1 mod R2.
                pGenerated = pGenerated.add(two.multiply(p1).multiply(p2));
            }
        }
    }

    /**
     * Generates an RSA key of nLen length with a private exponent <i>d</i> greater than 2^(nLen/2) and splits
     * <i>d</i> into two shares:<br/>
     * {@code
     * RSS1 = random value different from d and phi && RSS2 = (d – RSS1) mod phi
     * }
     *
     * @param publicExponent integer value of public verification exponent e
     * @param nLen           integer value of preferred modulus length
     * @return String[]{rss1, rss2, n} all values are represented as a base64 Strings
     */
    @Override
    public final String[] generatePQAndCreateKeyShare(final int nLen, final BigInteger publicExponent) {
        Util.throwIfNull(publicExponent, "Parameter e can't be null!");

        //Generate key parts to compute key shares
        // [ n, d, phi]
        final BigInteger[] keyParts = generateRsaKeyParts(nLen, publicExponent);

        final BigInteger n = keyParts[0];
        final BigInteger d = keyParts[1];
        final BigInteger phi = keyParts[2];

        return encodeKeyShare(n, d, phi);
    }

    /**
     * Generates the parts needed for the RSA key, returns them as array with following format<br/>
     * {@code [modulus, d, phi]}
     *
     * @param nLen           key length in bits
     * @param publicExponent the value of the public verification exponent e
     * @return BigInteger[3] containing the values of {@code [n, d, phi]}
     */
    private BigInteger[] generateRsaKeyParts(final int nLen, final BigInteger publicExponent) {
        BigInteger[] pq;
        BigInteger phi;
        BigInteger d;
        // The whole prime pair is regenerated until d has more than nLen/2 bits, that is d ≥
        // 2^1024 for 2048.
        do {
            pq = generatePrimePair(nLen, publicExponent);//p=0 q=1
            phi = (pq[0].subtract(BigInteger.ONE).multiply(pq[1].subtract(BigInteger.ONE)));
            // modInverse cannot fail here: each prime satisfies gcd(e, prime - 1) = 1, so e is
            // coprime to phi.
            d = publicExponent.modInverse(phi);
            if (d.bitLength() > (nLen / 2)) {
                break;
            }
        } while (true);

        return new BigInteger[]{
                pq[0].multiply(pq[1]), d, phi
        };
    }

    /**
     * Splits the private exponent into key shares and encodes them as Strings
     *
     * @param n       modulus
     * @param d       value of private key d
     * @param phi     value of phi(n)
     * @return String[]{RSS1, RSS2, n}
     */
    private String[] encodeKeyShare(final BigInteger n, final BigInteger d, final BigInteger phi) {
        // n has exactly nLen bits because of the sqrt2 lower bound, so the buffer is 256 bytes for
        // 2048. RSS1 is drawn from [1, 2^nLen) and may exceed phi.
        byte[] rnd = new byte[n.bitLength() / 8];
        final BigInteger rss1 = randomInRange(rnd, d, phi);
        // The shares satisfy RSS1 + RSS2 ≡ d mod phi. Example: phi = 20, d = 7, RSS1 = 15 gives
        // RSS2 = (7 - 15) mod 20 = 12, and 15 + 12 = 27 ≡ 7.
        final BigInteger rss2 = d.subtract(rss1).mod(phi);

        return new String[]{
                encodingOp.encodeDecimalToBase64(rss1),
                encodingOp.encodeDecimalToBase64(rss2),
                encodingOp.encodeDecimalToBase64(n)
        };
    }

    /**
     * Generates a random non-zero value of the buffer's size that differs from both given values.
     */
    private BigInteger randomInRange(final byte[] rnd, final BigInteger r, final BigInteger n) {
        final Random random = randomOp.getRandom();
        BigInteger result = null;
        // The draw is repeated while the value is zero or equals r or n. Here r and n are d and
        // phi. After the call rnd still holds the bytes of the returned value.
        while (result == null || (BigInteger.ZERO.compareTo(result) == 0) || (result.compareTo(r) == 0) || (result.compareTo(n) == 0)) {
            random.nextBytes(rnd);
            result = new BigInteger(1, rnd);
        }
        return result;
    }

    /**
     * Creates a Diffie Hellman KeyPair, using provided DH group and a newly generated private key.
     *
     * @param group Diffie Helman group used for generating keys, refer to {@link DiffieHellmanGroup}
     * @return Diffie Helman key pair, refer to {@link DiffieHellmanKeyPair}
     */
    @Override
    public final DiffieHellmanKeyPair generateDiffieHellmanKeyPair(final DiffieHellmanGroup group) {
        Util.throwIfNull(group, "Parameter group can't be null!");

        final BigInteger privateKey = generatePrivateKey(group);
        final BigInteger publicKeyNum = derivePublicKey(group, privateKey);

        return DiffieHellmanKeyPair.createKeyPair(privateKey, publicKeyNum, group);
    }

    /**
     * Generates a random private key in range [1; p) where p is the prime of the Diffie Helman group.
     *
     * @param group Diffie Helman group used for generating keys, refer to {@link DiffieHellmanGroup}
     * @return Diffie Helman private key
     */
    private BigInteger generatePrivateKey(final DiffieHellmanGroup group) {
        Util.throwIfNull(group, "Parameter group can't be null!");

        // Starting from zero forces at least one draw.
        BigInteger privateKey = BigInteger.ZERO;

        // Draws have the bit length of p, so every value below p can occur. Values of 0 or ≥ p are
        // rejected and drawn again.
        while ((privateKey.compareTo(BigInteger.ZERO) != 1 || privateKey.compareTo(group.getPrime()) != -1)) {
            privateKey = new BigInteger(group.getPrime().bitLength(), randomOp.getRandom());
        }
        return privateKey;
    }

    private static Object computePublicKey(Object[] args) {
        // The argument order is fixed: args[0] is the group, args[1] the private key.
        // derivePublicKey builds the array in that order.
        DiffieHellmanGroup group = (DiffieHellmanGroup) args[0];
        BigInteger privateKey = (BigInteger) args[1];
        Util.throwIfNull(group, "Parameter \"group\" can't be null!");
        Util.throwIfNull(privateKey, "Parameter \"privateKey\" can't be null!");

        // The range [1; p) is enforced before modPow.
        if (privateKey.compareTo(BigInteger.ZERO) != 1) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_PRIVATE_KEY, "Invalid private key, must be in range " +
                    "[1; p)");
        }
        //Validate if d is in range [1; p)
        if (privateKey.compareTo(group.getPrime()) != -1) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_PRIVATE_KEY, "Invalid private key, must be in range " +
                    "[1; p)");
        }

        final BigInteger publicKeyNum = group.getGenerator().modPow(privateKey, group.getPrime());
        return publicKeyNum;
    }

    /**
     * Calculate Diffie Helmann concat KDF using SHA-256 based on given Diffie Helmann group and exponential values.
     * Derives the symmetric secret key from the Diffie-Helman exponential value. Expected key length is
     * 256 bits.
     *
     * @param clientKeyPair   is a {@link DiffieHellmanKeyPair}  generated by this client
     * @param serverPublicKey server's public key as BigInteger
     * @return derived bytes of length 32 (256 bits)
     * @throws CryptoRuntimeException if inputs are malformed.
     */
    @Override
    public final byte[] calculateConcatKDFWithSHA256(
            final DiffieHellmanKeyPair clientKeyPair, final BigInteger serverPublicKey) {
        Util.throwIfNull(clientKeyPair, "Parameter \"clientKeyPair\" can't be null!");
        Util.throwIfNull(
                clientKeyPair.getPrivateKey(), "Parameter \"clientKeyPair\" can't be null!");
        Util.throwIfNull(
                clientKeyPair.getGroup(), "Parameter \"clientKeyPair group\" can't be null!");
        Util.throwIfNull(
                clientKeyPair.getGroup().getPrime(),
                "Parameter \"clientKeyPair group prime\" can't be null!");
        Util.throwIfNull(serverPublicKey, "Parameter \"serverPublicKey\" can't be null!");

        final BigInteger sharedSecret = deriveSharedSecret(clientKeyPair, serverPublicKey);

        final ConcatenationKDFGenerator concatKDFGenerator =
                new ConcatenationKDFGenerator(new SHA256Digest());
        // The shared secret is the KDF input, and the fixed label is the other-info. Both sides
        // must use identical bytes for the label, so the encoding must stay
        // CryptoLib.DEFAULT_ENCODING.
        final KDFParameters kdfParameters =
                new KDFParameters(
                        encodingOp.encodePositiveBigIntegerAsBytes(sharedSecret),
                        "A128CBC-HS256CLIENTSERVER".getBytes(CryptoLib.DEFAULT_ENCODING));
        try {
            concatKDFGenerator.init(kdfParameters);
        } catch (final IllegalArgumentException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        }

        // 32 bytes is exactly one SHA-256 output.
        final byte[] derivedBytes =
                new byte[32];
        // Throwable must stay the last catch; Java rejects a narrower catch after a broader one.
        // All failures are reported as code 120.
        try {
            concatKDFGenerator.generateBytes(
                    derivedBytes, 0, 32);
        } catch (final DataLengthException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        } catch (final IllegalArgumentException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        } catch (final Throwable e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        }

        return derivedBytes;
    }

    /**
     * Calculate Diffie Helman shared secret based on given Diffie-Hellman group and exponential values.
     *
     * @param args {@link DiffieHellmanKeyPair} generated by this client and server's public key as BigInteger
     * @return shared secret as a BigInteger
     * @throws CryptoRuntimeException if inputs are malformed.
     */
    private static Object computeSharedSecret(Object[] args) {
        // args[0] must be the client key pair and args[1] the server public key, matching
        // deriveSharedSecret.
        DiffieHellmanKeyPair clientKeyPair = (DiffieHellmanKeyPair) args[0];
        BigInteger serverPublicKey = (BigInteger) args[1];
        Util.throwIfNull(clientKeyPair, "Parameter \"clientKeyPair\" can't be null!");
        Util.throwIfNull(clientKeyPair.getPrivateKey(), "Parameter \"clientKeyPair\" can't be null!");
        Util.throwIfNull(clientKeyPair.getGroup(), "Parameter \"clientKeyPair group\" can't be null!");
        Util.throwIfNull(clientKeyPair.getGroup().getPrime(), "Parameter \"clientKeyPair group prime\" can't be null!");
        Util.throwIfNull(serverPublicKey, "Parameter \"serverPublicKey\" can't be null!");

        // The server public key has to be in range (1; p - 1)
        if (serverPublicKey.compareTo(BigInteger.ONE) != 1
                || serverPublicKey.compareTo(clientKeyPair.getGroup().getPrime().subtract(BigInteger.ONE)) != -1) {
            throw new CryptoRuntimeException(125, "Invalid public key, must be in range " +
                    "(1; p - 1)");
        }

        // The shared secret is serverPublicKey^privateKey mod p.
        final BigInteger sharedSecret = serverPublicKey.modPow(clientKeyPair.getPrivateKey(), clientKeyPair.getGroup().getPrime());

        return sharedSecret;
    }

    private static BigInteger deriveSharedSecret(final DiffieHellmanKeyPair clientKeyPair, final BigInteger serverPublicKey) {
        return (BigInteger) computeSharedSecret(new Object[]{clientKeyPair, serverPublicKey});
    }

    private static BigInteger derivePublicKey(final DiffieHellmanGroup group, final BigInteger privateKey) {
        return (BigInteger) computePublicKey(new Object[]{group, privateKey});
    }

    /**
     * These are per-length sizes for the auxiliary primes and the Miller-Rabin round count used in
     * prime generation.
     */
    public static class GenerationParams
    {
        public int nlen;
        public BigInteger e;

        // 112 bits for 2048, 128 bits for 3072
        public int securityStrength;

        public int xP1PrimLen;

        public int xP1PrimPrimLen;

        public int xP2Len;

        //2 × ceiling (securityStrength / 4)
        public int mrIterations;

        public GenerationParams(final int nlen, BigInteger publicExponent)
        {
            if (nlen != 2048 && nlen != 3072) {
                throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_MODULUS_LENGTH, "Only 2048 and 3072 are supported!");
            }

            this.nlen = nlen;
            this.e = publicExponent;
            this.securityStrength = securityStrengthFor(nlen);
            // Sizes are 416/160/416 bits for 2048 and 640/192/640 bits for 3072.
            this.xP1PrimLen = nlen == 2048 ? 416 : 640;
            this.xP1PrimPrimLen = nlen == 2048 ? 160 : 192;
            this.xP2Len = nlen == 2048 ? 416 : 640;
            // This follows the comment's formula: 2 × ceil(112/4) = 56 for 2048 and 2 ×
            // ceil(128/4) = 64 for 3072.
            this.mrIterations = nlen == 2048 ? 56 : 64;
        }

        /**
         * After clear the instance holds zeros and a null e and is not reused by
         * generatePrimePair.
         */
        public void clear()
        {
            this.nlen = 0;
            this.e = null;
            this.securityStrength = 0;
            this.xP1PrimLen = 0;
            this.xP1PrimPrimLen = 0;
            this.xP2Len = 0;
            this.mrIterations = 0;
        }

        private static int securityStrengthFor(int nlen) {
            return nlen == 2048 ? 112 : 128;
        }
    }
}
