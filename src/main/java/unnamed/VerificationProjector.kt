/*
 * Copies document verification results into log records. Static helpers turn chip authentication
 * results, active authentication results and the document signing certificate of a SOD file into
 * their log types, and pick single data group bytes. Each helper returns null when its input is
 * null. instance() gives the shared projector held by MrtdResultMapperHolder.
 */
package unnamed

import java.security.cert.CertificateException
import nl.galtatia.mrtd.model.ActiveAuthenticationResult
import nl.galtatia.mrtd.model.CAResult
import org.jmrtd.lds.SODFile
class VerificationProjector(@JvmField val keyIdConverter: KeyIdConverter) {

    companion object {

        fun instance(): VerificationProjector {
            return MrtdResultMapperHolder.instance
        }

        // Returns the bytes of a data group unless it is listed in doNotIncludePlz.
        @JvmStatic
        fun dataGroupHash(doNotIncludePlz: Set<String>, map: Map<Int, ByteArray?>?, dgNumber: Int): ByteArray? {
            // A missing map yields null, whatever the excluded set holds.
            if (map == null) {
                return null
            }
            // Excluded names are matched as "DG" plus the number, so dgNumber 2 is checked as
            // "DG2". A number that is absent from the map also yields null.
            return if (doNotIncludePlz.contains("DG" + dgNumber.toString())) {
                null
            } else map[dgNumber]
        }

        @JvmStatic
        fun toEaccaResultLog(mapper: VerificationProjector, caResult: CAResult?): EaccaResult? {
            // The record is created before the null check, but it is returned only when caResult
            // is present.
            val caInfo = EaccaResult()
            if (caResult == null) {
                return null
            }
            caInfo.keyHash = null
            // The key id is converted through the static KeyIdConverter.convert, not through the
            // instance field.
            caInfo.keyId = KeyIdConverter.convert(caResult.keyId)
            caInfo.oid = caResult.oid
            return caInfo
        }

        @JvmStatic
        fun toAaResultLog(aaResult: ActiveAuthenticationResult?): AaChallengeResult? {
            val passiveAuthInfo = AaChallengeResult()
            if (aaResult == null) {
                return null
            }
            passiveAuthInfo.challenge = aaResult.challenge
            passiveAuthInfo.response = aaResult.response
            val aaConfig = aaResult.aaConfig

            // This stays null when the result carries no config, so the record then has no
            // aaConfig.
            var configData: AaConfigInfo? = null
            if (aaConfig != null) {
                configData = AaConfigInfo()
                configData.digestAlgorithm = aaConfig.digestAlgorithm
                val publicKey = aaConfig.publicKey
                var publicKeyData: ByteArray? = null
                if (publicKey != null) {
                    // The public key is stored in its encoded byte form. It stays null when the
                    // config has no key.
                    publicKeyData = publicKey.encoded
                }
                configData.publicKey = publicKeyData
                configData.signatureAlgorithm = aaConfig.signatureAlgorithm
            }
            passiveAuthInfo.aaConfig = configData

            return passiveAuthInfo
        }

        @JvmStatic
        fun projectSodDetails(
            sodFile: SODFile?,
            passiveAuthInfo: SodLog
        ): SodLog? {
            if (sodFile == null) {
                return null
            }

            try {
                // If there is no certificate, the passed record is returned with an error text,
                // and its certificate field is left as it was.
                val docSigningCertificate = sodFile.docSigningCertificate ?: // Could be null
                        return passiveAuthInfo.apply {
                            docSigningCertificateError = "DocSigningCertificate is null"
                        }

                // A successful encoding also clears any error left from an earlier call on the
                // same record.
                passiveAuthInfo.docSigningCertificate = docSigningCertificate.encoded
                passiveAuthInfo.docSigningCertificateError = null
            } catch (e: CertificateException) {
                passiveAuthInfo.docSigningCertificate = null
                passiveAuthInfo.docSigningCertificateError = e.message
            }

            return passiveAuthInfo
        }
    }
}
