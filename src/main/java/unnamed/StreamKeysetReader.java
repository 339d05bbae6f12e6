/*
 * Reads a keyset, either plain or encrypted, from an InputStream given at construction.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamKeysetReader
		implements
		KeysetSource {

	public StreamKeysetReader(InputStream inputStream) {

		this.stream = inputStream;
	}

	@Override
	public final KeysetProto readPrimary() throws IOException {
		// The stream is closed in finally even when parsing fails, so after one read the reader
		// has no open stream for another call.
		try {
			return KeysetProto.parseFrom(this.stream, ExtensionRegistries.empty());
		} finally {
			this.stream.close();
		}

	}

	@Override
	public final EncryptedKeysetProto readSecondary() throws IOException {
		try {
			return EncryptedKeysetProto.parseFrom(this.stream, ExtensionRegistries.empty());
		} finally {
			this.stream.close();
		}

	}

	private final InputStream stream;
}
