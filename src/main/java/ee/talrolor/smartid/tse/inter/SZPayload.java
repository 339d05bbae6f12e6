/*
 * Gives each payload subclass JSON serialization with the API's Gson settings. It then encrypts
 * that JSON into a JWE under a TEK key the caller supplies.
 */
package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.tse.network.TSEAPI;
import ee.talrolor.smartid.tse.util.Log;

import java.io.Serializable;

public abstract class SZPayload implements Serializable {
    private static final long serialVersionUID = 7983967089385921824L;

    protected String serializeToJSONString() {
        // Passing the runtime class makes Gson write the subclass's fields as well as any declared
        // here.
        return TSEAPI.createGSONBuilderForAPIResponses().create().toJson(this, this.getClass());
    }

    public String serializeAndEncrypt(CryptoOp cryptoOp, byte[] tekKey, String tekKeyId) throws CryptoRuntimeException {
        String jsonString = serializeToJSONString();
        // the plaintext payload is not logged, as it is about to be encrypted
        Log.getInstance(this).d("serializeAndEncrypt: " + getClass().getSimpleName());
        // tekKeyId fills two arguments and the fixed string "SERVER" comes last. Encryption
        // failures surface as CryptoRuntimeException.
        return cryptoOp.encryptToTEKEncryptedJWE(jsonString, tekKey, tekKeyId, tekKeyId, "SERVER");
    }
}
