/*
 * Decrypts an encoded string with a key built once from keySource, returning fallback when the key
 * can't be built, the input is null or empty, or decoding or decryption fails.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

public final class clearMetadata implements ClientStartOuterClassClientStartint {

    private final ClientVideoOuterClass1 keySource;
    private boolean keyLoaded = false;
    private SecretKey secretKey;

    public clearMetadata(ClientVideoOuterClass1 keySource) {
        this.keySource = keySource;
    }

    @Override
    public final String decrypt(String value, String fallback) {
        // The key is created once, on first use.
        if (!this.keyLoaded) {
            try {
                this.secretKey = ClientVideoOuterClassClientVideo.createKey(this.keySource);
            } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
                e.getMessage();
                // A failed key build is stored as null with keyLoaded set, so later calls return
                // fallback without retrying.
                this.secretKey = null;
            }
            this.keyLoaded = true;
        }

        if (this.secretKey == null || TextUtils.isEmpty(value)) {
            return fallback;
        }

        try {
            // The value is decoded, then decrypted, and the resulting bytes are read as UTF-8.
            return new String(ClientVideoOuterClassClientVideo.decrypt(this.secretKey, ClientStartOuterClass4.decode(value)), "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException e) {
            e.getMessage();
            return fallback;
        }
    }
}
