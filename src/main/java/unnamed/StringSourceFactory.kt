package unnamed

object StringSourceFactory {
	
	/**
	 * Creates the source for the given string, using the extended source when the format's settings ask for it.
	 */
	@JvmStatic
	fun createSource(configuration: JsonFormat, source: String): StringSource {
		// The extended source is used only when extendedSyntax is set.
		return if (configuration.settings.extendedSyntax) ExtendedStringSource(source) else StringSource(source)
	}
}
