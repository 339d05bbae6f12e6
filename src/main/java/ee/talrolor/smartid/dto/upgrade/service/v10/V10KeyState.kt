/*
 * Holds one key's state as a value record where every string defaults to null and the three
 * integers to zero, so a partial record can name only known fields.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

/**
 * As a data class, its equality, hashCode, toString and copy cover all seventeen properties, so
 * copy can change one field and keep the rest.
 */
data class V10KeyState(
    val payload: String? = null,
    val payloadEncoding: String? = null,
    val oneTimePassword: String? = null,
    val id: String? = null,
    val keyId: String? = null,
    val type: Int = 0,
    val operationOrigin: Int = 0,
    val nonce: String? = null,
    val accountUUID: String? = null,
    val transactionUUID: String? = null,
    val signatureShare: String? = null,
    val digest: String? = null,
    val digestAlgorithm: String? = null,
    val keyType: String? = null,
    val clientShareSecondPart: String? = null,
    val clientModulus: String? = null,
    val formatVersion: Int = 0
)
