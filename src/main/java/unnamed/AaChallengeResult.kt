/*
 * Gson-mapped holder of an AA configuration plus challenge and response bytes.
 */
package unnamed

import com.google.gson.annotations.SerializedName

public class AaChallengeResult {
	@field:SerializedName("AAConfig")
	internal var aaConfig: AaConfigInfo? = null
	
	internal var challenge: ByteArray? = null
	
	internal var response: ByteArray? = null
}
