package unnamed

public class ChipAccessInfo {
	internal var credentialTypesUsed: List<String>? = null
	
	internal var usedPACEAlgorithmOID: String? = null
	
	internal var usedPACEDomainParametersID: Int? = null
	
	/**
	 * These four fields carry explicit JSON names; the rest are mapped by their own names.
	 */
	@field:JsonName(value = "BACVerdict")
	internal var bacVerdict: String? = null
	
	@field:JsonName(value = "BACReason")
	internal var bacReason: String? = null
	
	@field:JsonName(value = "PACEVerdict")
	internal var paceVerdict: String? = null
	
	@field:JsonName(value = "PACEReason")
	internal var paceReason: String? = null
}
