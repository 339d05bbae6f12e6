/*
 * Holds the parts of a read document for JSON logging with Gson; every part is nullable and starts
 * as null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DocumentLog internal constructor() {
    /**
     * Only EFCOM and EFSOD carry explicit JSON names; the other fields are named by however Gson
     * maps field names.
     */
    @field:SerializedName("EFCOM") internal var efcom: TransactionInteractionWrapper? = null
    @field:SerializedName("EFSOD") internal var efsod: SodLog? = null
    internal var edlEFCOM: LdsParams? = null

    /**
     * Gson leaves null fields out unless it is configured to serialize nulls, so parts never set
     * do not show up.
     */
    internal var excludedNfcFields: String? = null

    internal var dg1: Dg1Log? = null

    internal var dg2: FaceInfoContainer? = null

    internal var dg7: SignaturePresence? = null

    internal var dg11: Dg11Log? = null

    internal var dg12: Dg12Log? = null

    internal var dg14: SecurityInfo? = null

    internal var dg15: PublicKeyInfo? = null

    internal var edldg1: DocumentData? = null

    internal var edldg5: ImageDetails? = null

    internal var edldg11: DocumentChecks? = null

    internal var edldg12: EdlDg12Log? = null
}
