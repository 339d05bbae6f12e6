/*
 * Builds, once at construction, the rows of a result page about the security of an NFC-read
 * document chip: chip information, access control and verification verdicts, the X.509
 * certificates of the signing chain, and per-data-group hash comparisons. The init block reads the
 * flow's UI resources and the session from the shared repository, then adds rows to one local list
 * section by section. Each section is added only when it has rows, and a placeholder header and
 * message are used when no section was added. Backgrounds are assigned last, and the finished list
 * is published through the observable value. The companion helpers turn verdicts, reason codes and
 * raw bytes into label rows.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.configuration.UIResources.ReadIDColor
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.resultpage.model.ResultPageText
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.nfc.viewmodels.addLabel
import com.smart_id.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import java.util.Date
import nl.galtatia.mrtd.model.SessionType
import nl.galtatia.mrtd.model.VerificationStatus.ReasonCode
import nl.galtatia.mrtd.model.VerificationStatus.Verdict

public class NFCResultSecurityPageViewModel : BaseViewModel() {
    /**
     * Holds the finished row list; it is set exactly once, at the end of init.
     */
    private val mutableItems = MutableValue<ArrayList<Any>>()
    /**
     * Exposes the same MutableValue instance as mutableItems, not a read-only view.
     */
    val items = mutableItems

    init {
        val readIDDataRepository = ServiceLocator.readIDDataRepository

        // This local list shadows the items property inside init; every row goes here first, so
        // observers see one complete list and never a partial one.
        val items: ArrayList<Any> = arrayListOf()

        // When the flow or its UI resources are null, no rows are built at all, not even the
        // placeholder, and an empty list is published.
        val uiResources = readIDDataRepository.flow?.uiResources
        if (uiResources != null) {
            val readIDSession = readIDDataRepository.readIDSession
            if (readIDSession != null) {
                // The chip information section appears only when the session has document content.
                readIDSession.documentContent?.let {
                    items += ResultPageSectionHeader(uiResources, R.string.readid_chip_information)
                    addLabel(items, uiResources, R.string.readid_chip_lds_version, it.ldsVersion)
                    addLabel(
                        items,
                        uiResources,
                        R.string.readid_chip_features,
                        readIDSession.nfcSession.features.joinToString()
                    )
                    addLabel(
                        items,
                        uiResources,
                        R.string.readid_chip_data_groups,
                        it.dataGroupNumbers.joinToString()
                    )
                    // When the header is still the last item, no label row followed it, so the
                    // header is dropped rather than shown over an empty section.
                    if (items.lastOrNull() is ResultPageSectionHeader) {
                        items.remove(items.last())
                    }
                }
                // Light sessions skip the validity, certificate and hash sections; each of the
                // three blocks below repeats this check on its own.
                if (readIDSession.sessionType != SessionType.LIGHT) {
                    val verificationStatus = readIDSession.nfcSession.verificationStatus
                    // Validity rows are collected apart from the main list so that their header is
                    // added only when at least one row exists.
                    val validityItems = arrayListOf<Any>()

                    readIDSession.nfcSession.accessControlStatus?.let {
                        // BAC is tested before PACE, so the row shows BAC when both flags are set,
                        // and the unknown-value text when neither is set; without an access
                        // control status, no row is added.
                        val text = when {
                            it.isBACSucceeded -> "BAC"
                            it.isPACESucceeded -> "PACE"
                            else -> null
                        }
                        if (text == null) {
                            validityItems.add(
                                ResultPageLabelText(
                                    uiResources,
                                    R.string.readid_type_access_control,
                                    textResource = R.string.readid_value_unknown
                                )
                            )
                        } else {
                            validityItems.add(
                                ResultPageLabelText(
                                    uiResources,
                                    R.string.readid_type_access_control,
                                    text = text
                                )
                            )
                        }
                    }

                    // The five checks appear in a fixed order: active authentication, chip
                    // authentication, data group hashes, document signer, country signer; a check
                    // whose verdict is null adds no row.
                    if (verificationStatus != null) {
                        addVerificationLabel(
                            validityItems,
                            uiResources,
                            R.string.readid_active_authentication,
                            verificationStatus.aa,
                            verificationStatus.aaReason
                        )
                        addVerificationLabel(
                            validityItems,
                            uiResources,
                            R.string.readid_chip_authentication,
                            verificationStatus.eacca,
                            verificationStatus.eaccaReason
                        )
                        addVerificationLabel(
                            validityItems,
                            uiResources,
                            R.string.readid_data_group_hashes,
                            verificationStatus.ht,
                            verificationStatus.htReason
                        )
                        addVerificationLabel(
                            validityItems,
                            uiResources,
                            R.string.readid_document_signer,
                            verificationStatus.ds,
                            verificationStatus.dsReason
                        )
                        addVerificationLabel(
                            validityItems,
                            uiResources,
                            R.string.readid_country_signer,
                            verificationStatus.cs,
                            verificationStatus.csReason
                        )
                    }

                    // Only non-empty validity rows get the validity header.
                    if (validityItems.isNotEmpty()) {
                        items += ResultPageSectionHeader(
                            uiResources,
                            R.string.readid_validity_information
                        )
                        items += validityItems
                    }
                }

                if (readIDSession.sessionType != SessionType.LIGHT) {
                    val verificationStatus = readIDSession.nfcSession.verificationStatus
                    val certificateChain = verificationStatus?.certificateChain
                    // Certificate sections need a non-null country signer verdict as well as a
                    // chain, so a chain is hidden entirely when that verdict is null.
                    if (verificationStatus != null && verificationStatus.cs != null && certificateChain != null) {
                        // Non-X.509 entries are skipped, but the index still counts them, so
                        // titles follow positions in the original chain.
                        certificateChain.forEachIndexed { index, cert ->
                            if (cert !is X509Certificate) return@forEachIndexed

                            // Index 0 is always titled document signing certificate, even in a
                            // one-entry chain where it is also the last index, because the first
                            // branch wins. The last entry is titled country signing certificate
                            // only when a country signer is present and the certificate is
                            // self-issued (issuer equals subject); every other entry is a link
                            // certificate. Example: a chain of three gives document signing, link,
                            // then country signing if entry 2 is self-issued.
                            val titleResource = when (index) {
                                0 ->
                                    R.string.readid_document_signing_certificate
                                certificateChain.lastIndex
                                        ->
                                    if (verificationStatus.isCSPresent) {
                                        if (cert.issuerX500Principal == cert.subjectX500Principal) {
                                            R.string.readid_country_signing_certificate
                                        } else {
                                            R.string.readid_link_certificate
                                        }
                                    } else {
                                        R.string.readid_link_certificate
                                    }
                                else ->
                                    R.string.readid_link_certificate
                            }

                            // Rows for this one certificate; the section header is added only if
                            // this list is not empty.
                            val certItems = arrayListOf<Any>()
                            addLabel(
                                certItems,
                                uiResources,
                                R.string.readid_cert_serial_number,
                                cert.serialNumber?.toString()
                            )
                            addLabel(
                                certItems,
                                uiResources,
                                R.string.readid_cert_signature_alg,
                                cert.sigAlgName
                            )
                            addLabel(
                                certItems,
                                uiResources,
                                R.string.readid_cert_pubkey_alg,
                                cert.publicKey.algorithm
                            )
                            // The thumbprint is the SHA-1 of the encoded certificate, shown as
                            // uppercase hex with no separator: bytes 0x0A, 0xFF give "0AFF", so a
                            // 20-byte digest gives 40 characters. If encoding or the algorithm
                            // fails, the error is logged and null is passed on to addLabel.
                            val digest = try {
                                val sha1 = MessageDigest.getInstance("SHA-1")
                                sha1.update(cert.encoded)
                                val array = sha1.digest()
                                array.joinToString(separator = "") {
                                    "%02X".format(it)
                                }
                            } catch (e: CertificateEncodingException) {
                                LogUtils.e(
                                    "NFCResultSecurityPageViewModel",
                                    "Certificate encoding not supported",
                                    e
                                )
                                null
                            } catch (e: NoSuchAlgorithmException) {
                                LogUtils.e(
                                    "NFCResultSecurityPageViewModel",
                                    "Digest algorithm not supported",
                                    e
                                )
                                null
                            }
                            addLabel(certItems, uiResources, R.string.readid_cert_thumbprint, digest)
                            addLabel(
                                certItems,
                                uiResources,
                                R.string.readid_cert_issuer,
                                cert.issuerX500Principal?.toString()
                            )
                            addLabel(
                                certItems,
                                uiResources,
                                R.string.readid_cert_subject,
                                cert.subjectX500Principal?.toString()
                            )

                            // One timestamp serves both validity checks, so both are judged
                            // against the same moment.
                            val curTime = Date()
                            val validFrom = cert.notBefore
                            // The comparison against true turns a null start date into false, so a
                            // missing date is never marked red.
                            val notYetValid = validFrom?.after(curTime) == true
                            // A start date in the future is shown in the error colour; dates use
                            // Date.toString formatting.
                            validFrom?.let {
                                certItems += ResultPageLabelText(
                                    uiResources,
                                    R.string.readid_cert_valid_from,
                                    text = it.toString(),
                                    textColor = if (notYetValid) ReadIDColor.ERROR_COLOR else null
                                )
                            }
                            val expire = cert.notAfter
                            // An end date already past is shown in the error colour; a null end
                            // date adds no row.
                            val expired = expire?.before(curTime) == true
                            expire?.let {
                                certItems += ResultPageLabelText(
                                    uiResources,
                                    R.string.readid_cert_valid_to,
                                    text = it.toString(),
                                    textColor = if (expired) ReadIDColor.ERROR_COLOR else null
                                )
                            }

                            // Header and rows are added together, keeping each certificate's rows
                            // under its own title.
                            if (certItems.isNotEmpty()) {
                                items += ResultPageSectionHeader(uiResources, titleResource)
                                items += certItems
                            }
                        }
                    }
                }

                if (readIDSession.sessionType != SessionType.LIGHT) {
                    // An empty hash map is treated the same as a missing one, so no hash section
                    // is added.
                    val hashResults =
                        readIDSession.nfcSession.verificationStatus?.hashResults?.takeIf {
                            it.isNotEmpty()
                        }
                    if (hashResults != null) {
                        val hashItems = arrayListOf<Any>()
                        // Keys are copied to a list and visited in the map's own iteration order;
                        // getValue cannot fail here because each key comes from the same map.
                        hashResults.keys.toList().forEach { dgNumber ->
                            val hashResult = hashResults.getValue(dgNumber)

                            // Only a real mismatch is a failure: isMatch true gives "match", false
                            // with a null computed hash gives "not computed" without the error
                            // colour, and false with a computed hash gives "mismatch" in the error
                            // colour.
                            val fail = !hashResult.isMatch && hashResult.computedHash != null
                            val matchText = when {
                                hashResult.isMatch -> R.string.readid_hash_match
                                hashResult.computedHash == null -> R.string.readid_hash_not_computed
                                else -> R.string.readid_hash_mismatch
                            }

                            // Each data group yields three rows in order: the verdict, the stored
                            // hash, then the computed hash.
                            hashItems += ResultPageLabelText(
                                uiResources,
                                R.string.readid_data_group_hash,
                                dgNumber,
                                textResource = matchText,
                                textColor = if (fail) ReadIDColor.ERROR_COLOR else null
                            )
                            addVerificationLabelBytes(
                                hashItems,
                                uiResources,
                                R.string.readid_stored_hash,
                                hashResult.storedHash
                            )
                            addVerificationLabelBytes(
                                hashItems,
                                uiResources,
                                R.string.readid_computed_hash,
                                hashResult.computedHash
                            )
                        }

                        // The hash header is added only when the loop produced rows.
                        if (hashItems.isNotEmpty()) {
                            items += ResultPageSectionHeader(
                                uiResources,
                                R.string.readid_data_group_hashes_information
                            )
                            items += hashItems
                        }
                    }
                }
            }

            // The placeholder is used whenever no section added a row, including a null session, a
            // light session with no document content, or a session where every section came out
            // empty.
            if (items.isEmpty()) {
                items += ResultPageSectionHeader(uiResources, R.string.readid_no_document_information)
                items += ResultPageText(
                    uiResources,
                    R.string.readid_no_document_information_message,
                    R.drawable.readid_row_background_single
                )
            }
        }

        // Backgrounds are set only once the full list, placeholder included, is in place.
        items.setBackgrounds()

        // The list is published once; nothing in this class updates it later.
        mutableItems.setValue(items)
    }

    private companion object {
        /**
         * Adds at most one row: a null verdict adds nothing. Only PRESENT_FAILED gets the error
         * colour; verdict values not listed in the when below fall back to the unknown text. A
         * null reason code passes 0 as the sub-text resource.
         */
        private fun addVerificationLabel(
            list: ArrayList<Any>,
            resources: UIResources,
            id: Int,
            verdict: Verdict?,
            code: ReasonCode?
        ) {
            if (verdict == null) {
                return
            }

            val fail = verdict == Verdict.PRESENT_FAILED

            val verdictText = when (verdict) {
                Verdict.PRESENT_SUCCEEDED -> R.string.readid_verification_verdict_success
                Verdict.PRESENT_FAILED -> R.string.readid_verification_verdict_failed
                Verdict.PRESENT_NOT_CHECKED -> R.string.readid_verification_verdict_not_checked
                Verdict.NOT_PRESENT -> R.string.readid_verification_verdict_not_present
                else -> R.string.readid_verification_verdict_unknown
            }

            // This when has no else branch, so as an expression it must list every ReasonCode
            // value, and a new value needs a new branch here before the code compiles.
            val reasonText = when (code) {
                null -> 0
                ReasonCode.SUCCEEDED -> R.string.readid_verification_reason_succeeded
                ReasonCode.NOT_SUPPORTED -> R.string.readid_verification_reason_not_supported
                ReasonCode.UNEXPECTED_EXCEPTION_FAILURE ->
                    R.string.readid_verification_reason_unexpected_exception_failure
                ReasonCode.UNSUPPORTED_KEY_TYPE_FAILURE ->
                    R.string.readid_verification_reason_unsupported_key_type_failure
                ReasonCode.UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE ->
                    R.string.readid_verification_reason_unsupported_signature_algorithm_failure
                ReasonCode.UNSUPPORTED_DIGEST_ALGORITHM_FAILURE ->
                    R.string.readid_verification_reason_unsupported_digest_algorithm_failure
                ReasonCode.SIGNATURE_CHECKED -> R.string.readid_verification_reason_signature_checked
                ReasonCode.SIGNATURE_FAILURE -> R.string.readid_verification_reason_signature_failure

                ReasonCode.READ_ERROR_SOD_FAILURE ->
                    R.string.readid_verification_reason_read_error_sod_failure
                ReasonCode.FOUND_A_CHAIN_SUCCEEDED ->
                    R.string.readid_verification_reason_found_a_chain_succeeded
                ReasonCode.COULD_NOT_BUILD_CHAIN_FAILURE ->
                    R.string.readid_verification_reason_could_not_build_chain_failure
                ReasonCode.NO_TRUST_ANCHORS_FOUND_FAILURE ->
                    R.string.readid_verification_reason_no_trust_anchors_found_failure

                ReasonCode.ALL_HASHES_MATCH ->
                    R.string.readid_verification_reason_all_hashes_match
                ReasonCode.STORED_HASH_NOT_FOUND_FAILURE ->
                    R.string.readid_verification_reason_stored_hash_not_found_failure
                ReasonCode.HASH_MISMATCH_FAILURE ->
                    R.string.readid_verification_reason_hash_mismatch_failure

                ReasonCode.READ_ERROR_CONFIGURATION ->
                    R.string.readid_verification_reason_read_error_configuration
                ReasonCode.CERTIFICATE_EXPIRED ->
                    R.string.readid_verification_reason_certificate_expired
                ReasonCode.PRESENCE_DETECTED ->
                    R.string.readid_verification_reason_presence_detected
                ReasonCode.NO_VERIFIER ->
                    R.string.readid_verification_reason_no_verifier
                ReasonCode.UNKNOWN ->
                    R.string.readid_verification_reason_unknown
            }

            list.add(
                ResultPageLabelText(
                    resources,
                    id,
                    textResource = verdictText,
                    textColor = if (fail) ReadIDColor.ERROR_COLOR else null,
                    subTextResource = reasonText
                )
            )
        }

        /**
         * Always adds exactly one row: the bytes as uppercase hex pairs separated by spaces, or
         * the not-available text when the bytes are null. Example: bytes 0x1F, 0xA0 give "1F A0".
         */
        private fun addVerificationLabelBytes(
            list: ArrayList<Any>,
            resources: UIResources,
            id: Int,
            bytes: ByteArray?
        ) {
            if (bytes != null) {
                val text = bytes.joinToString(separator = " ") { "%02X".format(it) }
                list.add(
                    ResultPageLabelText(
                        resources,
                        id,
                        text = text
                    )
                )
            } else {
                list.add(
                    ResultPageLabelText(
                        resources,
                        id,
                        textResource = R.string.readid_not_available
                    )
                )
            }
        }
    }
}
