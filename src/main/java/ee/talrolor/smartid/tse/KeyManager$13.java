/*
 * Background task that checks one key-creation response: it validates the server key data, loads
 * the stored encrypted key wrapper, derives a shared key from the stored DH key pair and the
 * server DH public key, decrypts the server DH message and verifies it against the SZ KTK public
 * key. Every return posts exactly one Runnable through notifyUI: KeyManager$13$10 with a
 * ValidateKeyCreationResp after validation, or one of the numbered error runnables, which read
 * this$0 and val$requestId back from this object. The order of the checks decides which error a
 * caller receives.
 */
package ee.talrolor.smartid.tse;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp;

import com.nimbusds.jose.JWEObject;

class KeyManager$13 implements Runnable
{
    // counters driving the obfuscator's opaque branch checks
    private static int checkCounter;
    private static int checkState;
    /**
     * this$0 and val$requestId are read directly by the nested runnables built in run, so they are
     * not private.
     */
    final KeyManager this$0;
    final KeyData val$keyData;
    final String val$requestId;
    /**
     * Key id, used only to derive the stored wrapper's id through EncryptKeyWrapper.getId.
     */
    private String val$keyId;
    
    KeyManager$13(final KeyManager this$0, final KeyData keyData, final String requestId, final String keyId) {
        this.this$0 = this$0;
        this.val$keyData = keyData;
        this.val$requestId = requestId;
        this.val$keyId = keyId;
    }
    
    @Override
    public void run() {
        final int zero = 2 % 2;
        final int step = KeyManager$13.checkCounter + 87;
        KeyManager$13.checkState = step % 128;
        final int parity = step % 2;
        final KeyData keyData = this.val$keyData;
        if (keyData != null && !TextUtils.isEmpty(keyData.getServerDhMessage())) {
            // Both the DH message and the response data must be marked JWE, and a null encoding
            // fails TextUtils.equals; the DH message encoding is checked first, so data with both
            // wrong is reported by KeyManager$13$2.
            if (!TextUtils.equals(this.val$keyData.getServerDhMessageEncoding(), "JWE")) {
                KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$2(this));
                return;
            }
            if (!TextUtils.equals(this.val$keyData.getResponseDataEncoding(), "JWE")) {
                KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$3(this));
                return;
            }
            // A null wrapper means nothing is stored under the id derived from this key id.
            final EncryptKeyWrapper wrapper = this.this$0.loadEncryptedKey(EncryptKeyWrapper.getId(this.val$keyId));
            if (wrapper == null) {
                KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$4(this));
                return;
            }
            if (wrapper.getDhKeyPair() == null) {
                KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$5(this));
                return;
            }
            // A null key or an empty SZ id falls through both ifs to the KeyManager$13$6 report
            // after them.
            if (wrapper.getKey() != null) {
                final int keyStep = KeyManager$13.checkCounter + 123;
                KeyManager$13.checkState = keyStep % 128;
                final int keyParity = keyStep % 2;
                if (!TextUtils.isEmpty(wrapper.getKey().getSZId())) {
                    final int szStep = KeyManager$13.checkState + 5;
                    KeyManager$13.checkCounter = szStep % 128;
                    final int szParity = szStep % 2;
                    // KTK public key selected for the key's SZ id, needed later to verify the
                    // decrypted response.
                    final KTKPublicKey preferredSZKTKPublicKey = KeyManager.getResourceAccess(this.this$0).getPreferredSZKTKPublicKey(wrapper.getKey().getSZId());
                    if (preferredSZKTKPublicKey == null) {
                        KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$7(this));
                        return;
                    }
                    JWEObject decrypted;
                    String payload;
                    // Concat KDF with SHA-256 over the stored DH key pair and the server DH public
                    // key, decoded by decodeDecimalFromBase64, gives the key that
                    // decryptFromTEKEncryptedJWE uses on the server DH message, with the role
                    // string CLIENT.
                    try {
                        // the crypto operations are resolved through KeyManager's obfuscated dispatcher
                        decrypted = ((CryptoOp) KeyManager.dispatch(new Object[]{this.this$0}, 842525039, -842525035, (int) System.currentTimeMillis())).decryptFromTEKEncryptedJWE(this.val$keyData.getServerDhMessage(), ((KeyGenerationOp) KeyManager.dispatch(new Object[]{this.this$0}, -1125880959, 1125880961, (int) System.currentTimeMillis())).calculateConcatKDFWithSHA256(wrapper.getDhKeyPair(), KeyManager.getEncodingOp(this.this$0).decodeDecimalFromBase64(this.val$keyData.getServerDhPublicKey())), null, null, "CLIENT");
                        // A CryptoRuntimeException thrown anywhere in this block is caught below,
                        // while other exception types leave run without posting anything.
                        payload = decrypted.getPayload().toString();
                    } catch (CryptoRuntimeException e) {
                        KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$8(this, e));
                        return;
                    }
                    boolean valid;
                    try {
                        // Validation takes the decrypted payload text, the stored DH public key,
                        // the whole JWEObject and the original key data.
                        valid = KeyManager.validateKeyCreationResponse(this.this$0, preferredSZKTKPublicKey, payload, wrapper.getDhKeyPair().getPublicKey(), decrypted, this.val$keyData);
                    } catch (CryptoRuntimeException e) {
                        KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$9(this, e));
                        return;
                    }
                    // A false result is not an error here: the response carries valid false to the
                    // listener through KeyManager$13$10, just as true is carried.
                    final ValidateKeyCreationResp resp = new ValidateKeyCreationResp(this.val$requestId, valid);
                    KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$10(this, resp));
                    return;
                }
            }
            // Reports error 1043, the same code as the missing KTK public key case.
            KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$6(this));
            return;
        }
        // Reached only when the key data is null or its server DH message is empty, so none of the
        // later checks run.
        KeyManager.getListenerAccess(this.this$0).notifyUI(new KeyManager$13$1(this));
    }
    
    static {
        KeyManager$13.checkState = 1;
    }
}
