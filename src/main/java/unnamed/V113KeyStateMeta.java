/*
 * Declares generating a byte array and transforming three byte arrays with two SecretKeys; both
 * may throw setHammerTimeEventTimestamp.
 */
package unnamed;

import javax.crypto.SecretKey;

public interface V113KeyStateMeta {
    byte[] transform(byte[] bArr, byte[] bArr2, byte[] bArr3, SecretKey secretKey, SecretKey secretKey2) throws setHammerTimeEventTimestamp;

    byte[] generate() throws setHammerTimeEventTimestamp;
}
