/*
 * Turns a chip verification status into an NFC-verified analytics event when invoked with session
 * data. Each check (aa, cs, ds, eacca, ht) contributes a verdict and a reason through
 * toChipVerdict and toChipReason. The AA result, certificate chain and EAC-CA result are copied
 * into analytics models, with binary fields encoded as Base64. The pieces nest as
 * VerificationStatus inside NfcVerifiedDataNfc, inside NfcVerifiedData, inside the event.
 */
package unnamed

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.ActiveAuthenticationConfiguration
import nl.galtatia.analytics.models.ActiveAuthenticationResult
import nl.galtatia.analytics.models.Certificate
import nl.galtatia.analytics.models.EacCaResult
import nl.galtatia.analytics.models.NfcVerifiedData
import nl.galtatia.analytics.models.NfcVerifiedDataNfc
import nl.galtatia.analytics.models.NfcVerifiedEvent
import nl.galtatia.analytics.utils.AnalyticsUtils
import nl.galtatia.mrtd.model.VerificationStatus
import java.security.cert.X509Certificate

/**
 * Implements the function type, so an instance can be passed wherever a (SessionEventData) ->
 * NfcVerifiedEvent is expected.
 */
class VerificationStatusMapper(private val status: VerificationStatus) : (AnalyticsManager.SessionEventData) -> NfcVerifiedEvent {
    override fun invoke(data: AnalyticsManager.SessionEventData): NfcVerifiedEvent {
        val verificationStatus = status
        val aaReason = verificationStatus.aaReason.toChipReason()
        // A null aaResult gives null. Inside it, a missing config, challenge or response, or a key
        // with no encoded form, each becomes null instead of failing.
        val aaResult: ActiveAuthenticationResult? = verificationStatus.aaResult?.let {
            ActiveAuthenticationResult(
                it.aaConfig?.let {
                    ActiveAuthenticationConfiguration(
                        it.digestAlgorithm,
                        it.publicKey.encoded?.let { AnalyticsUtils.toBase64String(it) },
                        it.signatureAlgorithm
                    )
                },
                it.challenge?.let { AnalyticsUtils.toBase64String(it) },
                it.response?.let { AnalyticsUtils.toBase64String(it) }
            )
        }
        val aa = verificationStatus.aa.toChipVerdict()
        // Entries that are not X.509 are dropped, and a missing chain becomes an empty list. For
        // example, two X.509 certificates plus one other type yield two entries.
        val eaccaCertificateChain = verificationStatus.certificateChain?.mapNotNull {
            if (it !is X509Certificate) return@mapNotNull null
            // Validity dates are stored as epoch milliseconds taken from Date.time.
            Certificate(
                it.issuerDN.toString(),
                it.notAfter.time,
                it.notBefore.time,
                it.serialNumber.toString(),
                it.sigAlgName,
                it.subjectDN.toString(),
                it.version,
            )
        } ?: emptyList()

        val csReason = verificationStatus.csReason.toChipReason()
        val cs = verificationStatus.cs.toChipVerdict()
        val dsReason = verificationStatus.dsReason.toChipReason()
        val ds = verificationStatus.ds.toChipVerdict()
        val eaccaReason = verificationStatus.eaccaReason.toChipReason()
        val eaccaResult: EacCaResult? = verificationStatus.eaccaResult?.let {
            // keyId is turned into text with toString, and a null keyId stays null.
            EacCaResult(it.keyId?.toString(), it.oid)
        }
        val eacca = verificationStatus.eacca.toChipVerdict()
        val htReason = verificationStatus.htReason.toChipReason()
        val ht = verificationStatus.ht.toChipVerdict()

        // Arguments are positional, so their order must match the model constructor's parameter
        // order.
        val verificationStatusEvent = nl.galtatia.analytics.models.VerificationStatus(aaReason, aaResult, aa, eaccaCertificateChain, csReason, cs, dsReason, ds, eaccaReason, eaccaResult, eacca, htReason, ht)
        val nfcVerifiedDataNfc = NfcVerifiedDataNfc(verificationStatusEvent)
        val nfcVerifiedData = NfcVerifiedData(nfcVerifiedDataNfc)
        return NfcVerifiedEvent(data, nfcVerifiedData)
    }
}
