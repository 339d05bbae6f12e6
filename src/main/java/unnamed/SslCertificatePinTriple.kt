package unnamed

/**
 * Every field starts null, so readers must treat each data group as possibly absent.
 */
class SslCertificatePinTriple internal constructor() {
    /**
     * The annotation carries the upper-case names EFCOM and EFSOD on the backing fields.
     */
    @field:FieldName(name = "EFCOM") internal var efcom: TransactionInteractionWrapper? = null
    @field:FieldName(name = "EFSOD") internal var efsod: getPinHash? = null
    internal var edlEFCOM: getParams? = null

    internal var excludedNfcFields: String? = null

    internal var dg1: getTransactionType? = null

    internal var dg2: getTransactionCache? = null

    internal var dg7: getExpirationDelay? = null

    internal var dg11: Dg11Log? = null

    internal var dg12: TransactionCachedHolder? = null

    internal var dg14: fromdefault? = null

    internal var dg15: getTtlSec? = null

    internal var edldg1: SmartIdErrorErrorCodeSafetyDetect? = null

    internal var edldg5: getTransactionUUID? = null

    internal var edldg11: getPinValue? = null

    internal var edldg12: TransactionCached? = null
}
