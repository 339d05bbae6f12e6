/*
 * Holds one key-state record, whose fields are nullable strings except the two Int fields type and
 * formatVersion. It replaces the data class's generated toString, hashCode and equals with
 * hand-written ones. All three cover the same 21 constructor properties in declaration order,
 * which keeps equals and hashCode consistent: two instances are equal exactly when every field
 * matches, and equal instances get equal hashes. Adding a constructor property means adding it to
 * all three methods.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

/**
 * Contains data about the request and the signature results.
 */
data class V11_0_KeyState(
        val payload: String?, // Encoded payload
        val payloadEncoding: String?, // Payload encoding

        val oneTimePassword: String?,

        val id: String?,
        val keyId: String?,               // Key identifier
        val keyUUID: String?,               // UUID of the key
        val type: Int,                  // Type of the key
        val nonce: String?,
        val accountUUID: String?,       // UUID of the account
        val transactionUUID: String?,   // Transaction identifier
        val signatureShare: String?,
        val signatureSalt: String?,
        val signatureScheme: String?,
        val digest: String?,
        val digestAlgorithm: String?,       // Digest algorithm used to compute the digest
        val keyType: String?,
        val clientShareSecondPart: String?,
        val clientModulus: String?,     // Modulus
        val reKeyProcessUUID: String?,  // UUID of the rekeying process
        val formatVersion: Int, // the version of this structure
        val requestDataVersion: String?



) {

    companion object {
        /**
         * Nothing in this class compares formatVersion with this constant, so equals and hashCode
         * treat formatVersion like any other field.
         */
        const val CURRENT_FORMAT_VERSION = 4
    }

    override fun toString(): String {

        // Each property is printed as name=value through a string template, so a null field
        // appears as the text null.
        return "V11_0_KeyState(payload=$payload, payloadEncoding=$payloadEncoding, oneTimePassword=$oneTimePassword, id=$id, keyId=$keyId, keyUUID=$keyUUID, type=$type, nonce=$nonce, accountUUID=$accountUUID, transactionUUID=$transactionUUID, signatureShare=$signatureShare, signatureSalt=$signatureSalt, signatureScheme=$signatureScheme, digest=$digest, digestAlgorithm=$digestAlgorithm, keyType=$keyType, clientShareSecondPart=$clientShareSecondPart, clientModulus=$clientModulus, reKeyProcessUUID=$reKeyProcessUUID, formatVersion=$formatVersion, requestDataVersion=$requestDataVersion)"
    }


    override fun hashCode(): Int {
        // A null String contributes 0, so a record whose fields are all null, with type and
        // formatVersion both 0, hashes to 0. Intermediate products wrap on Int overflow, with no
        // error.
        var result = payload?.hashCode() ?: 0
        result = 31 * result + (payloadEncoding?.hashCode() ?: 0)
        result = 31 * result + (oneTimePassword?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (keyId?.hashCode() ?: 0)
        result = 31 * result + (keyUUID?.hashCode() ?: 0)
        // Int fields are added as their own value, which matches Int.hashCode.
        result = 31 * result + type
        result = 31 * result + (nonce?.hashCode() ?: 0)
        result = 31 * result + (accountUUID?.hashCode() ?: 0)
        result = 31 * result + (transactionUUID?.hashCode() ?: 0)
        result = 31 * result + (signatureShare?.hashCode() ?: 0)
        result = 31 * result + (signatureSalt?.hashCode() ?: 0)
        result = 31 * result + (signatureScheme?.hashCode() ?: 0)
        result = 31 * result + (digest?.hashCode() ?: 0)
        result = 31 * result + (digestAlgorithm?.hashCode() ?: 0)
        result = 31 * result + (keyType?.hashCode() ?: 0)
        result = 31 * result + (clientShareSecondPart?.hashCode() ?: 0)
        result = 31 * result + (clientModulus?.hashCode() ?: 0)
        result = 31 * result + (reKeyProcessUUID?.hashCode() ?: 0)
        result = 31 * result + formatVersion
        // This field is added last with no further multiplier, so two records that differ only
        // here have hashes that differ by exactly the difference of the two strings' hashes.
        result = 31 * result + (requestDataVersion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Same reference is equal at once, without checking each field.
        if (this === other) return true
        // A null argument fails this type check and returns false.
        if (other !is V11_0_KeyState) return false

        // Kotlin != on nullable Strings calls equals and is null-aware, so two null fields count
        // as equal and a null never equals a non-null value.
        if (payload != other.payload) return false
        if (payloadEncoding != other.payloadEncoding) return false
        if (oneTimePassword != other.oneTimePassword) return false
        if (id != other.id) return false
        if (keyId != other.keyId) return false
        if (keyUUID != other.keyUUID) return false
        if (type != other.type) return false
        if (nonce != other.nonce) return false
        if (accountUUID != other.accountUUID) return false
        if (transactionUUID != other.transactionUUID) return false
        if (signatureShare != other.signatureShare) return false
        if (signatureSalt != other.signatureSalt) return false
        if (signatureScheme != other.signatureScheme) return false
        if (digest != other.digest) return false
        if (digestAlgorithm != other.digestAlgorithm) return false
        if (keyType != other.keyType) return false
        if (clientShareSecondPart != other.clientShareSecondPart) return false
        if (clientModulus != other.clientModulus) return false
        if (reKeyProcessUUID != other.reKeyProcessUUID) return false
        if (formatVersion != other.formatVersion) return false
        if (requestDataVersion != other.requestDataVersion) return false

        return true
    }

}
