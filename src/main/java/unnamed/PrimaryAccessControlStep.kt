/*
 * Runs the primary access control phase of a chip read. It looks for PACE parameters in the card
 * access file and tries PACE when the chip offers it and the config enables it. It then selects
 * the applet and decides whether to fall back to BAC, skip it or fail, and it may retry PACE
 * afterwards. Every verdict goes into context.paceState through recordPace and recordBac, while
 * the read's overall outcome lives in context.status, which each branch reads and overwrites. Each
 * protocol attempt is wrapped in a stats frame pushed on context.stack and a matching auditor
 * begin/end pair, and finally blocks close both so the push and pop stay balanced.
 */
package unnamed

import java.util.Collections
import java.util.logging.Level
import net.sf.scuba.smartcards.CardServiceException
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.AccessControlType
import org.jmrtd.AccessKeySpec
import org.jmrtd.BACKeySpec
import org.jmrtd.PACEKeySpec
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.CardSecurityFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.protocol.BACResult
import org.jmrtd.protocol.PACECAMResult
import org.jmrtd.protocol.PACEResult

/**
 * Reading step built from the access control settings, the key used for PACE or BAC, and a handler
 * that applies the card security file after a CAM-mapped PACE. The key type limits what can run:
 * BAC is attempted only with a BACKeySpec or EDLKeySpec.
 */
class PrimaryAccessControlStep(
    private val config: AccessControlConfig,
    private val accessKey: AccessKeySpec,
    private val fileReader: ChipAuthenticationHandler,
) : ReadingStep {
    /**
     * Returns nothing; its result is the final paceState and context.status. The order matters.
     * paceState is reset and the session opened before anything talks to the chip. The first PACE
     * runs before the applet is selected, so the selection can pass on whether PACE succeeded. BAC
     * and the PACE retry run only after selection. Most failures are caught and turned into
     * recorded verdicts and status changes rather than thrown.
     */
    @Throws(ReadingException::class)
    override fun onResult(context: ReadingContext) {
        // Start of Primary Access Control.
        context.events.record(StartEvent(EventType.PRIMARY_ACCESS_CONTROL_START))

        // Clears earlier results so the verdicts read below reflect only this attempt with this
        // key.
        context.paceState.reset(accessKey)
        // Opening is skipped when the session is already open; every later call assumes an open
        // session.
        if (!context.session.isOpen) {
            context.session.open()
        }

        // A null support means status was already terminal when the PACE info was looked up, so no
        // PACE verdict is recorded in the block below.
        val support =
            synchronized(this) {
                selectPaceInfo(
                    context,
                    config.chipPreference,
                    config.keyAgreement,
                )
            }
        // info stays null when support is null and when the card access file gave no usable PACE
        // info. In that case the not-null assertion in performPace throws, and its catch records a
        // failure.
        val info: PACEInfo?
        if (support == null) {
            info = null
        } else {
            // UNKNOWN, returned when the card access file could not be read, records nothing and
            // leaves the verdict from reset in place.
            when (support.kind) {
                PaceSupportState.SUPPORTED -> {
                    // Marks PACE as present but not yet run, with the chosen info. This
                    // PRESENT_NOT_PERFORMED verdict is what later allows the PACE retry after BAC.
                    context.paceState.recordPace(
                        AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED,
                        AccessControlStatus.ReasonCode.PRESENCE_DETECTED,
                        accessKey,
                        support.info,
                        null,
                    )
                }

                PaceSupportState.NOT_SUPPORTED -> {
                    // The chip offers no usable PACE, so the isPresent check below skips the PACE
                    // attempt and control goes to the BAC branches.
                    context.paceState.recordPace(
                        AccessControlStatus.Verdict.NOT_PRESENT,
                        AccessControlStatus.ReasonCode.NOT_SUPPORTED,
                        accessKey,
                        null,
                        null,
                    )
                }

                else -> {}
            }
            info = support.info
        }
        // Set once a PACE or BAC attempt has run. The audit entry at the end is written only when
        // neither protocol was attempted and the read ended terminal.
        var didBasicAc = false
        // PACE is attempted only when the current verdict says PACE is present and the
        // configuration enables it.
        if (context.paceState.current.isPresent && config.paceEnabled) {
            context.events.record(StartEvent(EventType.PRIMARY_ACCESS_CONTROL_PACE_START))
            // Opens a stats frame. The finally block pops it, so every exit path, exceptions
            // included, keeps the stack balanced.
            context.stack.push(StatsBuilder())
            context.auditor.begin(AccessControlType.PACE, accessKey)
            try {
                // performPace records a success itself. A null return means it either found status
                // already terminal or caught a failure.
                val paceResult: PACEResult? =
                    performPace(
                        context,
                        config,
                        info,
                        accessKey,
                        context.paceState,
                    )
                // performPace always records PRESENT_FAILED when it catches an error. So a null
                // result without that verdict can only come from its early return on a terminal
                // status, and a failure is recorded here to keep paceState consistent.
                if (AccessControlStatus.Verdict.PRESENT_FAILED != context.paceState.current &&
                    paceResult == null
                ) {
                    context.paceState.recordPace(
                        AccessControlStatus.Verdict.PRESENT_FAILED,
                        AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                        accessKey,
                        info,
                        null,
                    )
                } else if (paceResult != null &&
                    PACEInfo.MappingType.CAM == paceResult.mappingType
                ) {
                    // Chip Authentication Mapping needs the card security file.
                    try {
                        // A null security file means CAM is simply not applied. Any error in this
                        // block is logged but does not mark PACE as failed, because it is caught
                        // before the outer catch.
                        val cardSecurity =
                            UserChallengeVerifierCompanion.readCardSecurityFile(
                                context.session,
                                context.status,
                            )
                        if (cardSecurity != null) {
                            // The casts expect the payload to be a CardSecurityFile and a CAM
                            // mapping result to be a PACECAMResult. A failed cast lands in the
                            // catch below.
                            fileReader.applySecurity(
                                cardSecurity.payload as CardSecurityFile?,
                                paceResult as PACECAMResult,
                                context.messaging,
                            )
                        }
                    } catch (e: Exception) {
                        context.events.logError(
                            ErrorType.PRIMARY_ACCESS_CONTROL_PACE_CAM_FAILED,
                            e,
                        )
                    }
                }
            } catch (e: Exception) {
                // Reached only by exceptions thrown outside performPace's own catch, such as the
                // null-result handling above. The verdict is forced to failed, and handleError may
                // change context.status, which the later terminal checks read.
                context.events.logError(
                    ErrorType.PRIMARY_ACCESS_CONTROL_PACE_FAILED,
                    e,
                )
                context.paceState.recordPace(
                    AccessControlStatus.Verdict.PRESENT_FAILED,
                    AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                    accessKey,
                    info,
                    null,
                )
                context.handleError(e, false)
            } finally {
                // Runs on every path, so the end event, the stats frame and the auditor record
                // always pair with the start above. The stats are stamped with whatever status the
                // attempt left.
                context.events.recordEnd(
                    EndEvent(
                        EndEventType.PRIMARY_ACCESS_CONTROL_PACE_END,
                        context.status,
                    ),
                )
                val callStack = context.stack.pop() as StatsBuilder
                callStack.attestation = (context.status)
                val statEvent = callStack.build()
                context.auditor.end(
                    AccessControlType.PACE,
                    accessKey,
                    context.paceState.snapshot(),
                    statEvent,
                )
            }
            // Set even when PACE failed, because an attempt was made and already audited.
            didBasicAc = true
        }
        // Select the applet unless reading has already ended; in that case no fallback is attempted.
        val appletSkipped =
            try {
                // A terminal status, for example after a fatal PACE failure, skips selection and
                // the whole BAC and retry block. Only the final audit check remains.
                if (context.status.terminal) {
                    context.events.recordIdentity(EventType.PRIMARY_ACCESS_CONTROL_NOT_SELECTING_APPLET)
                    true
                } else {
                    // Passes whether the current PACE verdict is a success.
                    context.session.sendSelectApplet(
                        context.paceState.current.isSucceeded,
                    )
                    false
                }
            } catch (e: Exception) {
                // A selection failure becomes fatal with COULD_NOT_SELECT_AID unless handleError
                // already made it fatal, in which case it is not logged again. Returning false
                // still enters the BAC block, whose steps check status.terminal before acting.
                context.handleError(e, false)
                if (context.status != ChipReadStatus.FAILED_FATAL) {
                    context.status =
                        ChipReadStatus.FAILED_FATAL.also {
                            it.status = ChipReadStatus.Outcome.COULD_NOT_SELECT_AID
                        }
                    context.events.logError(
                        ErrorType.PRIMARY_ACCESS_CONTROL_SELECTING_APPLET_FAILED,
                        e,
                    )
                    context.logger.log(Level.WARNING, e)
                }
                false
            }
        // The branches are tried in order and only the first match acts. They cover: PACE
        // succeeded, alternatives disallowed, a succeeded verdict without presence, PACE
        // configured without fallback, a PACE key unusable for BAC, and finally the BAC path
        // itself.
        if (!appletSkipped) {
            // Start of fallback to BAC.
            if (context.paceState.current.isPresent && context.paceState.current.isSucceeded) {
                // PACE succeeded, no BAC needed.
            } else if (!config.alternativeAllowed) {
                // With alternatives disallowed, BAC is marked UNKNOWN rather than attempted, and
                // status is not changed here.
                context.paceState.recordBac(
                    AccessControlStatus.Verdict.UNKNOWN,
                    AccessControlStatus.ReasonCode.USING_ALTERNATIVE_CONTROL,
                    accessKey,
                    null,
                )
            } else if (context.paceState.current.isSucceeded) {
                // Reachable only when the verdict is a success but not present, because the first
                // branch takes the present case. BAC is likewise marked UNKNOWN.
                context.paceState.recordBac(
                    AccessControlStatus.Verdict.UNKNOWN,
                    AccessControlStatus.ReasonCode.USING_ALTERNATIVE_CONTROL,
                    accessKey,
                    null,
                )
            } else if (config.paceEnabled && !config.fallbackEnabled) {
                // PACE without fallback, no BAC.
            } else if ((accessKey is PACEKeySpec) && accessKey.keyReference.toInt() !=
                1
            ) {
                // This key cannot be used for BAC.
                if (!context.paceState.current.isPresent) {
                    // A PACE key whose keyReference is not 1 cannot run BAC. The read fails as
                    // ACCESS_DENIED only if the chip has no PACE either; otherwise status is left
                    // as it is.
                    context.status =
                        ChipReadStatus.FAILED_FATAL.also {
                            it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                        }
                }
            } else {
                // Stays true unless the read below succeeds without BAC, which the code takes as
                // proof that the chip does not require it.
                var bacNeeded = true
                if (!config.bacEnabled) {
                    // If EF.COM can be read without BAC, the chip does not need BAC.
                    try {
                        // Reading a single byte is enough to show access; the byte itself is
                        // discarded.
                        context.session.getInputStream(286.toShort(), 223).read()
                        context.events.recordIdentity(EventType.PRIMARY_ACCESS_CONTROL_BAC_NOT_SUPPORTED)
                        context.paceState.recordBac(
                            AccessControlStatus.Verdict.NOT_PRESENT,
                            AccessControlStatus.ReasonCode.NOT_SUPPORTED,
                            accessKey,
                            null,
                        )
                        bacNeeded = false
                    } catch (e: Exception) {
                        context.events.logError(
                            ErrorType.PRIMARY_ACCESS_CONTROL_CANNOT_READ_COM_WITHOUT_BAC,
                            e,
                        )
                        // This failure is recorded as present but not performed. bacNeeded stays
                        // true, so BAC is attempted next even though bacEnabled is false.
                        context.handleError(e, false)
                        context.paceState.recordBac(
                            AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED,
                            AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS,
                            accessKey,
                            null,
                        )
                    }
                }
                if (bacNeeded) {
                    // Fallback to, or start with Basic Access Control.
                    context.stack.push(StatsBuilder())
                    // The stats frame, start event and auditor begin opened here are closed
                    // together in the finally below.
                    context.events.record(StartEvent(EventType.PRIMARY_ACCESS_CONTROL_BAC_START))
                    context.auditor.begin(AccessControlType.BAC, accessKey)
                    try {
                        // Any other key type throws IllegalArgumentException, which this method
                        // does not catch. The finally still adjusts status, pops the stats frame
                        // and ends the audit before the exception propagates out of onResult.
                        if (accessKey is BACKeySpec || accessKey is EDLKeySpec) {
                            // When status is already terminal, BAC is skipped silently, but
                            // didBasicAc is still set and the finally may still change status.
                            if (!context.status.terminal) {
                                try {
                                    val result: BACResult? =
                                        context.session.doBAC(
                                            accessKey,
                                        )
                                    // doBAC returning normally counts as success, with whatever
                                    // result it returned stored in the verdict.
                                    context.paceState.recordBac(
                                        AccessControlStatus.Verdict.PRESENT_SUCCEEDED,
                                        AccessControlStatus.ReasonCode.SUCCEEDED,
                                        accessKey,
                                        result,
                                    )
                                } catch (e: Exception) {
                                    // BAC failed.
                                    context.handleError(e, false)
                                    // handleError classifies the failure. If it left status
                                    // terminal, the failure is unexpected and the outcome becomes
                                    // TAG_LOST; otherwise it is an access denial that reading may
                                    // survive.
                                    if (context.status.terminal) {
                                        // Unexpected failure.
                                        context.events.logError(
                                            ErrorType.PRIMARY_ACCESS_CONTROL_BAC_FAILED_UNEXPECTEDLY,
                                            e,
                                        )
                                        context.logger.log(Level.WARNING, e)
                                        context.paceState.recordBac(
                                            AccessControlStatus.Verdict.PRESENT_FAILED,
                                            AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                            accessKey,
                                            null,
                                        )
                                        context.status =
                                            ChipReadStatus.FAILED_FATAL.also {
                                                it.status = ChipReadStatus.Outcome.TAG_LOST
                                            }
                                    } else {
                                        // Expected failure.
                                        context.events.logError(
                                            ErrorType.PRIMARY_ACCESS_CONTROL_BAC_FAILED_ACCESS_DENIED,
                                            e,
                                        )
                                        context.logger.log(Level.FINE, e)
                                        // A CardServiceException whose sw equals 1 is recorded as
                                        // NOT_SUPPORTED; every other expected failure counts as
                                        // insufficient credentials.
                                        if (e is CardServiceException &&
                                            e.sw ==
                                            1
                                        ) {
                                            context.paceState.recordBac(
                                                AccessControlStatus.Verdict.PRESENT_FAILED,
                                                AccessControlStatus.ReasonCode.NOT_SUPPORTED,
                                                accessKey,
                                                null,
                                            )
                                        } else {
                                            context.paceState.recordBac(
                                                AccessControlStatus.Verdict.PRESENT_FAILED,
                                                AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS,
                                                accessKey,
                                                null,
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            throw IllegalArgumentException(
                                "Unsupported key, was expecting BAC or BAP key spec",
                            )
                        }
                        didBasicAc = true
                    } finally {
                        // A recoverable failure, such as the FAILED_CAN_CONTINUE that performPace
                        // sets when alternatives are allowed, is reset to normal reading. The
                        // checks that follow then decide the outcome.
                        if (context.status == ChipReadStatus.FAILED_CAN_CONTINUE) {
                            context.status =
                                ChipReadStatus.READING.also {
                                    it.status = ChipReadStatus.Outcome.FINE
                                }
                        }
                        // Fails the read with ACCESS_DENIED when three things hold: status is not
                        // already fatal, the initial verdict did not succeed, and PACE failed, is
                        // absent or has no fallback. Example: a PRESENT_NOT_PERFORMED verdict with
                        // fallbackEnabled true and a non-succeeded initial verdict leaves status
                        // alone, so the retry below can run. The same case with fallbackEnabled
                        // false fails the read.
                        if (!ChipReadStatus.FAILED_FATAL.equals(
                                context.status,
                            ) && !context.paceState.initial.isSucceeded &&
                            (
                                AccessControlStatus.Verdict.PRESENT_FAILED == context.paceState.current ||
                                    !context.paceState.current.isPresent ||
                                    !config.fallbackEnabled
                            )
                        ) {
                            context.status =
                                ChipReadStatus.FAILED_FATAL.also {
                                    it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                                }
                        }
                        // Stamped after the status changes above, so the end event and audit carry
                        // the final BAC outcome.
                        context.events.recordEnd(
                            EndEvent(
                                EndEventType.PRIMARY_ACCESS_CONTROL_BAC_END,
                                context.status,
                            ),
                        )
                        val callStack = context.stack.pop() as StatsBuilder
                        callStack.attestation = (context.status)
                        val statEvent = callStack.build()
                        context.auditor.end(
                            AccessControlType.BAC,
                            accessKey,
                            context.paceState.snapshot(),
                            statEvent,
                        )
                    }
                }
            }
            // End of fallback to BAC.

            // Retry PACE when it was detected but not performed yet.
            if (!context.status.terminal) {
                // The retry needs four things: status not terminal, an initial verdict that did
                // not succeed, fallback enabled, and PACE detected but never run, for instance
                // because paceEnabled was false.
                if (!context.paceState.initial.isSucceeded && config.fallbackEnabled &&
                    AccessControlStatus.Verdict.PRESENT_NOT_PERFORMED == context.paceState.current
                ) {
                    context.stack.push(StatsBuilder())
                    context.auditor.begin(AccessControlType.PACE, accessKey)
                    // The session is reset before the second PACE attempt runs over it.
                    context.session.reset()
                    try {
                        try {
                            val paceResult =
                                performPace(
                                    context,
                                    config,
                                    info,
                                    accessKey,
                                    context.paceState,
                                )
                            // Same check as the first attempt, but here a missing result also
                            // fails the read, because no further access control follows.
                            if (AccessControlStatus.Verdict.PRESENT_FAILED != context.paceState.current &&
                                paceResult == null
                            ) {
                                context.paceState.recordPace(
                                    AccessControlStatus.Verdict.PRESENT_FAILED,
                                    AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                    accessKey,
                                    info,
                                    null,
                                )
                                if (!ChipReadStatus.FAILED_FATAL.equals(
                                        context.status,
                                    )
                                ) {
                                    context.status =
                                        ChipReadStatus.FAILED_FATAL.also {
                                            it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                                        }
                                }
                            }
                            // After a successful retry, BAC is recorded as NOT_PRESENT with
                            // NOT_SUPPORTED.
                            if (AccessControlStatus.Verdict.PRESENT_SUCCEEDED == context.paceState.current) {
                                context.paceState.recordBac(
                                    AccessControlStatus.Verdict.NOT_PRESENT,
                                    AccessControlStatus.ReasonCode.NOT_SUPPORTED,
                                    accessKey,
                                    null,
                                )
                            }
                            // Reselects the applet with the success flag set. An exception here
                            // also lands in the catch and marks PACE as failed.
                            context.session.sendSelectApplet(true)
                        } catch (e: Exception) {
                            // Any failure in the retry, including from applet selection, marks
                            // PACE as failed and the read as fatal with ACCESS_DENIED, unless it
                            // is already fatal.
                            context.events.logError(
                                ErrorType.PRIMARY_ACCESS_CONTROL_PACE_FALLBACK_TO_BAC_FAILED,
                                e,
                            )
                            context.paceState.recordPace(
                                AccessControlStatus.Verdict.PRESENT_FAILED,
                                AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                                accessKey,
                                info,
                                null,
                            )
                            if (!ChipReadStatus.FAILED_FATAL.equals(
                                    context.status,
                                )
                            ) {
                                context.status =
                                    ChipReadStatus.FAILED_FATAL.also {
                                        it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                                    }
                            }
                        }
                    } finally {
                        // When both the initial and the current verdict are PRESENT_FAILED, no
                        // route is left and the read ends as ACCESS_DENIED.
                        if (!ChipReadStatus.FAILED_FATAL.equals(
                                context.status,
                            )
                        ) {
                            if (AccessControlStatus.Verdict.PRESENT_FAILED == context.paceState.initial &&
                                AccessControlStatus.Verdict.PRESENT_FAILED == context.paceState.current
                            ) {
                                context.status =
                                    ChipReadStatus.FAILED_FATAL.also {
                                        it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                                    }
                            }
                        }

                        // Closes the retry's event, stats frame and PACE audit however the retry
                        // ended.
                        context.events.recordEnd(
                            EndEvent(
                                EndEventType.PRIMARY_ACCESS_CONTROL_END,
                                context.status,
                            ),
                        )
                        val callStack =
                            context.stack.pop() as StatsBuilder
                        callStack.attestation = (context.status)
                        val statEvent = callStack.build()
                        context.auditor.end(
                            AccessControlType.PACE,
                            accessKey,
                            context.paceState.snapshot(),
                            statEvent,
                        )
                    }
                }
            }
        }
        // When the read ended terminal without any PACE or BAC attempt, an UNKNOWN audit entry is
        // still written for this key. Its stats hold an elapsed time of nearly zero, zero counts
        // and an empty list, with only the final status filled in.
        if (context.status.terminal && !didBasicAc) {
            context.auditor.begin(AccessControlType.UNKNOWN, accessKey)
            val snapshot = context.paceState.snapshot()
            val startTime = System.currentTimeMillis()
            val entries =
                ArrayList<String>()
            context.auditor.end(
                AccessControlType.UNKNOWN,
                accessKey,
                snapshot,
                StepStats(System.currentTimeMillis() - startTime, 0L, 0L, 0, 0, 0, entries, context.status),
            )
        }
    }

    companion object {
        /**
         * Returns null only when status is already terminal. Otherwise the PaceSupport state is
         * UNKNOWN when the card access file could not be read. It is NOT_SUPPORTED when the file
         * has no payload, no acceptable PACE info or fails to parse, and SUPPORTED with the chosen
         * info otherwise.
         */
        private fun selectPaceInfo(
            context: ReadingContext,
            chipPreference: ChipReadSettings.MappingOrder,
            keyAgreement: ChipReadSettings.AgreementOrder,
        ): PaceSupport? {
            if (context.status.terminal) {
                return null
            }
            try {
                val cardAccess =
                    UserChallengeVerifierCompanion.parseCardAccessFile(
                        context.session,
                        context.status,
                        context.events,
                    )
                if (cardAccess == null) {
                    return PaceSupport(
                        null,
                        PaceSupportState.UNKNOWN,
                    )
                }
                val payload = cardAccess.payload as CardAccessFile?
                if (payload == null) {
                    return PaceSupport(
                        null,
                        PaceSupportState.NOT_SUPPORTED,
                    )
                }
                // Picks one PACEInfo from the security infos by the configured mapping order and
                // key agreement order, handing over a read-only view of the collection.
                val minPaceInfo =
                    SecurityInfoSelection.minPaceInfo(
                        Collections.unmodifiableCollection(payload.securityInfos), chipPreference, keyAgreement,
                    )
                if (minPaceInfo == null) {
                    context.events.recordIdentity(EventType.PRIMARY_ACCESS_CONTROL_PACE_NO_INFO)
                    return PaceSupport(
                        null,
                        PaceSupportState.NOT_SUPPORTED,
                    )
                }
                return PaceSupport(
                    minPaceInfo,
                    PaceSupportState.SUPPORTED,
                )
            } catch (e: Exception) {
                // Errors while reading the file are logged and reported as NOT_SUPPORTED, so a
                // malformed file is treated like a chip without PACE.
                context.events.logError(
                    ErrorType.PRIMARY_ACCESS_CONTROL_PACE_SUPPORT_FAILED,
                    e,
                )
                return PaceSupport(
                    null,
                    PaceSupportState.NOT_SUPPORTED,
                )
            }
        }

        /**
         * Runs one PACE attempt and records its verdict in paceState, returning the result only on
         * success. It returns null without recording anything when status is already terminal, and
         * null after recording PRESENT_FAILED when the attempt throws.
         */
        private fun performPace(
            context: ReadingContext,
            config: AccessControlConfig,
            info: PACEInfo?,
            spec: AccessKeySpec,
            paceState: AccessControlState,
        ): PACEResult? {
            if (context.status.terminal) {
                return null
            }
            try {
                // The PACE call takes the protocol identifier, the parameter spec derived from
                // parameterId, and the raw parameterId. A null info throws at the not-null
                // assertion and is handled like any other failure.
                val paceResult =
                    context.session.doPACE(
                        spec,
                        info!!.objectIdentifier,
                        PACEInfo.toParameterSpec(info.parameterId),
                        info.parameterId,
                    )
                paceState.recordPace(
                    AccessControlStatus.Verdict.PRESENT_SUCCEEDED,
                    AccessControlStatus.ReasonCode.SUCCEEDED,
                    spec,
                    info,
                    paceResult,
                )
                return paceResult
            } catch (e: Exception) {
                // handleError runs first so the terminal check below sees its classification of
                // the failure.
                context.handleError(e, false)
                if (context.status.terminal) {
                    // Unexpected failure.
                    context.events.logError(
                        ErrorType.PRIMARY_ACCESS_CONTROL_PACE_FAILED_UNEXPECTEDLY,
                        e,
                    )
                    // Unexpected failures are logged at WARNING, while expected access denials
                    // below use FINE.
                    context.logger.log(Level.WARNING, e)
                    paceState.recordPace(
                        AccessControlStatus.Verdict.PRESENT_FAILED,
                        AccessControlStatus.ReasonCode.UNEXPECTED_EXCEPTION_FAILURE,
                        spec,
                        info,
                        null,
                    )
                    if (!ChipReadStatus.FAILED_FATAL.equals(
                            context.status,
                        )
                    ) {
                        context.status =
                            ChipReadStatus.FAILED_FATAL.also {
                                it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                            }
                    }
                } else {
                    context.events.logError(
                        ErrorType.PRIMARY_ACCESS_CONTROL_PACE_FAILED_ACCESS_DENIED,
                        e,
                    )
                    context.logger.log(Level.FINE, e)
                    paceState.recordPace(
                        AccessControlStatus.Verdict.PRESENT_FAILED,
                        AccessControlStatus.ReasonCode.INSUFFICIENT_CREDENTIALS,
                        spec,
                        info,
                        null,
                    )
                    // An ordinary access denial is fatal unless alternatives are allowed. Then
                    // FAILED_CAN_CONTINUE keeps the read going into the BAC branches, and the BAC
                    // finally block resets it to READING.
                    if (config.alternativeAllowed) {
                        context.status =
                            ChipReadStatus.FAILED_CAN_CONTINUE.also {
                                it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                            }
                    } else {
                        context.status =
                            ChipReadStatus.FAILED_FATAL.also {
                                it.status = ChipReadStatus.Outcome.ACCESS_DENIED
                            }
                    }
                }
            }
            // Reached only after a caught failure; a success returns inside the try.
            return null
        }
    }
}
