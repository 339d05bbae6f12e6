/*
 * Computes an authentication code as an HMAC-SHA256 over a "|"-joined list of transaction fields,
 * keyed with the Base64-decoded session secret, and returns it as unpadded URL-safe Base64. The
 * Transaction extension reads the required fields, throwing IllegalArgumentException when any is
 * null. It picks the digest for the signature protocol and hands everything to the explicit
 * overload, which builds the payload and signs it through hmacSha256.
 */
package ee.talrolor.smartid.dto

import ee.talrolor.smartid.dto.jsonrpc.Transaction

import java.util.Base64

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object AuthCodeUtil {
    @JvmStatic
    fun Transaction.calculateAuthCode(unprotectedDynamicLink: String): String {
        val protocol = this.signatureProtocol ?: throw IllegalArgumentException("Required value was null.")
        val rpName = this.rpName ?: throw IllegalArgumentException("Required value was null.")
        val parameters = this.signatureProtocolParameters ?: throw IllegalArgumentException("Required value was null.")
        val sessionSecret = this.sessionSecret ?: throw IllegalArgumentException("Required value was null.")
        val interactionSource = this.interaction?.source ?: throw IllegalArgumentException("Required value was null.")
        val schemeName = this.schemeName ?: throw IllegalArgumentException("Required value was null.")
        val flowType = this.flowType ?: throw IllegalArgumentException("Required value was null.")
        // The digest slot depends on the protocol. RAW_DIGEST_SIGNATURE uses parameters.digest,
        // ACSP_V2 uses parameters.rpChallenge, and any other protocol throws.
        val digest = when (this.signatureProtocol) {
            "RAW_DIGEST_SIGNATURE" -> parameters.digest ?: throw IllegalArgumentException("Required value was null.")
            "ACSP_V2" -> parameters.rpChallenge ?: throw IllegalArgumentException("Required value was null.")
            else -> throw IllegalArgumentException()
        }
        // brokeredRpName is always null here, so its slot in the payload stays empty.
        return calculateAuthCode(
            sessionSecretBase64 = sessionSecret,
            schemeName = schemeName,
            protocol = protocol,
            digest = digest,
            rpName = rpName,
            brokeredRpName = null,
            interactionSource = interactionSource,
            unprotectedDynamicLink = unprotectedDynamicLink,
            // QR flows carry no callback URL
            callbackUrl = if (flowType == Transaction.TransactionFlowType.QR.value) null else this.callbackUrl
        )
    }

    /**
     * A fresh Mac is created per call, and the secret bytes are used directly as the key.
     */
    private fun hmacSha256(input: ByteArray, secret: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, mac.algorithm))
        return mac.doFinal(input)
    }

    @JvmStatic
    fun calculateAuthCode(
        sessionSecretBase64: String,
        schemeName: String,
        protocol: String?,
        digest: String?,
        rpName: String,
        brokeredRpName: String? = null,
        interactionSource: String? = null,
        unprotectedDynamicLink: String,
        callbackUrl: String?
    ): String {

        // rpName enters the payload as padded standard Base64 of its UTF-8 bytes, not as raw text.
        val rpNameBase64 = toBase64(rpName.toByteArray())
        val brokeredRpNameBase64 = brokeredRpName?.toByteArray()?.let { toBase64(it) } ?: ""

        // The order is fixed and nulls become empty strings, so the payload always has eight
        // fields and seven separators. For example, with no brokered name and no callback URL it
        // is "scheme|protocol|digest|rpB64||source||link".
        val components = listOf(
            schemeName,
            protocol.orEmpty(),
            digest.orEmpty(),
            rpNameBase64,
            brokeredRpNameBase64,
            interactionSource.orEmpty(),
            callbackUrl.orEmpty(),
            unprotectedDynamicLink
        )
        val payload = components.joinToString("|") { it.orEmpty() }

        // Decoding throws IllegalArgumentException if the secret is not valid standard Base64.
        val raw = Base64.getDecoder().decode(sessionSecretBase64)
        // URL-safe encoder without padding
        // The 32-byte MAC encodes to 43 characters instead of 44 with '='.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return String(
            encoder.encode(hmacSha256(payload.toByteArray(), raw)),
            Charsets.ISO_8859_1
        )
    }

    /**
     * Base64 output is ASCII only, so decoding it as ISO_8859_1 loses nothing.
     */
    private fun toBase64(bytes: ByteArray): String {
        return String(Base64.getEncoder().encode(bytes), Charsets.ISO_8859_1)
    }
}
