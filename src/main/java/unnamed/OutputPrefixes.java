/*
 * Derives the bytes placed before output from a keyset key's output prefix type and key id.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class OutputPrefixes {

	public static final byte[] EMPTY_PREFIX = new byte[0];

	public static byte[] getOutputPrefix(KeysetProto.write key) throws GeneralSecurityException {
		PrefixType type = PrefixType.fromValue(key.outputPrefixType_);
		// A value with no matching constant is treated as UNRECOGNIZED, which reaches the default
		// branch and throws.
		if (type == null)
			type = PrefixType.UNRECOGNIZED;
		switch (type) {
		case LEGACY:
		case CRUNCHY:
			// A marker byte is followed by the key id as four big-endian bytes, the ByteBuffer
			// default; key id 0x01020304 gives 00 01 02 03 04.
			return ByteBuffer.allocate(5).put((byte) 0).putInt(key.keyId_).array();

		case TINK:
			return ByteBuffer.allocate(5).put((byte) 1).putInt(key.keyId_).array();
		case RAW:
			return EMPTY_PREFIX;
		default:
			throw new GeneralSecurityException("unknown output prefix type");
		}
	}
}
