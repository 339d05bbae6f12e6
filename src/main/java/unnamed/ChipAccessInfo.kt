/*
 * Gson-mapped record of chip access: credential types used, PACE algorithm OID and domain
 * parameter ID, and BAC and PACE verdicts with reasons, each null when not set.
 */
package unnamed

import com.google.gson.annotations.SerializedName

public class ChipAccessInfo {
	internal var credentialTypesUsed: List<String>? = null
	
	internal var usedPACEAlgorithmOID: String? = null
	
	internal var usedPACEDomainParametersID: Int? = null
	
	@field:SerializedName("BACVerdict")
	internal var bacVerdict: String? = null
	
	@field:SerializedName("BACReason")
	internal var bacReason: String? = null
	
	@field:SerializedName("PACEVerdict")
	internal var paceVerdict: String? = null
	
	@field:SerializedName("PACEReason")
	internal var paceReason: String? = null
}
