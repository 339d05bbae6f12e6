/*
 * Converts an Android ApplicationExitInfo into the SDK's ExitRecord model. toExitRecord copies
 * each value read through the get* accessors into an ExitRecord.Builder, and toReason turns the
 * numeric exit reason into an ExitReason. The timestamp is then set and the record built through
 * the builder's dispatch entry point. Every setter has to be applied before the build dispatch,
 * because that call receives only the builder.
 */
package unnamed

import android.app.ApplicationExitInfo
import unnamed.SdkModels.ExitReason
import unnamed.SdkModels.ExitRecord

/**
 * Codes 0 to 14 map one to one, in order, onto same-named ExitReason constants; any other code
 * ends as REASON_UNKNOWN.
 */
private fun toReason(info: ApplicationExitInfo): ExitReason {
    return when (getReason(info)) {
        0 -> ExitReason.REASON_UNKNOWN
        1 -> ExitReason.REASON_EXIT_SELF
        2 -> ExitReason.REASON_SIGNALED
        3 -> ExitReason.REASON_LOW_MEMORY
        4 -> {
            val mod = lastSequence + 71
            nextSequence = mod % 128
            mod % 2
            ExitReason.REASON_CRASH
        }
        5 -> {
            val offset = lastSequence + 39
            nextSequence = offset % 128
            if (offset % 2 != 0) {
                ExitReason.REASON_CRASH_NATIVE
            } else {
                throw NullPointerException()
            }
        }
        6 -> ExitReason.REASON_ANR
        7 -> ExitReason.REASON_INITIALIZATION_FAILURE
        8 -> ExitReason.REASON_PERMISSION_CHANGE
        9 -> ExitReason.REASON_EXCESSIVE_RESOURCE_USAGE
        10 -> ExitReason.REASON_USER_REQUESTED
        11 -> ExitReason.REASON_USER_STOPPED
        12 -> ExitReason.REASON_DEPENDENCY_DIED
        13 -> ExitReason.REASON_OTHER
        14 -> ExitReason.REASON_FREEZER
        else -> {
            val fallback = lastSequence + 107
            nextSequence = fallback % 128
            fallback % 2
            ExitReason.REASON_UNKNOWN
        }
    }
}

fun toExitRecord(info: ApplicationExitInfo): ExitRecord {
    val builder = ExitRecord.Builder()
    // The integer fields are widened with toLong before they reach the builder: the uids,
    // importance, pid and status.
    builder.setDefiningUid(getDefiningUid(info).toLong())
    builder.setDescription(getExitDescription(info))
    builder.setImportance(getExitImportance(info).toLong())
    builder.setPackageUid(getPackageUid(info).toLong())
    builder.setPid(getPid(info).toLong())
    builder.setProcessName(getProcessName(info))
    builder.setPss(getPss(info))
    builder.setRealUid(getRealUid(info).toLong())
    builder.setReason(toReason(info))
    builder.setRss(getRss(info))
    builder.setStatus(getStatus(info).toLong())
    // The last value and the build step go through the builder's dispatch entry point
    ExitRecord.Builder.dispatch(
        DispatchSeed.value(), arrayOf<Any?>(builder, getTimestamp(info)), -224657352,
        DispatchSeed.value(), 224657353, DispatchSeed.value(), DispatchSeed.value()
    ) as ExitRecord.Builder
    // This builds the record from the filled builder, so the timestamp dispatch just above must
    // run first for the timestamp to be included.
    val record = ExitRecord.Builder.dispatch(
        DispatchSeed.value(), arrayOf<Any?>(builder), -1658747732,
        DispatchSeed.value(), 1658747732, DispatchSeed.value(), DispatchSeed.value()
    ) as ExitRecord
    val offset = lastSequence + 5
    nextSequence = offset % 128
    offset % 2
    return record
}

private var nextSequence = 1
private var lastSequence = 0
