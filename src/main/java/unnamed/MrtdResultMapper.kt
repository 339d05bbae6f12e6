package unnamed

import java.security.cert.CertificateException
import nl.galtatia.mrtd.model.ActiveAuthenticationResult
import nl.galtatia.mrtd.model.CAResult

class MrtdResultMapper(@JvmField val keyIdConverter: KeyIdConverter) {

    companion object {

        fun instance(): MrtdResultMapper {
            return MrtdResultMapperHolder.instance
        }

        // Returns the bytes of a data group unless it is listed in doNotIncludePlz.
        @JvmStatic
        fun dataGroupBytes(doNotIncludePlz: Set<String>, map: Map<Int, ByteArray?>?, dgNumber: Int): ByteArray? {
            // A null map gives null. Exclusion uses keys like "DG2" for data group 2.
            if (map == null) {
                return null
            }
            return if (doNotIncludePlz.contains("DG" + dgNumber.toString())) {
                null
            } else map[dgNumber]
        }

        @JvmStatic
        fun toCaInfo(mapper: MrtdResultMapper, caResult: CAResult?): CaInfo? {
            val caInfo = CaInfo()
            // A null result gives null and no CaInfo. keyHash is always left null.
            if (caResult == null) {
                return null
            }
            caInfo.keyHash = null
            caInfo.keyId = KeyIdConverter.convert(caResult.keyId)
            caInfo.oid = caResult.oid
            return caInfo
        }

        @JvmStatic
        fun toActiveAuthInfo(aaResult: ActiveAuthenticationResult?): ActiveAuthInfo? {
            val passiveAuthInfo = ActiveAuthInfo()
            if (aaResult == null) {
                return null
            }
            passiveAuthInfo.challenge = aaResult.challenge
            passiveAuthInfo.response = aaResult.response
            val aaConfig = aaResult.getAAConfig()

            var configData: AaConfigInfo? = null
            if (aaConfig != null) {
                configData = AaConfigInfo()
                configData.digestAlgorithm = aaConfig.digestAlgorithm
                val publicKey = aaConfig.publicKey
                var publicKeyData: ByteArray? = null
                if (publicKey != null) {
                    // The public key is stored in encoded form. A missing key leaves publicKey
                    // null.
                    publicKeyData = publicKey.encoded
                }
                configData.publicKey = publicKeyData
                configData.signatureAlgorithm = aaConfig.signatureAlgorithm
            }
            passiveAuthInfo.aaConfig = configData

            return passiveAuthInfo
        }

        @JvmStatic
        fun fillDocSigningCertificate(
            getDocSigningCertificateResult: DocSigningCertificateResult?,
            passiveAuthInfo: PassiveAuthInfo
        ): PassiveAuthInfo? {
            // A null result returns null rather than the passed-in info.
            if (getDocSigningCertificateResult == null) {
                return null
            }

            try {
                // A null certificate records an error and keeps any certificate already set.
                val docSigningCertificate = getDocSigningCertificateResult.certificate() ?: // Could be null
                        return passiveAuthInfo.apply {
                            docSigningCertificateError = "DocSigningCertificate is null"
                        }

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
