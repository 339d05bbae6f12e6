package unnamed

import java.util.zip.GZIPOutputStream

class IdentityDataRecord internal constructor(private var identity: IdentityData) : GzipRecord() {
	/**
	 * One byte, matching writeTo; write keeps only the value's low eight bits.
	 */
	override fun size() = 1
	override fun describe() = identity.message

	// Stored as the 1-based ordinal of the identity data entry
	override fun writeTo(stream: GZIPOutputStream) =
		stream.write(identity.ordinal + 1)
}
