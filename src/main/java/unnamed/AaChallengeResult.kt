package unnamed

import com.google.gson.annotations.SerializedName
import nl.galtatia.mrtd.model.AAConfig as AaConfig

public class AaChallengeResult {
	/**
	 * Mapped to AAConfig; challenge and response keep their field names.
	 */
	@field:SerializedName("AAConfig")
	internal var aaConfig: AaConfig? = null
	
	internal var challenge: ByteArray? = null
	
	internal var response: ByteArray? = null
}
