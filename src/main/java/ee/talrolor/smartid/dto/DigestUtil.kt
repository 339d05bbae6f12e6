/*
 * Computes the ACSP_V2 digest: eleven fields joined with "|", hashed with a selectable SHA-2 or
 * SHA-3 algorithm, and returned as standard Base64. The Transaction extension rejects other
 * protocols, checks the required fields and Base64-encodes rpName. It then calls the explicit
 * overload, which replaces the interaction source with its SHA-256 Base64 before joining.
 */
package ee.talrolor.smartid.dto

import ee.talrolor.smartid.dto.jsonrpc.Transaction
import ee.talrolor.smartid.util.CryptoUtil
import ee.talrolor.smartid.util.Util

import org.bouncycastle.jcajce.provider.digest.SHA256
import org.bouncycastle.jcajce.provider.digest.SHA3
import org.bouncycastle.jcajce.provider.digest.SHA384
import org.bouncycastle.jcajce.provider.digest.SHA512

import java.util.Base64

object DigestUtil {

    @JvmStatic
    fun Transaction.calculateDigest(
        userChallenge: String, flowType: Transaction.TransactionFlowType,
        digestType: String
    ): String {
        // The protocol check runs before any field check, so a non-ACSP_V2 transaction fails with
        // this message even when fields are missing.
        if (!isACSPV2Transaction) {
            throw IllegalArgumentException("Digest can be calculated only for ACSP_V2 transactions")
        }

        val protocol = this.signatureProtocol ?: throw IllegalArgumentException("Required value was null.")
        val rpName = this.rpName ?: throw IllegalArgumentException("Required value was null.")
        val rpNameBase64 = Util.encodeBytesToBase64(rpName.toByteArray())
        val parameters = this.signatureProtocolParameters ?: throw IllegalArgumentException("Required value was null.")
        val serverRandom = parameters.serverRandom ?: throw IllegalArgumentException("Required value was null.")
        val rpChallenge = parameters.rpChallenge ?: throw IllegalArgumentException("Required value was null.")
        val schemeName = this.schemeName ?: throw IllegalArgumentException("Required value was null.")
        val interactionFlowUsed = this.interaction?.type ?: throw IllegalArgumentException("Interaction type is required to calculate digest")
        val interactions = this.interaction?.source ?: throw IllegalArgumentException("Required value was null.")

        // Unlike the auth code, callbackUrl is passed whatever the flow type, and the brokered
        // slot is always empty.
        return calculateDigest(
            digestType = digestType,
            schemeName = schemeName,
            protocol = protocol,
            serverRandom = serverRandom,
            rpChallenge = rpChallenge,
            userChallenge = userChallenge,
            rpNameBase64 = rpNameBase64,
            brokeredRpNameBase64 = null,
            interactions = interactions,
            interactionFlowUsed = interactionFlowUsed,
            callbackUrl = this.callbackUrl,
            flowType = flowType
        )
    }

    private fun hash(digestType: String, digestPayload: String): String {
        // Names match case-insensitively, so "sha-256" works but "SHA3256" does not. Any unlisted
        // name throws.
        val digestInstance = when (digestType.uppercase()) {
                "SHA256", "SHA-256" -> SHA256.Digest()
                "SHA384", "SHA-384" -> SHA384.Digest()
                "SHA512", "SHA-512" -> SHA512.Digest()
                "SHA3-256" -> SHA3.Digest256()
                "SHA3-384" -> SHA3.Digest384()
                "SHA3-512" -> SHA3.Digest512()
                else -> null
            } ?: throw IllegalArgumentException("$digestType is not supported")

        return Util.encodeBytesToBase64(digestInstance.digest(digestPayload.toByteArray()))
    }

    /**
     * Decodes a standard Base64 secret and hashes the raw bytes, not the text. It returns the hash
     * as unpadded URL-safe Base64.
     */
    @JvmStatic
    fun base64ToSha256ToBas64Url(secret: String): String {
        val sha256 = CryptoUtil.sha256(Base64.getDecoder().decode(secret))
        // URL-safe encoder without padding
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder
            .encode(sha256)
            .toString(Charsets.ISO_8859_1)
    }

    fun calculateDigest(
        digestType: String,
        schemeName: String,
        protocol: String,
        serverRandom: String,
        rpChallenge: String,
        userChallenge: String,
        rpNameBase64: String,
        brokeredRpNameBase64: String? = null,
        interactions: String,
        interactionFlowUsed: String,
        callbackUrl: String?,
        flowType: Transaction.TransactionFlowType
    ): String {
        // A null callbackUrl leaves an empty slot, for example "...|flowUsed||" followed by
        // flowType.value. The interaction source appears only as its hash.
        val components = listOf(
            schemeName,
            protocol,
            serverRandom,
            rpChallenge,
            userChallenge,
            rpNameBase64,
            brokeredRpNameBase64 .orEmpty(),
            sha256Base64(interactions),
            interactionFlowUsed,
            callbackUrl.orEmpty(),
            flowType.value
        )
        val payload = components.joinToString("|")
        return hash(digestType, payload)
    }

    /**
     * Hashes the UTF-8 bytes of the input and encodes the result as padded standard Base64.
     */
    private fun sha256Base64(input: String): String {
        val sha256 = CryptoUtil.sha256(input.toByteArray())
        return String(Base64.getEncoder().encode(sha256), Charsets.ISO_8859_1)
    }
}
