package unnamed

/**
 * Escaping of strings as JSON string literals.
 */
object JsonStringEscapes {
	/**
	 * Escape sequence for each character below 93, or null where the character is written as is.
	 */
	private val escapeStrings: Array<String?>
	/**
	 * Escape flags, indexed by character.
	 */
	private val escapeFlags: ByteArray
	
	// Initialize escape strings and flags
	init {
		// Only characters below 93 can need escaping, since backslash (0x5c = 92) is the highest
		// one.
		val ss = arrayOfNulls<String>(93)
		for (i in 0 until 0x20) {
			val c1: Char
			val c2: Char
			val c3: Char
			val c4: Char
			var ii = (i shr 12) and 0xF
			if (ii >= 10) ii = ii + ('a'.code - 10)
			else ii = ii + '0'.code
			c1 = ii.toChar()
			
			ii = (i shr 8) and 0xF
			if (ii >= 10) ii = ii + ('a'.code - 10)
			else ii = ii + '0'.code
			c2 = ii.toChar()
			
			ii = (i shr 4) and 0xF
			if (ii >= 10) ii = ii + ('a'.code - 10)
			else ii = ii + '0'.code
			c3 = ii.toChar()
			
			ii = i and 0xF
			if (ii >= 10) ii = ii + ('a'.code - 10)
			else ii = ii + '0'.code
			c4 = ii.toChar()
			
			ss[i] = "\\u" + c1 + c2 + c3 + c4
		}
		ss[0x22] = "\\\""
		ss[0x5c] = "\\\\"
		ss[0x09] = "\\t"
		ss[0x08] = "\\b"
		ss[0x0a] = "\\n"
		ss[0x0d] = "\\r"
		ss[0x0c] = "\\f"
		escapeStrings = ss
		
		//Initialize the escape flags
		val bs = ByteArray(93)
		for (i in 0 until 0x20) {
			bs[i] = 1
		}
		bs[0x22] = '"'.code.toByte()
		bs[0x5c] = '\\'.code.toByte()
		bs[0x09] = 't'.code.toByte()
		bs[0x08] = 'b'.code.toByte()
		bs[0x0a] = 'n'.code.toByte()
		bs[0x0d] = 'r'.code.toByte()
		bs[0x0c] = 'f'.code.toByte()
		escapeFlags = bs
	}
	
	/**
	 * Get the escape strings.
	 *
	 * @return The escape strings array.
	 */
	@JvmStatic
	fun getEscapeStrings(): Array<String?> {
		return escapeStrings
	}
	
	/**
	 * Get the escape flags.
	 *
	 * @return The escape flags array.
	 */
	@JvmStatic
	fun getEscapeFlags(): ByteArray {
		return escapeFlags
	}
	
	/**
	 * Appends a string value to a string builder in quotes, escaping any special characters.
	 *
	 * @param builder The string builder to escape the string into.
	 * @param value   The value to escape.
	 */
	@JvmStatic
	fun appendEscaped(builder: StringBuilder, value: String) {
		val length = value.length
		builder.append('"')
		var start = 0
		for (i in 0 until length) {
			val c = value[i].code
			// Characters of 93 and above, or with no entry, are copied unchanged in runs between
			// escapes.
			if (c < escapeStrings.size && escapeStrings[c] != null) {
				builder.append(value, start, i)
				builder.append(escapeStrings[c])
				start = i + 1
			}
		}
		// start stays 0 only when nothing was escaped, so the whole value is appended at once. For
		// example, a"b gives "a\"b".
		if (start != 0) {
			builder.append(value, start, value.length)
		}
		else {
			builder.append(value)
		}
		builder.append('"')
	}
	
	/**
	 * Parses a boolean value from a string. The string must contain either
	 * true or false, in any case variation, to be recognized.
	 *
	 * @param value The string value to parse as a boolean.
	 * @return The parsed boolean value if valid, otherwise null.
	 */
	@JvmStatic
	fun parseBoolean(value: String): Boolean? {
		// Any letter case is accepted, so TRUE and False parse; any other text, even with
		// surrounding spaces, gives null.
		if (value.equals("true", ignoreCase = true)) return true
		if (value.equals("false", ignoreCase = true)) return false
		return null
	}
}
