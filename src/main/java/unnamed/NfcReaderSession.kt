/*
 * Runs one NFC chip-reading session for an activity and reports how it ended. Construction resets
 * process-wide state in MRTDManager and SessionLogger when the session id changes, logs the read
 * configuration, registers an adapter-state receiver and turns on reader mode with this object as
 * the tag callback. Each discovered IsoDep tag gets a new ReadTask whose start is posted to the
 * shared callback thread and whose read runs on the shared executor, replacing any earlier task.
 * The session ends through cancel or through the current task's completion; either path disables
 * reader mode, unregisters the receiver and can send the finished analytics event. Resume data and
 * attempt counts live in the read session's "NFCState" internal state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.DeadObjectException
import android.os.SystemClock
import java.lang.ref.WeakReference
import java.security.SecureRandom
import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.NfcFinishedDataNfc
import nl.galtatia.analytics.models.NfcStartedEvent
import nl.galtatia.analytics.utils.AnalyticsUtils
import nl.galtatia.iddoc.connector.data.ActiveAuthenticationChallengeProvider
import nl.galtatia.iddoc.connector.data.ChipAuthenticationChallengeProvider
import nl.galtatia.mrtd.model.AccessControlPreference
import nl.galtatia.mrtd.model.Image
import nl.galtatia.mrtd.model.MRTDConfiguration
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.mrtd.util.Cancellable
import nl.galtatia.nfcjmrtd.MRTDManager
import nl.galtatia.nfcjmrtd.MRTDProgressCallback
import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

/**
 * Turns on reader mode in init, starts one read per discovered ISO-DEP tag, and reports the finished event
 * at most once per instance.
 */
class NfcReaderSession(activity: Activity,
                       val readRequest: MRTDReadRequest,
                       private var progressCallback: MRTDProgressCallback) : NfcAdapter.ReaderCallback,
    Cancellable {

    /**
     * Built from the application context and the read session; it supplies the logger used for tag
     * info and is handed to every ReadTask.
     */
    val parameters: ReadParameters

    /**
     * Registered in init for adapter state changes and unregistered and cleared in stopReading, so
     * it is registered at most once at a time.
     */
    private var stateReceiver: StateReceiver? = null
    /**
     * Held weakly so the session does not keep the activity alive; every use checks for null
     * first.
     */
    private val activityRef = WeakReference(activity)

    /**
     * The task for the most recent tag; stopReading sets it back to null once the session has been
     * reported.
     */
    private var readTask: ReadTask? = null
    /**
     * Guards the finished event so it goes out at most once per instance, even if stopReading runs
     * again.
     */
    private var finished = false

    /**
     * Stop reading from within [ReadTask] callback.
     */
    private fun stopFromCallback() {
        // Passes false so the finished event is sent; it runs from the completion lambda, which
        // already holds this object's lock.
        stopReading(false)
    }

    override fun cancel() {
        synchronized(this) {
            // stopReading takes the same lock again inside; Kotlin's synchronized is reentrant, so
            // this does not block.
            stopReading(true)
        }
    }

    private fun stopReading(cancelled: Boolean) {
        // Reader mode is only disabled while the activity is still alive; otherwise it is left to
        // the platform.
        activityRef.get()?.let { activity ->
            if (MRTDManager.isAlive(activity)) {
                try {
                    ((activity.getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter)?.disableReaderMode(activity)
                } catch (e: IllegalStateException) {
                    // Errors raised because the activity is going away are swallowed; the same
                    // error on a still-live activity is rethrown.
                    if (MRTDManager.isAlive(activity))
                        throw e
                } catch (e: SecurityException) {
                    if (MRTDManager.isAlive(activity))
                        throw e
                } catch (e: DeadObjectException) {
                    if (MRTDManager.isAlive(activity))
                        throw e
                }
            }
        }
        // Unregistering can throw IllegalArgumentException when the receiver is already gone; the
        // field is cleared either way.
        synchronized(this) {
            stateReceiver?.let {
                try {
                    activityRef.get()?.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    e.message
                }
                stateReceiver = null
            }
        }

        // Cancelling with a running task returns early without reporting and leaves readTask set,
        // so the task's completion lambda still matches readTask and can report later through
        // stopFromCallback.
        readTask?.cancel()
        val task = readTask
        if (task != null && cancelled)
            return

        // Reached with cancelled true only when no task was running, so the event is marked
        // CANCELLED.
        var failure = if (cancelled) NfcFinishedDataNfc.Failure.CANCELLED
        else null

        if (!finished) {
            finished = true

            val apiCalls = task?.apiCalls

            // Only the first recorded API call is examined; its status drives the failure type,
            // the APDU flag and the wrong-length check below.
            val fatalError = apiCalls?.values?.firstOrNull() as ApiCall?
            val readStatus = fatalError?.status
            // Yields true or null, never false: true only when the call was still READING or
            // FAILED_CAN_CONTINUE and extended-length APDUs were requested.
            val is_extended_length_APDU = if ((readStatus == ReadStatus.READING
                    || readStatus == ReadStatus.FAILED_CAN_CONTINUE) && readRequest.isExtendedLengthAPDUEnabled)
                true else null

            // Stays null when there is no first call or it has no responses, so "unknown" is
            // reported apart from "no wrong-length reply".
            var exceedData: Boolean? = null
            fatalError?.responses?.let { errors ->
                // 0x6700: wrong length status word
                exceedData = errors.any { (it.statusWord() and 0x6700).toShort() == 0x6700.toShort() }
            }

            val readIDSession = readRequest.readIDSession

            // An explicit cancel keeps CANCELLED; otherwise the checks below run in order and the
            // first match wins.
            if (failure == null) {
                failure = when {
                    // A detected inconsistent NFC state takes priority over any read status.
                    MRTDManager.inconsistentNfcStateDetected -> NfcFinishedDataNfc.Failure.INCONSISTENT_NFC_STATE
                    // No task ever started, for example reader mode was stopped before a tag was
                    // seen, so the session counts as cancelled.
                    readTask == null -> NfcFinishedDataNfc.Failure.CANCELLED
                    // Both FAILED_FATAL and FAILED_CAN_CONTINUE count as READ_ERROR; any other
                    // status or no status means success, with failure null.
                    readStatus == ReadStatus.FAILED_FATAL
                            || readStatus == ReadStatus.FAILED_CAN_CONTINUE -> NfcFinishedDataNfc.Failure.READ_ERROR
                    else -> null
                }
            }

            // The failure reason name is sent only for READ_ERROR; a cancel or an inconsistent
            // state sends null here.
            val fatalStatus = if (failure == NfcFinishedDataNfc.Failure.READ_ERROR) {
                readStatus?.reason?.name
            } else null

            // Reports 1 only when resuming is allowed and the stored NFC state holds resume data;
            // a missing state falls back to an empty InternalState and gives 0.
            val has_session_cache = if (readRequest.allowResumeNFCReading) {
                val internalState = ReadIDSessionInternalStateProxy.getInternalState(readIDSession, "NFCState") as? InternalState
                    ?: InternalState()
                if (internalState.resumeData != null) 1 else 0
            } else 0

            // Battery level and power-save mode are read now, at finish time; with the activity
            // gone the context passed is null.
            val info = DocumentTimeInfo(activityRef.get()?.applicationContext)

            // Only a TAG_LOST reason records a time, taken now as an uptime and wall-clock pair.
            val tagErrorStartTime = if (readStatus?.reason == ReadStatus.FailureReason.TAG_LOST)
                TimePair(SystemClock.uptimeMillis(), System.currentTimeMillis()) else null

            // Sends one event combining request settings, tag capabilities recorded in
            // MRTDManager, the task's timeline and results, and the gzipped session log as Base64.
            NfcEventSender.sendNfcFinishedEvent(
                readIDSession,
                failure,
                fatalStatus,
                readRequest.allowedFIDs,
                task?.timeline,
                task?.readResult,
                task?.readDetails,
                readRequest.accessControlOption,
                readRequest.isExtendedLengthAPDUEnabled,
                readRequest.isPACEPreferredOverBAC,
                has_session_cache,
                is_extended_length_APDU,
                MRTDManager.isExtendedLengthApduSupported,
                MRTDManager.maxTransceiveLength,
                exceedData,
                info.batteryLevel,
                info.powerSaveMode,
                AnalyticsUtils.toBase64String(SessionLogger.getInstance().gzipBytes),
                MRTDManager.firstReaderStartTime,
                task?.startTime,
                tagErrorStartTime,
                MRTDManager.techList,
                apiCalls
            )
        }

        readTask = null
    }

    /**
     * Runs under this object's lock so it cannot interleave with cancel or with a task's
     * completion lambda.
     */
    override fun onTagDiscovered(tag: Tag) {
        synchronized(this) {
            val techList = tag.techList
            // Logs the tech list with duplicates removed, plus the tag info kept in the session's
            // NFC state.
            if (techList != null && techList.isNotEmpty()) {
                val internalState = ReadIDSessionInternalStateProxy.getInternalState(parameters.readSession, "NFCState") as? InternalState
                    ?: InternalState()
                parameters.logger.logNFCTagInfo(techList.toSet().toList(), internalState.tagInfo)
            }
            val readIDSession = readRequest.readIDSession
            val nfcSession = readIDSession.nfcSession
            // The active authentication challenge comes from the NFC session when it provides one;
            // otherwise it is 8 fresh random bytes; with AA disabled it is null.
            val aaChallenge = if (readRequest.isAAEnabled) {
                if (nfcSession is ActiveAuthenticationChallengeProvider) {
                    nfcSession.aaChallenge
                } else {
                    val rnd = SecureRandom()
                    ByteArray(8).apply {
                        rnd.nextBytes(this)
                    }
                }
            } else null

            val sessionId = readIDSession.sessionId
            // A new session id drops the chip authentication callback left from another session.
            if (MRTDManager.sessionID == null || (MRTDManager.sessionID != sessionId)) {
                MRTDManager.eacCACallback = null
                MRTDManager.sessionID = sessionId
            }

            // One chip authentication callback is created per session and reused for every later
            // tag in it.
            if (readRequest.isEACCAEnabled && nfcSession is ChipAuthenticationChallengeProvider
                && MRTDManager.eacCACallback == null
            ) {

                val callback =
                    ChipAuthenticationCallback(nfcSession, this)

                MRTDManager.eacCACallback = callback
            }

            // Exceptions thrown by the caller's onTagFound are ignored so they cannot stop the
            // read.
            try {
                progressCallback.onTagFound(readIDSession, tag)
            } catch (e: Exception) {
            }

            // Tags without IsoDep end here, after onTagFound, and start no read.
            val isoDep = IsoDep.get(tag) ?: return

            // These tag capabilities are stored globally so the finished event can report them.
            MRTDManager.isExtendedLengthApduSupported = isoDep.isExtendedLengthApduSupported
            MRTDManager.maxTransceiveLength = isoDep.maxTransceiveLength
            MRTDManager.techList = tag.techList?.sorted()

            // A task left from an earlier tag is cancelled, and only the current task's end stops
            // the session. The lock holds that check back until readTask is the new task.
            readTask?.cancel()
            // Declared before the ReadTask is built so the completion lambda can compare readTask
            // against this exact task.
            var task: ReadTask? = null
            task = ReadTask(
                readIDSession,
                readRequest,
                MRTDManager.firstReaderStartTime,
                parameters,
                MRTDManager.eacCACallback,
                progressCallback,
                aaChallenge,
                IsoDep.get(tag)
            ) { synchronized(this) { if (readTask === task) stopFromCallback() } }.apply {
                // The shared executors are created on first use with this request's timeout; later
                // requests reuse the existing instance.
                val executors = ReadExecutors.instance ?: synchronized(ReadExecutors::class.java) {
                    ReadExecutors(request.timeout).also { ReadExecutors.instance = it }
                }
                // start runs on the callback thread, while read is submitted to the executor
                // below.
                executors.callbackThread.handler.post(this::start)

                val executors1 = ReadExecutors.instance ?: synchronized(ReadExecutors::class.java) {
                    ReadExecutors(request.timeout).also { ReadExecutors.instance = it }
                }
                // The future is kept on the task, and cancel can use it to stop the read.
                this.future = executors1.executor.submit(Runnable { read() })
            }
            readTask = task
        }
    }

    init {
        // Built before anything else in init, since onTagDiscovered may be invoked as soon as
        // reader mode is enabled below.
        parameters = ReadParameters(activity.applicationContext, readRequest.readIDSession)

        activityRef.get()?.let { activity ->
            MRTDManager.let { manager ->
                val session = readRequest.readIDSession

                // Per-session global state is reset only the first time a session id is seen, so
                // reopening the reader for the same session keeps its first start time and tag
                // data.
                if (session.sessionId != manager.lastSessionId) {
                    manager.lastSessionId = session.sessionId
                    manager.firstReaderStartTime = TimePair(SystemClock.uptimeMillis(), System.currentTimeMillis())
                    manager.inconsistentNfcStateDetected = false
                    manager.isExtendedLengthApduSupported = null
                    manager.maxTransceiveLength = null
                    manager.techList = null

                    SessionLogger.getInstance()
                        .apply {
                            // entries is locked while cleared because other threads may be
                            // appending log entries.
                            synchronized(entries) {
                                entries.clear()
                            }
                            lastTimestamp = 0
                            debugModeEnabled = readRequest.isDebugModeEnabled
                        }
                }

                // With resuming allowed, the stored NFC state, or a fresh one when missing, is
                // passed through InternalStateInitializer and written back.
                if (readRequest.allowResumeNFCReading) {
                    val resumeState = ReadIDSessionInternalStateProxy.getInternalState(session, "NFCState") as? InternalState
                        ?: InternalState()
                    InternalStateInitializer().invoke(resumeState)
                    ReadIDSessionInternalStateProxy.setInternalState(session, "NFCState", resumeState)
                }

                AnalyticsManager.Companion.sendEvent(
                    NfcStartedEvent::class,
                    readRequest.readIDSession.sessionId,
                    SessionLabel(readRequest)
                )

                // A second ReadParameters for the same session; its logger carries the setup logs
                // sent below.
                val readParameters = ReadParameters(activity.applicationContext!!, session)
                val internalState =
                    ReadIDSessionInternalStateProxy.getInternalState(session, "NFCState") as? InternalState
                        ?: InternalState()
                // Read after the initializer has run, so it reflects that step's changes.
                val attemptNumber = internalState.attemptNumber


                val config = MRTDConfiguration().apply {
                    setAaEnabled(readRequest.isAAEnabled)
                    // Duplicate file ids are dropped, and an empty list becomes null.
                    setAllowedFIDs(readRequest.allowedFIDs?.let { list ->
                        if (list.isNotEmpty()) list.toSet().toList() else null
                    })
                    setBacByDefaultEnabled(readRequest.isBACByDefaultEnabled)
                    setCscaKeyStoreTypeName(readRequest.cscaKeyStoreType)
                    setDebugModeEnabled(readRequest.isDebugModeEnabled)
                    setDocumentType(readRequest.documentType)
                    setDscsEnabled(readRequest.isDSCSEnabled)
                    setEaccaEnabled(readRequest.isEACCAEnabled)
                    setExtendedLengthAPDUEnabled(readRequest.isExtendedLengthAPDUEnabled)
                    setExtendedLengthMaxBufferBlockSize(readRequest.extendedLengthMaxBufferBlockSize)
                    setNfcMinimalIsoDepTimeout(readRequest.nfcMinimalIsoDepTimeout)
                    setNfcReaderModePresenceCheckDelay(readRequest.nfcReaderModePresenceCheckDelay)
                    setPaceEnabled(readRequest.isPACEPreferredOverBAC)
                    // Fixed BAC or PACE map directly; every other option, including AUTO and the
                    // preferred variants, uses isPACEPreferredOverBAC, e.g. true gives PACE_BAC
                    // and false gives BAC_PACE.
                    accessControlPriority = when (readRequest.accessControlOption) {
                        MRTDReadRequestBuilder.AccessControlOption.BAC -> MRTDConfiguration.AccessControlPriority.BAC
                        MRTDReadRequestBuilder.AccessControlOption.PACE -> MRTDConfiguration.AccessControlPriority.PACE
                        else -> if (readRequest.isPACEPreferredOverBAC)
                            MRTDConfiguration.AccessControlPriority.PACE_BAC
                        else MRTDConfiguration.AccessControlPriority.BAC_PACE
                    }
                }

                // Version, configuration, attempt, access control preference, APDU preference and
                // battery state are logged, then sent in one batch.
                readParameters.logger
                    .apply {
                        logNfcVersion("4.125.0", "4.125.0")
                        logMrtdConfiguration(config, readRequest.allowResumeNFCReading)
                        logNFCAttempt(config.accessControlPriority,
                            config.extendedLengthAPDUEnabled,
                            System.currentTimeMillis(),
                            attemptNumber)
                        log(when(readRequest.accessControlOption) {
                            MRTDReadRequestBuilder.AccessControlOption.BAC -> AccessControlPreference.BAC_ONLY
                            MRTDReadRequestBuilder.AccessControlOption.PACE -> AccessControlPreference.PACE_ONLY
                            MRTDReadRequestBuilder.AccessControlOption.AUTO -> AccessControlPreference.AUTO
                            MRTDReadRequestBuilder.AccessControlOption.BAC_PREFERRED -> AccessControlPreference.BAC_PREFERRED
                            MRTDReadRequestBuilder.AccessControlOption.PACE_PREFERRED -> AccessControlPreference.PACE_PREFERRED
                        })
                        log(when (readRequest.extendedLengthAPDUPreference) {
                            MRTDReadRequestBuilder.ExtendedLengthAPDUPreference.AUTO -> nl.galtatia.mrtd.model.ExtendedLengthAPDUPreference.AUTO
                            MRTDReadRequestBuilder.ExtendedLengthAPDUPreference.DISABLED -> nl.galtatia.mrtd.model.ExtendedLengthAPDUPreference.DISABLED
                        })

                        DocumentTimeInfo(activity.applicationContext).let {
                            logNFCBatteryStatus(it.powerSaveMode, it.batteryLevel)
                        }
                    }
                    .send()

                // The receiver is registered only if none is present, under the same lock
                // stopReading uses to remove it.
                synchronized(this) {
                    if (stateReceiver == null) {
                        stateReceiver =
                            StateReceiver(readParameters).also {
                                activityRef.get()?.registerReceiver(
                                    it,
                                    IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
                                )
                            }
                    }
                }

                // The JPEG/JP2 decoder is added to Image once per process; the flag and lock live
                // on MRTDManager.
                synchronized(manager.decoderLock) {
                    if (!manager.decodersInitialized) {
                        AndroidJpegJp2Decoder().let {
                            Image.addDecoder(it)
                        }
                        manager.decodersInitialized = true
                    }
                }

                val presenceDelay = readRequest.nfcReaderModePresenceCheckDelay

                // With the activity no longer alive, reader mode is not enabled and no tag can
                // arrive.
                if (MRTDManager.isAlive(activity)) {
                    activity.run {
                        (getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter
                    }?.let { adapter ->
                        Bundle().apply {
                            // Sets how often the platform checks that the tag is still present
                            // while reading.
                            putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, presenceDelay)
                        }.let { bundle ->
                            adapter.enableReaderMode(
                                activity,
                                this,
                                NfcAdapter.FLAG_READER_NFC_A
                                        or NfcAdapter.FLAG_READER_NFC_B
                                        or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                                bundle
                            )
                        }
                    } ?: throw UnsupportedOperationException("No NFC adapter present")
                }
            }
        }
    }
}
