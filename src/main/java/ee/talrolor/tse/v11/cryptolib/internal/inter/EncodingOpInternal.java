package ee.talrolor.tse.v11.cryptolib.internal.inter;

import ee.talrolor.tse.v11.cryptolib.internal.util.TseDigestAlgorithmIdentifierFinderWithDerNull;
import ee.talrolor.tse.v11.inter.cryptolib.EncodingOp;

import java.math.BigInteger;

public interface EncodingOpInternal extends EncodingOp {
    String encodeDecimalToBase64(BigInteger input);

    byte[] encodePositiveBigIntegerAsBytes(BigInteger input);

    BigInteger decodeDecimalFromBase64(String input);

    byte[] decodeBytesFromBase64(String input);

    byte[] padToSize(byte[] input, int expectedSize);

    byte[] encodeI2OSP(BigInteger x, int xLen);

    String digestAndEncodeToBase64(Object o, String digestAlgorithm);

    String getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(String szDigestAlgorithmName);

    TseDigestAlgorithmIdentifierFinderWithDerNull getTseDigestAlgorithmIdentifierFinderWithDerNull();
}
