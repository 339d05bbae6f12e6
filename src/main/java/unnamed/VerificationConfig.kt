package unnamed

import nl.galtatia.mrtd.model.DocumentType

/**
 * What the verification step runs: active authentication (with a given challenge, or a random
 * one), chip authentication (optional or required, with its protocol preferences), whether
 * extended-length APDUs may be used, and the document type whose data groups hold the keys.
 */
class VerificationConfig(
    val certificate: DocumentType,
    val aaEnabled: Boolean,
    val eaccaEnabled: Boolean,
    val eaccaOptional: Boolean,
    val extendedLength: Boolean,
    val data: ByteArray?,
    val aesDesede: ChipReadSettings.CipherOrder,
    val ecdhDh: ChipReadSettings.AgreementOrder
)
