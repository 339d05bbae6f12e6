package ee.talrolor.tse.v11.internal.util;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class RsaUtil {
    /** An RSA public key from its DER (SubjectPublicKeyInfo) encoding in Base64. */
    public RSAPublicKey parsePublicRSAKeyFromBase64EncodedDERString(String base64Der) throws Exception {
        byte[] der = Base64.getMimeDecoder().decode(base64Der.trim());
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
