/*
 * Runs the chip checks of a reading step: AA and EACCA over the context's session when configured,
 * then a DocumentVerifier pass that produces the final result. onResult reads settings from
 * VerificationConfig and file data from the ReadingContext. It writes the AA and EACCA outcomes
 * onto the context's result, and verify then receives them together with the file bytes and the
 * security object. A one-pass loop lets either check end early and still reach verify. Failures
 * inside a check are recorded on the result and passed to handleError without stopping, while any
 * other exception marks the read FAILED_FATAL.
 */
package unnamed

import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Random
import java.util.TreeMap
import java.util.logging.Level

import nl.galtatia.mrtd.model.ActiveAuthenticationResult
import nl.galtatia.mrtd.model.CAResult
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.VerificationStatus
import org.jmrtd.lds.SODFile
import org.jmrtd.protocol.EACCAAPDUSender
import org.jmrtd.protocol.EACCAProtocol

/**
 * keyCertificate and codeValidator are passed straight to attestationProcessor.verify. random is
 * used for the AA challenge only when it is a SecureRandom. challengeSource, when set, replaces
 * the locally built EACCA challenge. lengthChecker decides whether the AA key needs extended
 * length.
 */
class VerificationStep(
    private val keyCertificate: DocumentType,
    private val config: VerificationConfig,
    private val codeValidator: VerificationOptions,
    private val attestationProcessor: DocumentVerifier,
    private val challengeSource: TokenClient?,
    private val lengthChecker: ProtocolFeatureDetector,
    private val random: Random
) : ReadingStep {
    /**
     * Every path ends in the finally block, which pops the StatsBuilder pushed here and reports
     * a copy of the result, even when both checks are skipped.
     */
    override fun onResult(until: ReadingContext) {
        // Must stay on top of the stack until the finally block. That block casts whatever it pops
        // to StatsBuilder.
        until.stack.push(StatsBuilder())
        // The start event and reporter.start() come just before the try, and they pair with
        // recordEnd and reporter.report in its finally block.
        until.events.record(
            StartEvent(EventType.VERIFICATION_START)
        )
        until.reporter.start()
        try {
            var aaChallenge: ByteArray
            // Short local aliases: attestations (until.results) may be null, and certs and result
            // are also used later by EACCA.
            val active = config
            val attestations = until.results
            val certs = until.readTags
            val result = until.result
            val sideChannels = challengeSource
            // do { } while (false) runs its body once. break@replace jumps straight to the code
            // after the loop, skipping the rest of AA and EACCA but not verification.
            replace@ do {
                // With a terminal status neither check runs, yet verify still runs on the result
                // as it stands.
                if (!until.status.terminal) {
                    // AA
                    if (!active.aaEnabled && (!active.eaccaEnabled || active.eaccaEnabled && active.eaccaOptional)) {
                        // Reached when aaEnabled is false and EACCA is either disabled or enabled
                        // and optional. If aaEnabled is false and EACCA is enabled and not
                        // optional, control falls to the last else, which marks AA not checked,
                        // and EACCA then runs.
                        until.events.record(
                            StartEvent(
                                EventType.VERIFICATION_NO_AA_OR_EACCA
                            )
                        )
                        // No setAA or setEACCA call happens on this path, so both keep the values
                        // the result already had.
                        break@replace
                    } else if (active.aaEnabled && result.isAAPresent) {
                        // AA runs only when it is enabled and AA is present. Otherwise
                        // the last else marks it as not checked.
                        val aaDGConfigBytes = active.certificate

                        // only files that were read are passed on, as their raw bytes
                        val extractedAttestationMap = if (attestations == null) {
                            null
                        } else {
                            // Keys stay in ascending file order, and an entry with a null value is
                            // left out rather than mapped to null.
                            val map = TreeMap<Int, ByteArray?>()
                            for ((key, value) in attestations) {
                                if (value != null) {
                                    map[key] = value.data
                                }
                            }
                            map
                        }
                        // A null key means no usable AA key was found from the configured bytes,
                        // files and tags, and AA is then recorded as failed.
                        val publicKey = ProtocolFeatureDetector.loadPublicKey(
                            aaDGConfigBytes, extractedAttestationMap, certs, until.events
                        )

                        if (publicKey == null) {
                            until.events.record(
                                StartEvent(
                                    EventType.VERIFICATION_AA_NO_CONFIG
                                )
                            )
                            result.setAA(
                                VerificationStatus.Verdict.PRESENT_FAILED,
                                VerificationStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                null
                            )
                        } else if ((active.extendedLength && active.eaccaEnabled) &&
                            result.isEACCAPresent &&
                            lengthChecker.supportsExtendedLength(
                                publicKey, until.events
                            )
                        ) {
                            // AA is skipped as not checked, not failed, when EACCA with extended
                            // length is configured, EACCA is present and the key needs
                            // extended length.
                            until.events.record(
                                StartEvent(
                                    EventType.VERIFICATION_AA_NO_EXTENDED_LENGTH
                                )
                            )
                            result.setAA(
                                VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                                VerificationStatus.ReasonCode.PRESENCE_DETECTED,
                                null
                            )
                        } else {
                            // The configured data is used unchanged when set. Otherwise 8 bytes
                            // come from the injected random if it is a SecureRandom, or else from
                            // a new SecureRandom, so a plain Random never fills the challenge.
                            // aaChallenge is assigned here, before its only uses in this branch.
                            aaChallenge = active.data ?: ByteArray(8).also {
                                val challengeRandom = random as? SecureRandom ?: SecureRandom()
                                challengeRandom.nextBytes(it)
                            }
                            // Logged before doAA, so the challenge is on record even when the
                            // exchange throws.
                            until.events.record(
                                DetailEvent(
                                    ErrorType.VERIFICATION_AA_WITH_CHALLENGE,
                                    HexUtils.toHexString(aaChallenge)
                                )
                            )
                            try {
                                // The chip's response is stored as PRESENT_NOT_CHECKED with reason
                                // UNKNOWN; checking it is left to verify, which receives this AA
                                // result after the loop.
                                val response = until.session.doAA(
                                    publicKey.publicKey, publicKey.digestAlgorithm, publicKey.signatureAlgorithm, aaChallenge
                                )
                                result.setAA(
                                    VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                                    VerificationStatus.ReasonCode.UNKNOWN,
                                    ActiveAuthenticationResult(
                                        publicKey, aaChallenge, response.response
                                    )
                                )
                                until.events.record(
                                    StartEvent(
                                        EventType.VERIFICATION_AA_EXECUTED
                                    )
                                )
                            } catch (e: Exception) {
                                until.events.logError(
                                    ErrorType.VERIFICATION_AA_FAILED, e
                                )
                                until.logger.log(Level.WARNING, e)
                                // The failed result keeps the key and challenge with a null
                                // response, showing what was sent.
                                val internalAuthentication = ActiveAuthenticationResult(
                                    publicKey, aaChallenge, null
                                )
                                result.setAA(
                                    VerificationStatus.Verdict.PRESENT_FAILED,
                                    VerificationStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                    internalAuthentication
                                )
                                // The error is handled without rethrowing, so control continues to
                                // the EACCA block.
                                until.handleError(e, false)
                            }
                        }
                    } else {
                        // Reached both when AA is disabled and EACCA is required, and when AA is
                        // enabled but not present on the chip; both cases record AA_NOT_REQUESTED.
                        until.events.record(
                            StartEvent(
                                EventType.VERIFICATION_AA_NOT_REQUESTED
                            )
                        )
                        result.setAA(
                            VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                            VerificationStatus.ReasonCode.PRESENCE_DETECTED,
                            null
                        )
                    }

                    // EACCA
                    if (active.eaccaEnabled && !(active.eaccaEnabled && active.eaccaOptional)) {
                        // The EACCA block runs only when EACCA is enabled and not optional.
                        // Without EACCA present it stops with no chain result set.
                        if (!result.isEACCAPresent) {
                            until.events.record(
                                StartEvent(EventType.VERIFICATION_EACCA_NOT_PRESENT)
                            )
                            break@replace
                        }
                        // Built before the challenge so that its publicKeyInfo, chipAuthInfo and
                        // source can serve the exchange below.
                        val manager =
                            ChipAuthenticationChannel(
                                until.session, EACCAAPDUSender(
                                    until.session
                                ), until.messaging
                            )

                        // Both are vals assigned once on each path that reaches the challenge
                        // check; every other path breaks out first.
                        val challenge: ChallengeResponse?
                        val signingKey: PrivateKey?
                        if (sideChannels == null) {
                            // Without a challengeSource, both the challenge and the signing key
                            // come from an ephemeral challenge built from certs.
                            try {
                                // The ephemeral private key becomes signingKey and is kept in the
                                // CAResult; aesDesede and ecdhDh come from config.
                                val ephemeralChallenge =
                                    ChipAuthenticationChannel.createChallengeWith(
                                        certs,
                                        active.aesDesede,
                                        active.ecdhDh
                                    )
                                challenge = ephemeralChallenge.data
                                signingKey = ephemeralChallenge.privateKey
                            } catch (e: Exception) {
                                // error getting nonce for EAC-CA
                                until.handleError(e, false)
                                until.events.logError(
                                    ErrorType.VERIFICATION_EACCA_GET_CHALLENGE_FAILED,
                                    e
                                )
                                until.logger.log(Level.WARNING, e)
                                // Failures while building the local challenge use reason UNKNOWN,
                                // whereas an IOException from challengeSource uses
                                // UNEXPECTED_EXCEPTION_FAILURE.
                                result.setEACCA(
                                    VerificationStatus.Verdict.PRESENT_FAILED,
                                    VerificationStatus.ReasonCode.UNKNOWN,
                                    null
                                )
                                break@replace
                            }
                        } else {
                            // No local key pair exists on this path, so every CAResult built below
                            // carries a null signing key.
                            signingKey = null
                            try {
                                // This sits inside the try. Null results make !! throw
                                // NullPointerException, which the Throwable branch records as
                                // PRESENT_FAILED with UNKNOWN. A missing entry 14 instead passes
                                // null to fetchToken.
                                val playIntegrityAttestation = attestations!![14]?.data
                                challenge = sideChannels.fetchToken(playIntegrityAttestation)
                            } catch (t: java.io.IOException) {
                                // error getting nonce for EAC-CA
                                until.handleError(t, false)
                                until.events.logError(
                                    ErrorType.VERIFICATION_EACCA_GET_CHALLENGE_FAILED,
                                    t
                                )
                                until.logger.log(Level.WARNING, t)
                                result.setEACCA(
                                    VerificationStatus.Verdict.PRESENT_FAILED,
                                    VerificationStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                    null
                                )
                                break@replace
                            } catch (t: Throwable) {
                                // handleError gets the throwable wrapped in an Exception, while
                                // the event log and logger get the original.
                                until.handleError(Exception(t), false)
                                until.events.logError(
                                    ErrorType.VERIFICATION_EACCA_GET_CHALLENGE_FAILED,
                                    t
                                )
                                until.logger.log(Level.WARNING, t)
                                result.setEACCA(
                                    VerificationStatus.Verdict.PRESENT_FAILED,
                                    VerificationStatus.ReasonCode.UNKNOWN,
                                    null
                                )
                                break@replace
                            }
                        }
                        // A null challenge, from createChallengeWith or fetchToken, marks EACCA
                        // not checked rather than failed, and no APDU is sent.
                        if (challenge == null) {
                            until.result
                                .setEACCA(
                                    VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                                    VerificationStatus.ReasonCode.PRESENCE_DETECTED,
                                    null
                                )
                            until.events
                                .record(
                                    StartEvent(EventType.VERIFICATION_EACCA_NO_CHALLENGE)
                                )
                        } else {
                            try {
                                until.events
                                    .record(
                                        DetailEvent(
                                            ErrorType.VERIFICATION_EACCA_WITH_OID,
                                            challenge.oid
                                        )
                                    )

                                val keyId = challenge.keyId
                                val oid = challenge.oid
                                val ephemeralPublicKey = challenge.ephemeralPublicKey
                                val nonce = challenge.challenge
                                // The ephemeral public key is sent with oid and keyId first, and
                                // then the nonce is transmitted through manager.source. The reply
                                // is stored unchecked in the CAResult for verify.
                                EACCAProtocol
                                    .sendPublicKey(manager.publicKeyInfo, manager.chipAuthInfo, oid, keyId, ephemeralPublicKey)
                                val ephemeralPublicKeyData =
                                    manager.source.transmit(nonce)
                                until.result
                                    .setEACCA(
                                        VerificationStatus.Verdict.PRESENT_NOT_CHECKED,
                                        VerificationStatus.ReasonCode.UNKNOWN,
                                        CAResult(
                                            challenge.keyId,
                                            challenge.ephemeralPublicKey,
                                            signingKey, challenge.oid,
                                            ephemeralPublicKeyData
                                        )
                                    )
                                until.events
                                    .record(
                                        StartEvent(EventType.VERIFICATION_EACCA_EXECUTED)
                                    )
                            } catch (e: Exception) {
                                until.handleError(e, false)
                                until.events
                                    .logError(ErrorType.VERIFICATION_EACCA_FAILED, e)
                                until.logger
                                    .log(
                                        Level.WARNING,
                                        e
                                    )
                                // The failed result keeps keyId, the ephemeral key, the signing
                                // key and oid, but has no reply.
                                until.result
                                    .setEACCA(
                                        VerificationStatus.Verdict.PRESENT_FAILED,
                                        VerificationStatus.ReasonCode.UNKNOWN,
                                        CAResult(
                                            challenge.keyId,
                                            challenge.ephemeralPublicKey,
                                            signingKey,
                                            challenge.oid,
                                            null
                                        )
                                    )
                            }
                        }
                    } else {
                        // Reached when EACCA is disabled or optional.
                        until.events.record(
                            StartEvent(
                                EventType.VERIFICATION_EACCA_NOT_REQUESTED
                            )
                        )
                        break@replace
                    }
                }
            } while (false)
            // Read back after the loop, so a skipped check hands verify whatever AA or EACCA value
            // the result held before this step.
            val transientSpace = until.result.getAAResult()
            val persistentSpace = until.result.getEACCAResult()
            val attestationParser = attestationProcessor
            val realm = keyCertificate
            val validators = codeValidator
            val currentAttestations = until.results
            // Rebuilt with the same rule as in the AA branch, whose map is local to that branch.
            val extractedAttestationMap = if (currentAttestations == null) {
                null
            } else {
                val map = TreeMap<Int, ByteArray?>()
                for ((key, value) in currentAttestations) {
                    if (value != null) {
                        map[key] = value.data
                    }
                }
                map
            }
            // securityObject may be null, in which case no security object is passed.
            val setup = attestationParser.verify(
                realm,
                validators,
                extractedAttestationMap,
                until.securityObject
                    ?.payload as SODFile?,
                transientSpace,
                persistentSpace
            )
            // setAA and setEACCA above wrote to the previous result, and from here until.result is
            // verify's output. A payload that is not an SODFile makes the cast above throw
            // ClassCastException, which the catch below turns into FAILED_FATAL.
            until.result = setup
        } catch (e: Exception) {
            // handle generic error
            until.handleError(e, false)
            // The guard logs the error only once, leaving a status that is already FAILED_FATAL as
            // it is. The outcome is set on the FAILED_FATAL value itself, which is shared by every
            // holder of it.
            if (until.status != ChipReadStatus.FAILED_FATAL) {
                ChipReadStatus.FAILED_FATAL
                    .status = ChipReadStatus.Outcome.UNKNOWN
                until.status = ChipReadStatus.FAILED_FATAL
                until.events.logError(ErrorType.VERIFICATION_FAILED, e)
                until.logger.log(Level.WARNING, e)
            }
        } finally {
            // A recoverable failure is turned back into READING with outcome FINE before the end
            // event, so the recorded and reported status is READING.
            if (until.status ==
                ChipReadStatus.FAILED_CAN_CONTINUE
            ) {
                until.status = ChipReadStatus.READING
                until.status
                    .status = ChipReadStatus.Outcome.FINE
            }
            until.events.recordEnd(
                EndEvent(
                    EndEventType.VERIFICATION_END,
                    until.status
                ))
            // The builder pushed at the start gets the final status and is built into the stats
            // reported with the result.
            val activity = until.stack.pop()
                    as StatsBuilder
            activity.attestation = until.status
            val entity = activity.build()
            // until.result here is verify's output when verify ran, or the earlier result when an
            // exception came first.
            until.reporter.report(until.result.copy(), entity)
        }
    }
}
