/*
 * Runs chip authentication (EAC-CA) and then terminal authentication (EAC-TA) against the document
 * session, keeping all state in the ReadingContext passed to onResult. The context's event log
 * gets a start event first, and an end event carrying until.status is recorded when both phases
 * return normally. The EAC-CA result, if any, is carried into every doEACTA call. The verdicts are
 * written to until.result and until.paceState, and a successful terminal authentication copies
 * extraResults into results. Most exceptions raised by the chip calls are logged and turned into
 * verdicts rather than rethrown.
 */
package unnamed

import java.security.cert.Certificate
import java.util.logging.Level

import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.CAResult
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.VerificationStatus

import org.jmrtd.AccessKeySpec
import org.jmrtd.BACKeySpec
import org.jmrtd.cert.CVCPrincipal
import org.jmrtd.cert.CardVerifiableCertificate
import org.jmrtd.lds.CVCAFile
import org.jmrtd.protocol.EACCAResult

/**
 * The constructor fixes the document type, feature switches, access key and terminal certificates
 * for one run; only the certificates, accessKey, documentType and settings are read in onResult.
 */
class SecondaryAccessControlStep(
    private val documentType: DocumentType,
    private val settings: ChipReadSettings,
    private val accessKey: AccessKeySpec?,
    private val certificates: ArrayList<Certificate>?,
    private val attestationHelper: ProtocolFeatureDetector
) : ReadingStep {

    override fun onResult(until: ReadingContext) {
        // Shared by both phases: it stays null when CA is switched off, skipped or failed, and is
        // then passed as null into doEACTA.
        var EACCA: EACCAResult? = null
        val TERMINAL_AUTHENTICATION_START = StartEvent(EventType.SECONDARY_ACCESS_CONTROL_START)
        until.events.record(TERMINAL_AUTHENTICATION_START)

        // Runs before either phase and regardless of the settings, using the requested and read
        // tags and the PACE state.
        ProtocolFeatureDetector.checkDataGroups(
            documentType,
            until.requestedTags,
            until.readTags,
            until.paceState,
        )

        // Chip authentication needs both paceEnabled and chipAuthEnabled; otherwise the EAC-CA
        // verdict is not touched here and EACCA stays null.
        if (settings.pacEnabled && settings.chipAuthEnabled) {
            val settings = settings
            val accountStatuses = until.readTags
            val attestation = until.result
            // A terminal status skips every candidate, leaving EACCA null, so the PRESENT_FAILED
            // verdict below is still written.
            if (!until.status.terminal) {
                if (accountStatuses != null) {
                    // Candidates are filtered, ordered by the aesDesede and ecdhDh preferences,
                    // and tried in that order until one yields a result.
                    for (accountStatusSuccess in SecurityInfoSelection.sortChipAuthenticationInfos(
                        SecurityInfoSelection.filterChipAuthenticationInfos(accountStatuses),
                        settings.aesDesede,
                        settings.ecdhDh
                    )) {
                        // The argument does not change between iterations, so a null challenge
                        // skips every candidate alike.
                        if (ChipAuthenticationChannel.createChallenge(accountStatuses) == null) {
                            continue
                        }
                        val keyId = accountStatusSuccess.keyId
                        // The public key is matched by keyId; with no match the key id (or
                        // "<null>") is logged and the loop moves to the next candidate.
                        val authKey = SecurityInfoSelection.findChipAuthenticationPublicKeyInfoByKeyId(keyId, accountStatuses)
                        val accountStatus: EACCAResult?
                        if (authKey == null) {
                            val TERMINAL_AUTHENTICATION_EACCA_NO_KEY = DetailEvent(
                                ErrorType.SECONDARY_ACCESS_CONTROL_EACCA_NO_KEY,
                                keyId?.toString() ?: "<null>"
                            )
                            until.events.record(TERMINAL_AUTHENTICATION_EACCA_NO_KEY)
                            attestation.setEACCA(
                                VerificationStatus.Verdict.PRESENT_FAILED,
                                VerificationStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                null
                            )
                            accountStatus = null
                        } else {
                            val digestAlgorithm = accountStatusSuccess.objectIdentifier
                            val aaPublicKey = authKey.objectIdentifier
                            val keyAlgorithm = authKey.subjectPublicKey
                            // An exception is logged to the events, passed to handleError as
                            // non-fatal and to the logger, and then yields null so the next
                            // candidate is tried.
                            accountStatus = try {
                                until.session.doEACCA(
                                    keyId,
                                    digestAlgorithm,
                                    aaPublicKey,
                                    keyAlgorithm
                                )
                            } catch (ex: Exception) {
                                until.events.logError(
                                    ErrorType.SECONDARY_ACCESS_CONTROL_EACCA_FAILED,
                                    ex
                                )
                                until.handleError(ex, false)
                                until.logger.log(
                                    Level.WARNING,
                                    ex
                                )
                                attestation.setEACCA(
                                    VerificationStatus.Verdict.PRESENT_FAILED,
                                    VerificationStatus.ReasonCode.UNKNOWN,
                                    null
                                )
                                null
                            }
                        }
                        // The first non-null result wins. For example, with candidates A and B
                        // where A throws, B's result is kept.
                        if (accountStatus != null) {
                            EACCA = accountStatus
                            break
                        }
                    }
                } else {
                    // With no read tags there is nothing to pick from; the event is recorded and
                    // EACCA stays null.
                    val TERMINAL_AUTHENTICATION_EACCA_NO_SEC_INFO =
                        StartEvent(EventType.SECONDARY_ACCESS_CONTROL_EACCA_NO_SEC_INFO)
                    until.events.record(TERMINAL_AUTHENTICATION_EACCA_NO_SEC_INFO)
                }
            }

            // A null result gives PRESENT_FAILED with UNEXPECTED_EXCEPTION_FAILURE, overriding the
            // UNKNOWN reason written after an exception. A non-null result is stored as
            // PRESENT_NOT_CHECKED inside a CAResult with two null fields.
            if (EACCA == null) {
                until.result.setEACCA(
                    VerificationStatus.Verdict.PRESENT_FAILED,
                    VerificationStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                    null
                )
            } else {
                val checkedStep = CAResult(EACCA, null, null)
                until.result.setEACCA(
                    VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                    VerificationStatus.ReasonCode.UNKNOWN,
                    checkedStep
                )
            }
        }
        // The TA phase depends only on document type and terminal-auth presence, not on whether CA
        // ran or succeeded.
        if (DocumentType.ICAO_MRTD == documentType && until.paceState.terminalAuthStatus.isPresent) {
            if (certificates != null && certificates.isNotEmpty() && settings.activeAuthEnabled) {
                val accessKey = accessKey
                val accountStatuses = until.readTags
                val chipState = until.paceState
                val certificates = certificates
                if (!until.status.terminal) {
                    var accountStatus: CVCAFile? = null
                    // A failed CVCA read is logged but not rethrown; accountStatus stays null,
                    // which leads to the fixed fallback reference below.
                    try {
                        val cvcaHolderReferenceAndStatus =
                            UserChallengeVerifierCompanion.readCvcaFile(until.session, accountStatuses)
                        if (cvcaHolderReferenceAndStatus != null) {
                            accountStatus = cvcaHolderReferenceAndStatus.payload as CVCAFile?
                        }
                    } catch (ex: Exception) {
                        until.events.logError(ErrorType.SECONDARY_ACCESS_CONTROL_EACTA_FAILED, ex)
                        until.logger.log(Level.WARNING, ex)
                    }
                    try {
                        val cvcaRefs: MutableList<CVCPrincipal> =
                            ArrayList()
                        if (accountStatus != null) {
                            // Gives up to two references, the primary before the alternate, with
                            // null ones left out.
                            accountStatus.caReference?.let { cvcaRefs.add(it) }
                            accountStatus.altCAReference?.let { cvcaRefs.add(it) }
                        }

                        // Guarantees the loop below runs at least once even when no reference
                        // could be read.
                        if (cvcaRefs.isEmpty()) {
                            until.events.recordIdentity(EventType.SECONDARY_ACCESS_CONTROL_EACTA_NO_CVCA)
                            // Fall back to a default CVCA reference
                            val defaultCVCARef = "UTTEST00001"
                            cvcaRefs.add(CVCPrincipal(defaultCVCARef))
                        }

                        for (cvcaRef in cvcaRefs) {
                            // The lookup ignores cvcaRef, so a null credential skips every
                            // reference alike.
                            val terminalCredential = TerminalCredentials.find(certificates)
                            if (terminalCredential == null) {
                                continue
                            }
                            val terminalPrivateKey = terminalCredential.privateKey
                            val terminalCertificateChain =
                                terminalCredential.certificateChain.map { it as CardVerifiableCertificate }
                            when {
                                // The initial-access check is tried before the PACE check. The
                                // cast requires accessKey to be a BACKeySpec, and anything else
                                // throws into the catch below.
                                chipState.initial.isSucceeded -> {
                                    // Terminal authentication with the access key's password
                                    val paceChipAuthenticationResult =
                                        (accessKey as BACKeySpec).documentNumber

                                    val terminalAuthenticationDetails =
                                        until.session.doEACTA(
                                            cvcaRef,
                                            terminalCertificateChain,
                                            terminalPrivateKey,
                                            null,
                                            EACCA,
                                            paceChipAuthenticationResult
                                        )
                                    chipState.setTerminalAuthResult(
                                        AccessControlStatus.Verdict.PRESENT_SUCCEEDED,
                                        AccessControlStatus.ReasonCode.SUCCEEDED,
                                        terminalAuthenticationDetails
                                    )
                                    // Stops at the first reference that authenticates, so later
                                    // references are never tried.
                                    break
                                }
                                // Only reached when the initial access did not succeed. If neither
                                // branch matches, no status is set and the next reference is
                                // tried.
                                chipState.current.isSucceeded -> {
                                    // Terminal authentication with the PACE result
                                    val paceChipAuthenticationResult = chipState.paceResult
                                    val terminalAuthenticationDetails =
                                        until.session.doEACTA(
                                            cvcaRef,
                                            terminalCertificateChain,
                                            terminalPrivateKey,
                                            null,
                                            EACCA,
                                            paceChipAuthenticationResult
                                        )
                                    chipState.setTerminalAuthResult(
                                        AccessControlStatus.Verdict.PRESENT_SUCCEEDED,
                                        AccessControlStatus.ReasonCode.SUCCEEDED,
                                        terminalAuthenticationDetails
                                    )
                                    break
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        until.events.logError(ErrorType.SECONDARY_ACCESS_CONTROL_EACTA_EXCEPTION, ex)
                        val logger = until.logger
                        logger.log(Level.WARNING, ex)
                    }
                }

                // The extra results reach until.results only after a successful terminal
                // authentication, whether it was set here or earlier.
                if (AccessControlStatus.Verdict.PRESENT_SUCCEEDED == until.paceState.terminalAuthStatus) {
                    until.results.putAll(until.extraResults)
                }
            }
        }

        // Recorded after both phases with the context's current status, which the caught
        // exceptions do not change directly.
        until.events.recordEnd(
            EndEvent(
                EndEventType.SECONDARY_ACCESS_CONTROL_END,
                until.status
            )
        )
    }
}
