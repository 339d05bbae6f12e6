/*
 * Groups a stream of fingerprints into time windows and hands the closed windows out as pages of
 * RangeRecord. updateProgress sets the window length and page size, cancels any earlier collector,
 * clears the shared state under the mutex, then collects fingerprintSource and passes each
 * fingerprint to recordFingerprint. requestPage takes records from the front of recordList and
 * removes them. The maps, the record list and the window timestamps are changed only while holding
 * mutex.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.FrameScheduler
import com.jallelor.sdk.core.frame.PageRequester
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.logging.LogFacade
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.addAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getDocumentNFCLocationlambda2
import unnamed.getMrzFeatureRequirement
import unnamed.showConnectionError
import kotlin.math.max

class NfcReadSession(
    private val scheduler: FrameScheduler,
    private val durationCallback: MutableStateFlow<Long>,
    private val errorCallback: MutableSharedFlow<Throwable>,
    private val fingerprintSource: getDocumentNFCLocationlambda2<Fingerprint>,
    job: Job,
    data: CoroutineDispatcher = getMrzFeatureRequirement.e()
) : AbstractNfcSession(job, data), PageRequester {
    /**
     * Latest fingerprint per id in the open window; a new map replaces it after each record is
     * built.
     */
    private var pageMap: MutableMap<Int, Fingerprint> = LinkedHashMap<Int,Fingerprint>()

    /**
     * How many fingerprints arrived per id in the open window.
     */
    private var pageCounts: MutableMap<Int, Int> = LinkedHashMap<Int,Int>()

    private val mutex = addAccount.d()

    private val recordList: MutableList<RangeRecord> = mutableListOf()

    /**
     * Zero means no window is open; the next fingerprint's timestamp opens one.
     */
    private var startTime = 0L

    private var sequenceNumber = 0

    /**
     * Cap on recordList size; null until updateProgress runs.
     */
    private var maxRecords: Int? = null

    /**
     * A page holds up to batchSize + 1 records.
     */
    private var batchSize = 5

    private var lastTimestamp = 0L

    private var timeoutJob: Job? = null

    private var windowDuration = 0L

    override fun doStop() {
        logTag()
        scheduler.stop()
    }

    override fun handleCoroutineException(e: Throwable) {
        LogFacade.info(logTag(), "Unhandled coroutine exception $e")
        errorCallback.d(e)
    }

    // Returns the last record that starts before the timestamp together with up to
    // batchSize records before it, and drops every record up to that one.
    override suspend fun requestPage(timestamp: Long): List<RangeRecord> {
        mutex.withLock {
            val index = recordList.indexOfLast { it.startTime < timestamp }
            if (index == -1) {
                return emptyList()
            }
            // subList is a view of recordList, so it is copied before the removals below. Example:
            // index 7, batchSize 5 gives records 2..7 (six), then removes records 0..7.
            val page = recordList.subList(max(0, index - batchSize), index + 1).toList()
            repeat(index + 1) {
                recordList.removeAt(0)
            }
            return page
        }
    }

    override fun updateProgress(duration: Long, count: Int) {
        logTag()
        windowDuration = duration
        durationCallback.d(duration * 500L)
        batchSize = count
        // Example: count 5 keeps at most 50 records.
        maxRecords = count * 10
        // Cancelling first keeps a single collector writing to the shared state.
        timeoutJob?.cancel()
        timeoutJob = launch {
            mutex.withLock {
                pageMap.clear()
                pageCounts.clear()
                recordList.clear()
                startTime = 0L
                lastTimestamp = 0L
            }
            fingerprintSource.collect { fingerprint ->
                recordFingerprint(fingerprint)
            }
        }
    }

    // Closes the current window into a record once a fingerprint falls outside windowDuration.
    private suspend fun recordFingerprint(fingerprint: Fingerprint) {
        // Fingerprints are ignored until updateProgress has set a non-zero window.
        if (windowDuration == 0L) {
            return
        }
        mutex.withLock {
            // Example: windowDuration 1000 and startTime 5000: a fingerprint at 6001 closes the
            // window, one at 6000 does not.
            if (startTime != 0L && fingerprint.timestamp - startTime > windowDuration) {
                val record = RangeRecord(
                    ++sequenceNumber,
                    startTime,
                    lastTimestamp,
                    showConnectionError.e(pageMap),
                    showConnectionError.e(pageCounts)
                )
                logTag()
                pageCounts = LinkedHashMap<Int,Int>()
                recordList.add(record)
                // Drops the oldest record once the cap is exceeded.
                if (recordList.size > (maxRecords ?: 0)) {
                    recordList.removeAt(0)
                }
                pageMap = LinkedHashMap<Int,Fingerprint>()
                startTime = 0L
            }
            // The fingerprint that closed the previous window opens the next one.
            if (startTime == 0L) {
                startTime = fingerprint.timestamp
            }
            lastTimestamp = fingerprint.timestamp
            pageMap[fingerprint.id] = fingerprint
            pageCounts[fingerprint.id] = (pageCounts[fingerprint.id] ?: 0) + 1
        }
    }
}
