/*
 * Looks up a MessageDigest by algorithm name, trying twice and swallowing
 * NoSuchAlgorithmException. It returns null when neither try yields an instance, so callers must
 * check for null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SafeParcelableSerializer {

    public static MessageDigest getMessageDigest(String str) {
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest instance = MessageDigest.getInstance(str);
                if (instance != null) {
                    return instance;
                }
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return null;
    }
}
