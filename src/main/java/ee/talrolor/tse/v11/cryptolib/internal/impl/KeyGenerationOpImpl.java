package ee.talrolor.tse.v11.cryptolib.internal.impl;

import ee.talrolor.tse.v11.cryptolib.internal.dto.KeyGenerationOpImplParams;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.MathUtil;
import ee.talrolor.tse.v11.cryptolib.internal.util.ValidationUtil;
import ee.talrolor.tse.v11.inter.cryptolib.KeyGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.RandomGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.Primes;
import org.bouncycastle.util.BigIntegers;

/**
 * Implementation of the KeyGenerationOp interface defined in CryptoLib
 */
public final class KeyGenerationOpImpl implements KeyGenerationOp {
    private final EncodingOpInternal encodingOp;
    private final RandomGenerationOp randomGenerationOp;

    /**
     * Both collaborators are required. encodingOp is checked first, and either one being null
     * fails with code 101.
     */
    public KeyGenerationOpImpl(final EncodingOpInternal encodingOp, final RandomGenerationOp randomGenerationOp) {
        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "EncodingOpImpl is required!");
        } else if (randomGenerationOp == null) {
            throw new CryptoRuntimeException(101, "RandomGenerationOp is required!");
        } else {
            this.encodingOp = encodingOp;
            this.randomGenerationOp = randomGenerationOp;
        }
    }

    /**
     * We don't support clone
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * @return a KeyGenerationResult object containing the TSE key pairs encoded in Base64
     * @throws CryptoRuntimeException if the random number generator for CSPRNG is unavailable
     *                                if the key can't be generated because the provided parameters are unsupported
     * @see ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams
     */
    @Override
    public final KeyGenerationResult generateTseKeyPair(final InterfaceKeyGenerationParams keyGenParams) {
        ValidationUtil.throwIfNull(keyGenParams, "Parameter InterfaceKeyGenerationParams can't be null!");
        // Converts the public parameter object into the internal variant. Only the
        // NistFips186Dash5 variant is accepted below; any other fails with code 120 and the
        // parameters in the message.
        KeyGenerationOpImplParams keyGenerationOpImplParams = KeyGenerationOpImplParams.Companion.fromInterfaceKeyGenerationParams(keyGenParams);
        // only one algorithm is supported
        if (!(keyGenerationOpImplParams instanceof KeyGenerationOpImplParams.NistFips186Dash5)) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Unsupported key generation parameters for TSE: ");
            sb.append(keyGenParams);
            throw new CryptoRuntimeException(120, sb.toString());
        } else {
            KeyGenerationOpImplParams.NistFips186Dash5 nistFips186Dash5Params = (KeyGenerationOpImplParams.NistFips186Dash5) keyGenerationOpImplParams;
            // Each pass builds a complete new key. The loop only exits through the return, so it
            // repeats while the private exponent is too short.
            while (true) {
                ValidationUtil.throwIfNull(nistFips186Dash5Params, "The Key Generation parameters object can't be null!");

                // e must be odd and strictly between 2^16 and 2^256, otherwise code 109. For
                // example, 65537 passes, while 65536 and 65535 fail.
                final BigInteger e = nistFips186Dash5Params.getEPublicVerificationExponent();
                final BigInteger twoAsBigInteger = new BigInteger("2");
                if (e.mod(twoAsBigInteger).equals(BigInteger.ZERO)) {
                    throw new CryptoRuntimeException(109, "e has to be odd!");
                }
                if (e.compareTo(new BigInteger("2").pow(16)) <= 0) {
                    throw new CryptoRuntimeException(109, "e can't be ≤ 2^16!");
                }
                if (e.compareTo(new BigInteger("2").pow(256)) >= 0) {
                    throw new CryptoRuntimeException(109, "e can't be ≥2^256!");
                }
                // primeOne is the probable prime and primeTwo the random x it was derived from, so
                // p1 is the first RSA prime and q1 its starting value.
                ProbablePrimeCandidate initialP1Q1Prime = generateProbablePrimeCandidate(nistFips186Dash5Params);
                BigInteger p1 = initialP1Q1Prime.primeOne;
                BigInteger q1 = initialP1Q1Prime.primeTwo;
                BigInteger p2;
                boolean firstCondMet;
                boolean secondCondMet;
                /* Generate the second prime until both the primes and their random starting values differ by more than 2^(nlen/2 - 100) */
                do {
                    ProbablePrimeCandidate testP1Q1Prime = generateProbablePrimeCandidate(nistFips186Dash5Params);
                    p2 = testP1Q1Prime.primeOne;
                    BigInteger q2 = testP1Q1Prime.primeTwo;
                    // For nlen 2048, both distances must exceed 2^924.
                    firstCondMet = q1.subtract(q2).abs().compareTo(new BigInteger("2").pow((nistFips186Dash5Params.getKeySizeBits() / 2) - 100)) > 0;
                    secondCondMet = p1.subtract(p2).abs().compareTo(new BigInteger("2").pow((nistFips186Dash5Params.getKeySizeBits() / 2) - 100)) > 0;
                } while (!firstCondMet || !secondCondMet);
                // Once p and q are properly generated, create the instance of the TSE RSA key using the class PQPrimes
                PQPrimes pqPrimes = new PQPrimes(p1, p2);
                // Every prime comes from generateProbablePrimeFromAuxiliaryPrimes, which requires
                // gcd(e, p - 1) = 1, so e is invertible modulo this totient and modInverse does
                // not throw.
                BigInteger totient = pqPrimes.p.subtract(BigInteger.ONE).multiply(pqPrimes.q.subtract(BigInteger.ONE));
                BigInteger privateExponent =
                        nistFips186Dash5Params.getEPublicVerificationExponent().modInverse(totient);
                // lambda = lcm(p - 1, q - 1) divides the totient and is used only to screen the
                // random share.
                BigInteger carmichaelLambda = MathUtil.leastCommonMultiple(new BigInteger[]{pqPrimes.p.subtract(BigInteger.ONE), pqPrimes.q.subtract(BigInteger.ONE)});
                // d must be longer than nlen/2 bits, e.g. more than 1024 bits for nlen 2048.
                // Otherwise the whole key, both primes included, is discarded.
                if (privateExponent.bitLength() > (nistFips186Dash5Params.getKeySizeBits() / 2)) {
                    TseRsaKeyPair tseKeyPair = new TseRsaKeyPair(pqPrimes.p.multiply(pqPrimes.q), privateExponent, totient, carmichaelLambda);
                    // Split the private exponent into a random share r and dSw = (d - r) mod totient
                    BigInteger d = tseKeyPair.privateExponent;
                    BigInteger lambda = tseKeyPair.carmichaelLambda;
                    // The share buffer has modulus bitLength / 8 bytes, e.g. 256 bytes for a
                    // 2048-bit modulus. r is not reduced, so it can be as large as the modulus.
                    byte[] randomBuf = new byte[tseKeyPair.modulus.bitLength() / 8];
                    BigInteger r = null;
                    Random rand = randomGenerationOp.getRandom();

                    // r is redrawn until neither r nor d - r is congruent to 0 mod lambda. The
                    // null check forces at least one draw.
                    while (r == null || r.mod(lambda).compareTo(BigInteger.ZERO) == 0 || r.mod(lambda).compareTo(d.mod(lambda)) == 0) {
                        rand.nextBytes(randomBuf);
                        r = new BigInteger(1, randomBuf);
                    }

                    // r + dSw ≡ d (mod totient), and therefore also mod lambda, because lambda
                    // divides the totient.
                    BigInteger dSw = d.subtract(r).mod(tseKeyPair.totient);
                    // Algorithm name and key size are taken from the caller's object, not the
                    // converted one.
                    String algorithm = keyGenParams.getAlgorithmName();
                    int keySizeBits = keyGenParams.getKeySizeBits();
                    String base64r = encodingOp.encodeDecimalToBase64(r);
                    String base64dSw = encodingOp.encodeDecimalToBase64(dSw);

                    // Only the two shares and the modulus leave this method; d, p, q and the
                    // totient are not returned.
                    return new KeyGenerationResult(algorithm, keySizeBits, base64r, base64dSw, encodingOp.encodeDecimalToBase64(tseKeyPair.modulus));
                }
                // the private exponent is too short, start over
            }
        }
    }


    /**
     *  Calls generateProbablePrimeFromAuxiliaryPrimes() until it returns a result
     *  @param keyGenerationParamsLocalObject the key generation parameters
     *  @return ProbablePrimeCandidate the probable prime and the random value it was derived from
     */
    private ProbablePrimeCandidate generateProbablePrimeCandidate(final KeyGenerationOpImplParams.NistFips186Dash5 keyGenerationParamsLocalObject) {
        BigInteger[] pAndQ;
        do {
            // There is no retry limit. A null means the auxiliary primes failed a check, and fresh
            // ones are drawn on each call.
            pAndQ = generateProbablePrimeFromAuxiliaryPrimes(keyGenerationParamsLocalObject);
        } while(pAndQ == null);

        BigInteger p = pAndQ[0];
        BigInteger q = pAndQ[1];
        // The slots are cleared so the array no longer refers to p and x once they are in the
        // candidate.
        pAndQ[0] = null;
        pAndQ[1] = null;

        return new ProbablePrimeCandidate(p, q);
    }

    /**
     * Generates a probable prime p from two auxiliary primes p1 and p2,
     * so that p - 1 is divisible by p1 and p + 1 is divisible by p2
     * @return an array where the first element is the probable prime p and the second is
     *         the random value x it was derived from, or null if no prime could be found
     */
    public final BigInteger[] generateProbablePrimeFromAuxiliaryPrimes(
            final KeyGenerationOpImplParams.NistFips186Dash5 params
    ) {
        // p1 will divide p - 1 and p2 will divide p + 1. Their lengths come from the parameters
        // but can exceed them, because generateProbablePrime steps upward.
        BigInteger p1 = generateProbablePrime(params.getXP1LenBits(), params.getMrIterationsForP1P2Q1Q2());
        BigInteger p2 = generateProbablePrime(params.getXP2LenBits(), params.getMrIterationsForP1P2Q1Q2());
        int nLen = params.getKeySizeBits();
        BigInteger e = params.getEPublicVerificationExponent();
        int millerRabinIterations = params.getMrIterationsForPQ();
        BigInteger lowerBound = params.getLowerBoundOfX();

        BigInteger pd1 = new BigInteger("2");
        // w = 2·p1, so p ≡ 1 (mod w) makes p odd and p - 1 divisible by p1.
        BigInteger w = p1.multiply(pd1);

        int p1L = p1.bitLength();
        int p2L = p2.bitLength();
        int npLen = (nLen / 2);
        // The combined auxiliary length must not exceed nlen/2 - ceil(log2(nlen/2)) - 7 bits; for
        // nlen 2048 that is 1024 - 10 - 7 = 1007.
        if (p1L + p2L <= npLen - (32 - Integer.numberOfLeadingZeros(npLen - 1)) - 7) {
            // w and p2 must be coprime, or the modInverse calls below throw.
            if (!w.gcd(p2).equals(BigInteger.ONE)){
                return null;
            }
            // By the Chinese remainder theorem, y ≡ 1 (mod w) and y ≡ -1 (mod p2). The next two
            // checks confirm both.
            BigInteger y = p2.modInverse(w).multiply(p2).subtract(w.modInverse(p2).multiply(w));
            if (y.mod(w).compareTo(BigInteger.ONE) != 0){
                return null;
            }
            if (y.add(BigInteger.ONE).mod(p2).compareTo(BigInteger.ZERO) != 0){
                return null;
            }
            BigInteger upperBound = pd1.pow(nLen / 2);

            while(true) {
                // x is drawn from [lowerBound, 2^(nlen/2) - 1].
                BigInteger x = BigIntegers.createRandomInRange(lowerBound, upperBound.subtract(BigInteger.ONE), randomGenerationOp.getRandom());
                // p is the smallest value not below x that is congruent to y modulo 2·p1·p2.
                BigInteger p = x.add(y.subtract(x).mod(pd1.multiply(p1).multiply(p2)));
                if ( (p.subtract(BigInteger.ONE).mod(p1).compareTo(BigInteger.ZERO) != 0)
                        || (p.add(BigInteger.ONE).mod(p2).compareTo(BigInteger.ZERO) != 0) ){
                    continue;
                }
                int modificationsWithP = 0;
                // when p grows too large, start over with a new random x
                while (p.compareTo(pd1.pow(nLen / 2)) < 0) {
                    // gcd(e, p - 1) = 1 keeps e invertible. Small-factor trial division runs
                    // before the costlier Miller-Rabin rounds.
                    if (e.gcd(p.subtract(BigInteger.ONE)).compareTo(BigInteger.ONE) == 0
                            && !Primes.hasAnySmallFactors(p)
                            && Primes.isMRProbablePrime(p, randomGenerationOp.getRandom(), millerRabinIterations)) {
                        return new BigInteger[] {p, x};
                    }
                    modificationsWithP ++;
                    // At most nlen·10 candidates are tried per x, e.g. 20480 for nlen 2048, before
                    // returning null.
                    if (modificationsWithP >= (nLen * 20 ) / 2) {
                        return null;
                    }
                    // Stepping by 2·p1·p2 keeps both congruences, so p stays odd with p1 | p - 1
                    // and p2 | p + 1.
                    p = p.add(w.multiply(p2));
                }
            }
        } else {
            return null;
        }
    }

    /**
     *
     * @param size bit length of the random starting value
     * @param millerRabinIterations the number of iterations of Miller Rabin primality test
     * @return the first probable prime found by stepping upwards from a random odd number of the given bit length
     */
    private BigInteger generateProbablePrime(int size, int millerRabinIterations) {
        // The draw has at most size bits and may be shorter; setting bit 0 makes it odd.
        BigInteger prime = new BigInteger(size, randomGenerationOp.getRandom());
        prime = prime.setBit(0);

        BigInteger two = new BigInteger("2");
        while(true) {
            do {
                if (!Primes.hasAnySmallFactors(prime)) {
                    if (Primes.isMRProbablePrime(prime, randomGenerationOp.getRandom(), millerRabinIterations)) {
                        return prime;
                    }
                }

                // Stepping by 2 keeps the candidate odd. There is no upper bound, so the result
                // can exceed size bits.
                prime = prime.add(two);
            } while(true);
        }
    }

    /**
     * A class representing RSA key pair as a TSE key
     */
    protected static class TseRsaKeyPair {
        protected final BigInteger modulus;
        protected final BigInteger privateExponent;
        protected final BigInteger totient;
        protected final BigInteger carmichaelLambda;

        public TseRsaKeyPair (
                final BigInteger tseRsaModulus,
                final BigInteger tseRsaPrivateExponent,
                final BigInteger tseRsaTotient,
                final BigInteger tseRsaCarmichaelLambda

        ) {
            modulus = tseRsaModulus;
            privateExponent = tseRsaPrivateExponent;
            totient = tseRsaTotient;
            carmichaelLambda = tseRsaCarmichaelLambda;
        }
    }

    /**
     * Pairs a probable prime (primeOne) with the random value it was derived from (primeTwo).
     */
    protected static class ProbablePrimeCandidate {
        protected final BigInteger primeOne;
        protected final BigInteger primeTwo;

        public ProbablePrimeCandidate(
                final BigInteger primeCandidateOne,
                final BigInteger primeCandidateTwo
        ) {
            primeOne = primeCandidateOne;
            primeTwo = primeCandidateTwo;
        }

    }

    /**
     * p is the prime of the first candidate and q that of the second.
     */
    protected static class PQPrimes {
        protected final BigInteger p;
        protected final BigInteger q;

        public PQPrimes(
                final BigInteger primeOne,
                final BigInteger primeTwo
        ) {
            p = primeOne;
            q = primeTwo;
        }
    }
}
