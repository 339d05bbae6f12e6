/*
 * Holds one key's record as a data class, so equality, hashing and copy cover every field; all
 * fields except the two integers may be null.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

/**
 * Represents the Tse key and associated data.
 *
 * Current format version is 4.
 */
data class V110KeyState(
	val payload: String?,
	val payloadEncoding: String?,
	val oneTimePassword: String?,
	val id: String?,
	val keyId: String?,
	val keyUUID: String?,
	val type: Int,
	val nonce: String?,
	val accountUUID: String?,
	val transactionUUID: String?,
	val signatureShare: String?,
	val signatureSalt: String?,
	val signatureScheme: String?,
	val digest: String?,
	val digestAlgorithm: String?,
	val keyType: String?,
	val clientShareSecondPart: String?,
	val clientModulus: String?,
	val reKeyProcessUUID: String?,
	val formatVersion: Int,
	val requestDataVersion: String?
) {

	companion object {
        /**
         * Compile-time constant, available for comparison with the formatVersion field.
         */
        const val CURRENT_FORMAT_VERSION: Int = 4
    }
}
