/*
 * Mutable record of one chip reading: three nullable fields start unset, and two status objects
 * start as default instances.
 */
package unnamed

import nl.galtatia.logging.data.ChipType

class ChipLog {
    internal var chipRead: Boolean? = null
    internal var chipTypes: List<ChipType>? = null
    internal var extendedLengthAPDUSupported: Boolean? = null
    internal var verificationStatus: DocumentVerificationResult = DocumentVerificationResult()
    internal var accessControlStatus: ChipAccessInfo = ChipAccessInfo()
}
