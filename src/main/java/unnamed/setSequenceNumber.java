/*
 * Base for a key holder that allows a single key type and derives the permitted methods from the
 * secret key's encoded length. It passes both sets, along with the key, to the superclass
 * constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

public abstract class setSequenceNumber extends clearSerializedMessage {
    public static final Set<setUserFeedbackCodeBytes> ALLOWED_KEY_TYPES;

    static {
        Set<addUserFeedbackCodesBytes> supportedMethods = setEventType.SUPPORTED_ENCRYPTION_METHODS;
        Set<setUserFeedbackCodeBytes> allowed = new LinkedHashSet<>();
        // Only RECOMMENDED_DIR is allowed; the unmodifiable wrapper keeps the published set
        // read-only.
        allowed.add(setUserFeedbackCodeBytes.RECOMMENDED_DIR);
        ALLOWED_KEY_TYPES = Collections.unmodifiableSet(allowed);
    }

    public setSequenceNumber(SecretKey key) throws getUserFeedbackCodesCount {
        super(ALLOWED_KEY_TYPES, keyTypesFor(key), key);
    }

    private static Set keyTypesFor(SecretKey key) throws getUserFeedbackCodesCount {
        // Bit length is the encoded byte count times eight (shift by 3); e.g. a 32-byte key gives
        // 256. A null or zero-length encoding counts as 0 and allows ALL_METHODS.
        byte[] encoded = key.getEncoded();
        int bitLength;
        if (encoded == null) {
            bitLength = 0;
        } else {
            bitLength = encoded.length << 3;
        }

        Set methods;
        if (bitLength == 0) {
            methods = addUserFeedbackCodesBytes.RemoteActionCompatParcelizer.ALL_METHODS;
        } else {
            // Any other length with no entry in METHODS_BY_KEY_LENGTH is rejected before the
            // superclass constructor runs.
            methods = setEventType.METHODS_BY_KEY_LENGTH.get(bitLength);
            if (methods == null) {
                throw new getUserFeedbackCodesCount("The Content Encryption Key length must be 128 bits (16 bytes), 192 bits (24 bytes), 256 bits (32 bytes), 384 bits (48 bytes) or 512 bites (64 bytes)");
            }
        }

        return methods;
    }

    /**
     * Returns null instead of propagating any exception thrown by getSecretKey(null).
     */
    public final SecretKey tryGetKey() {
        try {
            return this.getSecretKey(null);
        } catch (Exception e) {
            return null;
        }
    }
}
