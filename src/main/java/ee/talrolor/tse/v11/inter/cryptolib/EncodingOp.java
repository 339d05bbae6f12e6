package ee.talrolor.tse.v11.inter.cryptolib;

import java.io.InputStream;

public interface EncodingOp {
    String digestAndEncodeToBase64(byte[] data, String digestAlgorithm);

    String digestAndEncodeToBase64(InputStream data, String digestAlgorithm);

    String parseAndExtractHeaderFromJWS(String jws);

    String parseAndExtractPayloadFromJWS(String jws);

    default String encodeBytesToBase64(byte[] bytes) {
        return new String(java.util.Base64.getEncoder().encode(bytes), CryptoLib.Companion.getDefaultEncoding());
    }
}
