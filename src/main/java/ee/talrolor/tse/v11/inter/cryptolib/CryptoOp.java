package ee.talrolor.tse.v11.inter.cryptolib;

public interface CryptoOp {
    String parseRSAPublicKeyModulusFromCertificate(String certificateBase64);
}
