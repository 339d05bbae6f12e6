package ee.talrolor.smartid.cryptolib.inter;

import java.io.InputStream;
import java.math.BigInteger;

/**
 * Members of EncodingOpImpl that its callers use.
 */
public interface EncodingOp {

    String encodeDecimalToBase64(BigInteger input);

    byte[] encodePositiveBigIntegerAsBytes(BigInteger bigInteger);

    BigInteger decodeDecimalFromBase64(String input);

    byte[] decodeBytesFromBase64(String input);

    byte[] padToSize(byte[] input, int expectedSize);

    String encodeBytesToBase64(byte[] input);

    byte[] encodeI2OSP(BigInteger x, int xLen);

    String digestAndEncodeToBase64(Object o, String algorithmName);

    String digestAndEncodeToBase64(byte[] data, String algorithmName);

    String digestAndEncodeToBase64(InputStream inputStream, String algorithmName);

    String parseAndExtractPayloadFromJWS(String jws);

    String parseAndExtractHeaderFromJWS(String jws);
}
