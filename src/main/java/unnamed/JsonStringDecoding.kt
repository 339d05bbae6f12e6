package unnamed

object JsonStringDecoding {
	/**
	 * Decodes a value from the given string with the given format and mode.
	 */
	@JvmStatic
	fun <T> decodeWith(configuration: JsonFormat, json: String, type: DecodeMode, deserializer: Deserializer<out T>): T {
		// The decoder is built with the deserializer's own descriptor, so the top-level value is
		// read against it.
		return StringDecoder(configuration, type, json, deserializer.descriptor).decodeValue(deserializer)
	}
}
