package unnamed

import java.io.ByteArrayInputStream
import java.security.GeneralSecurityException
import java.security.Key
import java.security.Provider
import java.security.PublicKey
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Cipher
import nl.galtatia.mrtd.model.AAConfig
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.VerificationStatus
import org.jmrtd.Util
import org.jmrtd.lds.ActiveAuthenticationInfo
import org.jmrtd.lds.SecurityInfo
import org.jmrtd.lds.icao.DG15File

/**
 * Handles feature detection for the EACCA and AA protocols.
 */
class ProtocolFeatureDetector {

    /**
     * Stays null when the provider cannot supply the cipher. supportsExtendedLength then throws
     * NullPointerException, which its catch for GeneralSecurityException does not handle.
     */
    private var cipher: Cipher? = null

    init {
        try {
            // The companion object, and so provider, is initialized before the first instance, so
            // provider is already loaded here.
            cipher = Cipher.getInstance("RSA/NONE/NoPadding", provider)
        } catch (generalSecurityException: GeneralSecurityException) {
            logger.log(Level.WARNING, "Could not construct AA RSA Cipher", generalSecurityException)
        }

    }

    /**
     * Try to find out if the AA public key is able to support extended length APDUs.
     *
     * @param logger        is used to write errors to.
     * @param publicKey     to check.
     * @return true if we know for sure that the key can support extended length APDUs.
     */
    fun supportsExtendedLength(publicKey: AAConfig, logger: ReadEvents): Boolean {
        val key: Key = publicKey.publicKey!!
        try {
            // Only RSA makes sense
            if ("RSA" != key.algorithm) {
                // Non-RSA keys return before the cipher is initialized, so the shared cipher keeps
                // its previous key.
                return false
            }

            // A block size of at least 255 bytes, or an output of at least 256 bytes for 20 bytes of input,
            // is taken as support for extended length.
            cipher!!.init(Cipher.ENCRYPT_MODE, key)
            // Either test is enough. The thresholds are 255 for blockSize and 256 output bytes for
            // 20 input bytes. getOutputSize is only called when blockSize is below 255.
            return cipher!!.blockSize >= 256 - 1 || cipher!!.getOutputSize(21 - 1) >= 256
        } catch (e: GeneralSecurityException) {
            // Any failure to initialize with this key gives false, so false means "not known to
            // support", not "known not to support".
            logger.logError(ErrorType.FEATURE_DETECTION_AA_EXTENDED_LENGTH_FAILED, e)
            return false
        }

    }

    companion object {

        private val logger: Logger = Logger.getLogger("nl.galtatia")
        /**
         * Loaded once, when the companion object is first used. Every instance's cipher comes from
         * this provider.
         */
        private val provider: Provider = CryptoProviders.getProvider()

        /**
         * Check the EACCA and AA features of the document, and fill the checker with those results.
         *
         * @param certificate     to check features for.
         * @param dataGroupNumbers which data groups can be found on the document.
         * @param readDataGroups   which data groups can be read from the document.
         * @param paceInfos        read from the chip.
         * @param checker          for filling(!) with the result.
         * @param logger           to write the results to.
         */
        @JvmStatic
        fun checkDeviceFeatures(certificate: DocumentType, dataGroupNumbers: Collection<Int>,
                                readDataGroups: Collection<Int>, paceInfos: Collection<SecurityInfo>,
                                checker: VerificationStatus, logger: ReadEvents) {
            // EACCA support?
            val dg14Present = dataGroupNumbers.contains(14)
            // The branches are ordered. A missing DG14 wins over an unread one, and only a present
            // and read DG14 has its infos inspected.
            if (!dg14Present) {
                logger.record(StartEvent(EventType.FEATURE_DETECTION_EACCA_DG_NOT_PRESENT))
                checker.setEACCA(
                        VerificationStatus.Verdict.NOT_PRESENT,
                        VerificationStatus.ReasonCode.NOT_SUPPORTED, null)
            } else if (!readDataGroups.contains(14)) {
                logger.record(StartEvent(EventType.FEATURE_DETECTION_EACCA_DG_NOT_READ))
                checker.setEACCA(
                        VerificationStatus.Verdict.UNKNOWN,
                        VerificationStatus.ReasonCode.UNKNOWN, null)
            } else if (SecurityInfoSelection.filterChipAuthenticationPublicKeyInfos(paceInfos).isEmpty()) {
                logger.record(StartEvent(EventType.FEATURE_DETECTION_EACCA_NOT_PRESENT))
                checker.setEACCA(
                        VerificationStatus.Verdict.NOT_PRESENT,
                        VerificationStatus.ReasonCode.NOT_SUPPORTED, null)
            } else if (checker.getEACCA() === VerificationStatus.Verdict.UNKNOWN) {
                logger.record(StartEvent(EventType.FEATURE_DETECTION_EACCA_PRESENT))
                checker.setEACCA(
                        VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                        VerificationStatus.ReasonCode.PRESENCE_DETECTED, null)
            }

            // AA support?
            when (certificate) {
                // The AA result is set independently of the EACCA result above. The data group
                // depends on document type: 15 for ICAO_MRTD, 13 for EU_EDL. Other types always
                // report not present.
                DocumentType.ICAO_MRTD -> {
                    if (dataGroupNumbers.contains(15)) {
                        logger.record(StartEvent(EventType.FEATURE_DETECTION_AA_DG_PRESENT))
                        checker.setAA(
                                VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                                VerificationStatus.ReasonCode.PRESENCE_DETECTED, null)
                    } else {
                        logger.record(StartEvent(EventType.FEATURE_DETECTION_AA_DG_NOT_PRESENT))
                        checker.setAA(
                                VerificationStatus.Verdict.NOT_PRESENT,
                                VerificationStatus.ReasonCode.NOT_SUPPORTED, null)
                    }
                }
                DocumentType.EU_EDL -> {
                    if (dataGroupNumbers.contains(13)) {
                        logger.record(StartEvent(EventType.FEATURE_DETECTION_AA_DG_PRESENT))
                        checker.setAA(
                                VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                                VerificationStatus.ReasonCode.PRESENCE_DETECTED, null)
                    } else {
                        logger.record(StartEvent(EventType.FEATURE_DETECTION_AA_DG_NOT_PRESENT))
                        checker.setAA(
                                VerificationStatus.Verdict.NOT_PRESENT,
                                VerificationStatus.ReasonCode.NOT_SUPPORTED, null)
                    }
                }
                else -> {
                    logger.record(StartEvent(EventType.FEATURE_DETECTION_AA_DG_NOT_PRESENT))
                    checker.setAA(
                            VerificationStatus.Verdict.NOT_PRESENT,
                            VerificationStatus.ReasonCode.NOT_SUPPORTED, null)
                }
            }
        }

        /**
         * Check the PACE related features of the document, and fill the checker with those results.
         *
         * @param certificate      type of document to check.
         * @param dataGroupNumbers which data groups can be found on the document.
         * @param paceInfos        read from the chip.
         * @param checker          for filling(!) with the result.
         */
        @JvmStatic
        fun checkDataGroups(certificate: DocumentType, dataGroupNumbers: Collection<Int>,
                            paceInfos: Collection<SecurityInfo>,
                            checker: AccessControlState) {
            val paceNamesKeyPinLengthFailed = SecurityInfoSelection.filterPaceInfos(paceInfos)
            // With no matching PACE infos, the result is NOT_PRESENT even if an earlier result
            // existed.
            if (paceNamesKeyPinLengthFailed.isEmpty()) {
                checker.recordPace(
                        AccessControlStatus.Verdict.NOT_PRESENT,
                        AccessControlStatus.ReasonCode.NOT_SUPPORTED, null, null, null)
            } else if (!checker.current.isPresent) {
                checker.recordPace(
                        AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED,
                        AccessControlStatus.ReasonCode.PRESENCE_DETECTED, null, null, null)
            }

            // Chip authentication needs DG14 plus matching infos for ICAO_MRTD. It is always
            // absent for EU_EDL and left UNKNOWN for other types.
            when (certificate) {
                DocumentType.ICAO_MRTD -> {
                    if (!dataGroupNumbers.contains(14)) {
                        checker.setTerminalAuthResult(
                                AccessControlStatus.Verdict.NOT_PRESENT,
                                AccessControlStatus.ReasonCode.NOT_SUPPORTED, null)
                    } else {
                        val paceInfosWithKeyPinLength = SecurityInfoSelection.filterTerminalAuthenticationInfos(paceInfos)
                        if (paceInfosWithKeyPinLength.isEmpty()) {
                            checker.setTerminalAuthResult(
                                    AccessControlStatus.Verdict.NOT_PRESENT,
                                    AccessControlStatus.ReasonCode.NOT_SUPPORTED, null)
                        } else if (checker.terminalAuthStatus === AccessControlStatus.Verdict.UNKNOWN) {
                            checker.setTerminalAuthResult(
                                    AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED,
                                    AccessControlStatus.ReasonCode.PRESENCE_DETECTED, null)
                        }
                    }
                }
                DocumentType.EU_EDL -> checker.setTerminalAuthResult(
                        AccessControlStatus.Verdict.NOT_PRESENT,
                        AccessControlStatus.ReasonCode.NOT_SUPPORTED, null)
                else -> checker.setTerminalAuthResult(
                        AccessControlStatus.Verdict.UNKNOWN,
                        AccessControlStatus.ReasonCode.UNKNOWN, null)
            }
        }

        /**
         * Load the correct AA public key from the certificate and data groups.
         *
         * @param certificate     to load the correct certificate for.
         * @param dataGroupValues the values for the AA certificates.
         * @param infos           read from the chip, used for EC keys.
         * @param logger          to write errors to.
         * @return the public key parameters, or null if none are found.
         */
        @JvmStatic
        fun loadPublicKey(certificate: DocumentType, dataGroupValues: Map<Int, ByteArray?>?,
                          infos: Collection<SecurityInfo>?, logger: ReadEvents): AAConfig? {
            // Load the public key from the certificate
            var publicKey: PublicKey?
            val certificateDataGroupNumber: Int?
            try {
                // The NumberFormatException marks an unsupported type. It is caught before the
                // general Exception handler, so it is not logged as an unreadable data group;
                // swapping the catches would change that.
                certificateDataGroupNumber = when (certificate) {
                    DocumentType.ICAO_MRTD -> 15
                    DocumentType.EU_EDL -> 13
                    else -> throw NumberFormatException("Unsupported document type: $certificate")
                }
                publicKey = null
                // A missing data group leaves publicKey null without logging an error. The null
                // check below then logs it.
                val rawCertificate = dataGroupValues?.get(certificateDataGroupNumber)
                if (rawCertificate != null) {
                    val `is` = ByteArrayInputStream(rawCertificate)
                    publicKey = DG15File(`is`).publicKey
                }
            } catch (e: NumberFormatException) {
                // Certificate type not supported
                publicKey = null
            } catch (e: Exception) {
                // Unable to parse certificate
                logger.logError(ErrorType.FEATURE_DETECTION_AA_CANNOT_READ_DG, e)
                publicKey = null
            }

            // Construct the parameters for the public key
            var params: AAConfig? = null
            if (publicKey == null) {
                // Public key could not be determined from certificate
                logger.record(StartEvent(EventType.FEATURE_DETECTION_AA_PUBLIC_KEY_IS_NULL))
            } else {
                try {
                    val algorithm = publicKey.algorithm
                    if ("RSA" == algorithm) {
                        // RSA parameters are fixed at SHA1 and ISO9796-2 and do not depend on
                        // infos.
                        params = AAConfig(publicKey, "SHA1",
                                "SHA1WithRSA/ISO9796-2")
                    } else if ("EC" == algorithm || "ECDSA" == algorithm) {
                        // Without infos no parameters can be determined
                        if (infos != null) {
                            var hash: String? = null
                            var signatureAlgorithm: String? = null
                            val dhNamesGeneralKeyFailed = SecurityInfoSelection.filterActiveAuthenticationInfos(infos)
                            // With no matching infos, parameters are still built, but hash and
                            // signatureAlgorithm stay null.
                            if (!dhNamesGeneralKeyFailed.isEmpty()) {
                                val exists = dhNamesGeneralKeyFailed.size
                                // Only the first matching info is used. More than one is logged
                                // together with the count.
                                if (exists > 1) {
                                    logger.recordCount(
                                            CountEventType
                                                    .FEATURE_DETECTION_AA_MULTIPLE_INFOS, exists)
                                }
                                val dhName = ActiveAuthenticationInfo.lookupMnemonicByOID(dhNamesGeneralKeyFailed[0].signatureAlgorithmOID)
                                hash = Util.inferDigestAlgorithmFromSignatureAlgorithm(dhName)
                                signatureAlgorithm = dhName
                            }
                            params = AAConfig(publicKey, hash,
                                    signatureAlgorithm)
                        }
                    } else {
                        // Unknown algorithm
                        logger.record(DetailEvent(
                                ErrorType.FEATURE_DETECTION_AA_PUBLIC_KEY_UNSUPPORTED, algorithm))
                    }
                } catch (e: Exception) {
                    // params is assigned as the last step of each branch, so any exception here
                    // leaves it null.
                    logger.logError(ErrorType.UNEXPECTED_EXCEPTION, e)
                }

            }
            return params
        }
    }
}
