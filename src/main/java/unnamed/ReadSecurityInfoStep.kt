/*
 * Runs the security-info stage of a chip read: it narrows the session's requested tags for the
 * document type and stores the filtered, default and full tag sets on the session. DG14 is read
 * only when 14 is among the default tag codes. Its bytes come from the session cache when their
 * size matches the file length, and otherwise from the chip, after which they are cached. The
 * bytes are then handed to the optional token client, parsed, and stored in the session results.
 * The stage opens with a start event and closes with an end event that carries the session status.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.logging.Level

import nl.galtatia.mrtd.model.DocumentType
import org.jmrtd.lds.icao.DG14File

class ReadSecurityInfoStep(
    private var keyCertificate: DocumentType,
    private var settings: ChipReadSettings,
    private var attestationToken: TokenClient?
) : ReadingStep {
    override fun onResult(session: ReadingContext) {
        val logFile: ReadEvents = session.events

        // Record Security Info start
        logFile.record(StartEvent(EventType.SEC_INFO_START))

        // Filter the requested tags
        val filteredTags = UserChallengeVerifierCompanion.filterTagsByCode(
            keyCertificate,
            session.requestedTags,
            settings.names?.let { Collections.unmodifiableList(it) }
        )
        session.filteredTags = filteredTags
        session.tagCodes = UserChallengeVerifierCompanion.getDefaultTags(keyCertificate, filteredTags)
        session.allTags = UserChallengeVerifierCompanion.getAllTagsFor(keyCertificate, filteredTags)
        // Emptied before the DG14 read, so it holds only security infos parsed in this run, and
        // stays empty when DG14 is skipped, absent or fails.
        session.readTags.clear()

        // Read DG14 if it is among the tags
        if (session.tagCodes.contains(14)) {
            try {
                val dgFile = UserChallengeVerifierCompanion.openFileService(
                    session.session,
                    UserChallengeVerifierCompanion.toTagCode(
                        keyCertificate, 14
                    ), 0xdf,
                    session.status
                )
                if (dgFile != null) {
                    logFile.recordIdentity(EventType.SEC_INFO_READING_DG14)
                    var dg14bytes: ByteArray? = session.cache.data.get(14) as ByteArray?
                    if (dg14bytes != null && dg14bytes.size == dgFile.length) {
                        logFile.recordCount(
                            CountEventType.LDS_DG_RETURN_FROM_RESUME_CACHE,
                            dg14bytes.size
                        )
                    } else {
                        dg14bytes = UserChallengeVerifierCompanion.readAllBytes(
                            dgFile, session
                                .status
                        )
                        logFile.recordCount(
                            CountEventType.LDS_DG_READ_BYTES,
                            dg14bytes.size
                        )
                        session.cache.data.set(14, dg14bytes)
                    }
                    // Raw bytes are stored with no parsed file first, so they stay in the results
                    // even if parsing below throws.
                    session.results.set(14, DataGroupResult(dg14bytes, null))

                    // "feed"  the raw DG14 bytes to the EACCA token receiver
                    attestationToken?.let {
                        try {
                            it.onTokenReceived(dg14bytes)
                        } catch (e: Throwable) {
                            logFile.logError(ErrorType.SEC_INFO_EACCA_HANDLE_DG14_FAILED, e)
                            session.logger.log(Level.WARNING, e)
                            // ignored, reading continues
                        }
                    }
                    val ef = DG14File(
                        ByteArrayInputStream(dg14bytes)
                    )
                    session.results.set(
                        14,
                        DataGroupResult(dg14bytes, ef)
                    )
                    session.readTags.addAll(ef.securityInfos)
                }
            } catch (e: Exception) {
                // Exception failures from opening, reading or parsing DG14 stop here, so the end
                // event below is still recorded.
                session.handleError(e, false)
                logFile.logError(ErrorType.SEC_INFO_READ_DG14_FAILED, e)
                session.logger.log(Level.WARNING, e)
            }
        } else {
            logFile.record(StartEvent(EventType.SEC_INFO_NOT_READING_DG14))
        }

        // Record Security Info end
        logFile.recordEnd(EndEvent(EndEventType.SEC_INFO_END, session.status))
    }
}
