package unnamed

public class AaChallengeResult {
	/**
	 * Mapped to AAConfig; challenge and response keep their field names.
	 */
	@field:JsonName(value = "AAConfig")
	internal var aaConfig: AaConfig? = null
	
	internal var challenge: ByteArray? = null
	
	internal var response: ByteArray? = null
}
