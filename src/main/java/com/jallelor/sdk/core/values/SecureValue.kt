/*
 * Wraps values of several SDK types in read-only holders under one sealed interface, and each
 * getter also updates counters kept in its class's companion, so all instances of a class share
 * them. Simple holders return their backing field directly. PairHolder, PayloadResult and
 * DetectionRecord instead box the instance into a one-element array and pass it to a companion
 * dispatch. There, wrapped Int arithmetic over fixed constants and values drawn from MixSource,
 * BranchSource or VarianceSource picks the private reader to call. Where a getter has a throw
 * branch, the parity the counters keep, traced below, stops that branch from being reached.
 */
package com.jallelor.sdk.core.values

import android.graphics.RectF
import com.jallelor.sdk.core.branching.bytes.BranchSource
import com.jallelor.sdk.core.camera.LensFacing
import com.jallelor.sdk.core.codec2.CaptureMetadata
import com.jallelor.sdk.core.collection.MotionTypes.CaptureEvent
import com.jallelor.sdk.core.logging.CompletionInfo
import com.jallelor.sdk.core.crypto2.VideoFrameType
import com.jallelor.sdk.core.crypto2.HandleType
import com.jallelor.sdk.core.defaults.RangeRecord
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.mixing.MixSource
import com.jallelor.sdk.core.textconfig.FailureInfo
import com.jallelor.sdk.core.variance.VarianceSource
import org.json.JSONObject

/**
 * Value holders. Each variant keeps the values it was constructed with; its
 * accessors also advance per-class counters that guard integrity branches.
 */
sealed interface SecureValue {

    /** Holds an optional string. */
    class TextHolder(text: String?) : SecureValue {
        val text: String? = text
            get() {
                // flowState is written only by this getter and starts at 1. Each read adds 0x3d +
                // 0x2b = 104 to it, mod 128, so it stays odd and check is always even. From 1:
                // check 62, flowCheck 62, flowState 105, and the next check is 166.
                val state = flowState
                val check = state + 0x3d
                val next = check % 128
                flowCheck = next
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                val value = field
                // Adding 0x2b to the even next keeps flowState odd, which holds the invariant for
                // the next read.
                flowState = (next + 0x2b) % 128
                return value
            }

        companion object {
            // Counters driving the integrity checks in the accessor
            private var flowState: Int = 1
            private var flowCheck: Int = 0

            @JvmField
            var callCount: Int = 0

            /**
             * Stays 0 until nextThreadId first runs.
             */
            @JvmField
            var cachedThreadId: Int = 0

            /** Returns the cached thread id, refreshing it every 5070681 calls. */
            @JvmStatic
            fun nextThreadId(): Int {
                // The post-increment tests the old count, so the very first call (count 0)
                // refreshes, then calls 5070681, 10141362 and so on. Every other call returns the
                // stored id, whichever thread asks.
                if (callCount++ % 5070681 != 0) {
                    return cachedThreadId
                }
                // Process.myTid gives the id of the thread making this refreshing call, and later
                // calls from other threads get this same value.
                cachedThreadId = android.os.Process.myTid()
                return cachedThreadId
            }
        }
    }

    /** Holds a byte array. */
    class ByteHolder(bytes: ByteArray) : SecureValue {
        val bytes: ByteArray = bytes
            get() {
                // flowCheck starts at 0 and each read adds 0x6f + 1 = 112 to it, mod 128, so it
                // stays even and check stays odd. The throw needs an even check. From 0: check
                // 111, flowState 111, flowCheck 112, then check 223, flowState 95.
                val check = flowCheck + 0x6f
                val next = check % 128
                flowState = next
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                // The stored array itself is returned, not a copy, so a caller's writes show in
                // later reads and in the array passed to the constructor.
                val value = field
                flowCheck = (next + 1) % 128
                return value
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0
        }
    }

    /** Holds a [FailureInfo]. */
    class FrameHolder(frame: FailureInfo) : SecureValue {
        val frame: FailureInfo = frame
            get() {
                // No branch here: the counters move, but the value is always returned. From
                // flowState 1: flowCheck 84, flowState 35.
                val next = (flowState + 0x53) % 128
                flowCheck = next
                val value = field
                flowState = (next + 79) % 128
                return value
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0
        }
    }

    /** Holds a [CaptureEvent]. */
    class HandleHolder(handle: CaptureEvent) : SecureValue {
        val handle: CaptureEvent = handle
            get() {
                // flowState is never written in this class, so it stays 1 and check is 70 on every
                // read. Since 70 is even, the ArithmeticException is not thrown, and flowCheck
                // ends at 104.
                val state = flowState
                val check = state + 0x45
                flowCheck = check % 128
                if (check % 2 != 0) {
                    throw ArithmeticException()
                }
                val value = field
                flowCheck = (state + 103) % 128
                return value
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0
        }
    }

    /** Holds a timestamp and a count. */
    class PairHolder(timestamp: Long, count: Int) : SecureValue {
        /**
         * These private fields are the only storage. The public properties below have no backing
         * field and reach them only through the companion readers.
         */
        private val timestampValue: Long = timestamp
        private val countValue: Int = count

        val timestamp: Long
            get() {
                // Kotlin evaluates arguments left to right, so nextMix runs four times in the
                // order first, second, mask, seed. The 'as Long' cast throws ClassCastException if
                // dispatch returns the boxed Int from readCount instead.
                val vault = arrayOf<Any?>(this)
                val first = MixSource.nextMix()
                val second = MixSource.nextMix()
                return dispatch(
                    -476161655, vault, 476161655, MixSource.nextMix(), MixSource.nextMix(), second, first,
                ) as Long
            }

        val count: Int
            get() {
                // Same shape as timestamp with different constants. Here the 'as Int' cast fails
                // if dispatch returns readTimestamp's Long.
                val vault = arrayOf<Any?>(this)
                val first = MixSource.nextMix()
                val second = MixSource.nextMix()
                return dispatch(
                    -2119278311, vault, 2119278312, MixSource.nextMix(), MixSource.nextMix(), second, first,
                ) as Int
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0

            /** Picks the accessor to run from an opaque expression over the arguments. */
            @JvmStatic
            fun dispatch(
                slot: Int,
                vault: Array<Any?>,
                ctx: Int,
                mask: Int,
                seed: Int,
                spot: Int,
                idx: Int,
            ): Any? {
                // Bitwise terms over the constant arguments and idx. They only feed the selector
                // below.
                val unlocked = (ctx or slot or idx).inv()
                val locked = slot.inv()
                val lockedMask = ((locked or idx).inv()) or (idx.inv() or ctx).inv()
                val globalGate = (idx or ctx.inv()).inv() or locked

                // All sums and products are Int and wrap modulo 2^32 without error. tmpY is that
                // wrapped 32-bit result, so changing any term to Long or altering a constant
                // changes which reader runs.
                val px = ctx + slot + spot + (-2044576983) * mask + 1743660113 * seed
                val rx = px * px
                val tmpX = 2048728756 * slot +
                    2048727874 * ctx +
                    -782056376 +
                    -441 * unlocked +
                    -441 * lockedMask +
                    441 * globalGate +
                    2048728315 * spot +
                    2142076211 * mask +
                    -1448904853 * seed +
                    1885470720 * rx

                val tmpY =
                    1047202342 * ctx +
                    -713031680 +
                    164951516 * slot +
                    441125413 * unlocked +
                    441125413 * lockedMask +
                    -441125413 * globalGate +
                    606076928 * spot +
                    689963008 * mask +
                    -299892736 * seed +
                    -1081737216 * rx +
                    -1618345984 * tmpX * tmpX

                // Only a tmpY of exactly 1 reads the count. Every other value, including 0 and
                // negatives, reads the timestamp.
                val tau = if (tmpY == 1) {
                    readCount(vault)
                } else {
                    readTimestamp(vault)
                }
                return tau
            }

            private fun readTimestamp(vault: Array<Any?>): Long {
                // vault must hold a PairHolder at index 0, or this cast throws ClassCastException.
                val holder = vault[0] as PairHolder
                // flowCheck is written only by readCount, which adds 5 + 0x33 = 56 each time, so
                // from 0 it stays even and check here stays odd. The throw needs an even check.
                // Example: flowCheck 0 gives check 105 and flowState 105.
                val check = flowCheck + 105
                flowState = check % 128
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                return holder.timestampValue
            }

            private fun readCount(vault: Array<Any?>): Int {
                val holder = vault[0] as PairHolder
                // From flowCheck 0: next 5, check 56, flowCheck 56. A second call gives next 61,
                // check 112, flowCheck 112. check is always even, so the throw below is skipped.
                val next = (flowCheck + 5) % 128
                flowState = next
                val value = holder.countValue
                val check = next + 0x33
                flowCheck = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }
        }
    }

    /** Holds a byte array; reading it also samples [SeedSource] twice. */
    class DataHolder(data: ByteArray) : SecureValue {
        val data: ByteArray = data
            get() {
                // flowCheck is never written in this class, so flowState is set to 23 on every
                // read.
                flowState = (flowCheck + 0x17) % 128
                val value = field
                // Both results are discarded. The two calls still run on every read before the
                // array is returned, and it is the stored array itself.
                SeedSource.sampleElapsedRealtime()
                SeedSource.sampleElapsedRealtime()
                return value
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0
        }
    }

    /** Holds a [CompletionInfo]. */
    class SessionHolder(session: CompletionInfo) : SecureValue {
        val session: CompletionInfo = session
            get() {
                // flowCheck is never written here, so state is always 0. flowState becomes 57 and
                // then 89, and check 89 is odd, so the throw is not reached.
                val state = flowCheck
                flowState = (state + 57) % 128
                val value = field
                val check = state + 0x59
                flowState = check % 128
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                return value
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0
        }
    }

    /** Holds a [HandleType] result and a JSON payload. */
    class PayloadResult(result: HandleType, payload: JSONObject) : SecureValue {
        /**
         * Stored only here. The public properties read these through the companion readers.
         */
        private val resultValue: HandleType = result
        private val payloadValue: JSONObject = payload

        val payload: JSONObject
            get() {
                // nextBranch runs four times per read: first is captured before the call, then
                // slot, spot and idx in argument order. The cast fails if dispatch returns
                // something that is not a JSONObject.
                val vault = arrayOf<Any?>(this)
                val first = BranchSource.nextBranch()
                return dispatch(
                    BranchSource.nextBranch(), 936857524, first, -936857524,
                    BranchSource.nextBranch(), BranchSource.nextBranch(), vault,
                ) as JSONObject
            }

        val result: HandleType
            get() {
                // Mirrors payload with different constants. A reader that returns the JSONObject
                // would make the HandleType cast throw.
                val vault = arrayOf<Any?>(this)
                val first = BranchSource.nextBranch()
                return dispatch(
                    BranchSource.nextBranch(), 1589810024, first, -1589810023,
                    BranchSource.nextBranch(), BranchSource.nextBranch(), vault,
                ) as HandleType
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0

            /** Picks the accessor to run from an opaque expression over the arguments. */
            @JvmStatic
            fun dispatch(
                slot: Int,
                ctx: Int,
                mask: Int,
                seed: Int,
                spot: Int,
                idx: Int,
                vault: Array<Any?>,
            ): Any? {
                // Bitwise terms over ctx, seed and mask. They feed only the selector.
                val unlocked = ctx or seed.inv() or mask.inv()
                val gateA = ctx.inv()
                val gateB = (mask or seed.inv()).inv() or (seed.inv() or ctx.inv()).inv()

                // Wrapped Int arithmetic as in PairHolder.dispatch. tmpY is the 32-bit wrapped
                // result.
                val px = seed + ctx + slot + (-92689393) * spot + 1942122663 * idx
                val rx = px * px
                val tmpX = 1048062268 * ctx +
                    1048061654 * seed +
                    1366922925 +
                    -307 * unlocked +
                    307 * gateA +
                    307 * gateB +
                    1048061961 * slot +
                    439444615 * spot +
                    -1279783457 * idx +
                    173867008 * rx

                val tmpY =
                    -357761024 +
                    -665130586 * seed +
                    -674687396 * ctx +
                    4778405 * unlocked +
                    -4778405 * gateA +
                    -4778405 * gateB +
                    -669908992 * slot +
                    -1056047104 * spot +
                    -742522880 * idx +
                    -592117760 * rx +
                    -1898250240 * tmpX * tmpX

                // tmpY equal to 1 reads the result, and any other value reads the payload.
                val tau = if (tmpY == 1) {
                    readResult(vault)
                } else {
                    readPayload(vault)
                }
                return tau
            }

            private fun readResult(vault: Array<Any?>): HandleType {
                val holder = vault[0] as PayloadResult
                // The two readers alternate the counters. readResult sets flowCheck to flowState +
                // 105 (odd + odd = even), and readPayload sets flowState to flowCheck + 87 (even +
                // odd = odd), so neither throw is reached. From 1/0: check 106, then 193 giving
                // flowState 65, then 170.
                val check = flowState + 0x69
                flowCheck = check % 128
                val value = holder.resultValue
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readPayload(vault: Array<Any?>): JSONObject {
                val holder = vault[0] as PayloadResult
                // Here check = even flowCheck + 87 is always odd, and the throw needs an even
                // value. Example: flowCheck 106 gives check 193.
                val check = flowCheck + 87
                flowState = check % 128
                val value = holder.payloadValue
                if (check % 2 == 0) {
                    throw ArithmeticException()
                }
                return value
            }
        }
    }

    /** Holds a JSON object. */
    class JsonHolder(json: JSONObject) : SecureValue {
        val json: JSONObject = json
            get() {
                // flowState is never written in this class, so state is 1, flowCheck ends at 76,
                // and check 76 is even. The throw needs odd, so it is skipped.
                val state = flowState
                flowCheck = (state + 0x23) % 128
                val value = field
                val check = state + 0x4b
                flowCheck = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0
        }
    }

    /** Record of the values passed at construction. */
    class DetectionRecord(
        label: String,
        priority: Int,
        config: LensFacing,
        width: Int,
        detector: CaptureMetadata,
        height: Int,
        enabled: Boolean,
        items: List<RangeRecord>?,
        buffer: VideoFrameType,
        bounds: RectF?,
        region: RectF?,
        duration: Long?,
        tag: String?,
        rawBytes: ByteArray,
    ) : SecureValue {
        /**
         * Each constructor argument is kept as given, including nullable ones and the caller's
         * ByteArray. The public properties below read them only through dispatch.
         */
        private val labelValue: String = label
        private val priorityValue: Int = priority
        private val configValue: LensFacing = config
        private val widthValue: Int = width
        private val detectorValue: CaptureMetadata = detector
        private val heightValue: Int = height
        private val enabledValue: Boolean = enabled
        private val itemsValue: List<RangeRecord>? = items
        private val bufferValue: VideoFrameType = buffer
        private val boundsValue: RectF? = bounds
        private val regionValue: RectF? = region
        private val durationValue: Long? = duration
        private val tagValue: String? = tag
        private val rawBytesValue: ByteArray = rawBytes

        val label: String
            get() {
                // Every DetectionRecord getter uses this pattern: it calls nextVariance three
                // times into first, second and third, then once more inline as slot. Getters
                // differ only in their two constants and the target cast.
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 446193581, -446193570, first, vault, second, third,
                ) as String
            }

        val priority: Int
            get() {
                // priority, width and height are all Int, so the cast would accept any of the
                // three readers. Only the dispatch result tells these reads apart.
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 1653936449, -1653936439, first, vault, second, third,
                ) as Int
            }

        val width: Int
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), -521450318, 521450325, first, vault, second, third,
                ) as Int
            }

        val detector: CaptureMetadata
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), -1143699473, 1143699475, first, vault, second, third,
                ) as CaptureMetadata
            }

        val height: Int
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 541781868, -541781856, first, vault, second, third,
                ) as Int
            }

        val enabled: Boolean
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), -929313357, 929313360, first, vault, second, third,
                ) as Boolean
            }

        @Suppress("UNCHECKED_CAST")
        val items: List<RangeRecord>?
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 1364460600, -1364460595, first, vault, second, third,
                ) as List<RangeRecord>?
            }

        val buffer: VideoFrameType
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 1006614422, -1006614421, first, vault, second, third,
                ) as VideoFrameType
            }

        val bounds: RectF?
            get() {
                // A null from any nullable reader (bounds, region, items, duration, tag) passes
                // this cast, so the cast alone cannot tell which of them answered.
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 366527349, -366527349, first, vault, second, third,
                ) as RectF?
            }

        val region: RectF?
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 1898662013, -1898662007, first, vault, second, third,
                ) as RectF?
            }

        val duration: Long?
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 2099577019, -2099577010, first, vault, second, third,
                ) as Long?
            }

        val tag: String?
            get() {
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), -168966991, 168966999, first, vault, second, third,
                ) as String?
            }

        val rawBytes: ByteArray
            get() {
                // The stored array is returned without copying, so writes by the caller change
                // this record.
                val vault = arrayOf<Any?>(this)
                val first = VarianceSource.nextVariance()
                val second = VarianceSource.nextVariance()
                val third = VarianceSource.nextVariance()
                return dispatch(
                    VarianceSource.nextVariance(), 1757595067, -1757595063, first, vault, second, third,
                ) as ByteArray
            }

        companion object {
            private var flowState: Int = 1
            private var flowCheck: Int = 0

            /** Picks the accessor to run from an opaque expression over the arguments. */
            @JvmStatic
            fun dispatch(
                slot: Int,
                ctx: Int,
                mask: Int,
                seed: Int,
                vault: Array<Any?>,
                spot: Int,
                idx: Int,
            ): Any? {
                // p1 to p9 are bitwise combinations of ctx, mask and seed. They enter the selector
                // only through p6, p8 and p9.
                val p1 = ctx.inv()
                val p2 = seed.inv()
                val p3 = (p1 or p2).inv()
                val p4 = mask.inv()
                val p5 = (p4 or p2).inv()
                val p6 = p3 or p5 or (ctx or mask or seed).inv()
                val p7 = p1 or p4
                val p8 = p3 or p7.inv() or p5
                val p9 = (seed or ctx).inv() or (p7 or p2).inv() or (seed or mask).inv()

                // qx and its square wrap as Int, and tmpY below is the wrapped 32-bit result.
                val qx = ctx + mask + spot + (-298151579) * idx + (-427515960) * slot
                val rx = qx * qx
                val tmpX = -2003555040 * ctx +
                    -1632655964 +
                    -2003555040 * mask +
                    -423 * p6 +
                    846 * p8 +
                    423 * p9 +
                    -2003554617 * spot +
                    1812671363 * idx +
                    -1519508360 * slot +
                    -1288372224 * rx

                val tmpY =
                    875560960 +
                    -431502880 * ctx +
                    -431502880 * mask +
                    -1881159201 * p6 +
                    -532648894 * p8 +
                    1881159201 * p9 +
                    1449656320 * spot +
                    -16252928 * idx +
                    423624704 * slot +
                    1109590016 * rx +
                    -1796407296 * tmpX * tmpX

                // Values 1 to 12 each pick one reader. Any other value, including 0, negatives or
                // 13 and above, falls through to readBounds.
                return when (tmpY) {
                    1 -> readBuffer(vault)
                    2 -> readDetector(vault)
                    3 -> readEnabled(vault)
                    4 -> readRawBytes(vault)
                    5 -> readItems(vault)
                    6 -> readRegion(vault)
                    7 -> readWidth(vault)
                    8 -> readTag(vault)
                    9 -> readDuration(vault)
                    10 -> readPriority(vault)
                    11 -> readLabel(vault)
                    12 -> readHeight(vault)
                    else -> readBounds(vault)
                }
            }

            private fun readLabel(vault: Array<Any?>): String {
                // Every reader here keeps flowState odd (it starts at 1) and flowCheck even (it
                // starts at 0): odd constants move values between the two, and even offsets keep
                // parity, so each throw branch below is skipped. Example: from flowState 1, next
                // is 102, check is 121, and flowState becomes 121.
                val holder = vault[0] as DetectionRecord
                val next = (flowState + 0x65) % 128
                flowCheck = next
                val value = holder.labelValue
                val check = next + 0x13
                flowState = check % 128
                if (check % 2 == 0) {
                    throw ArithmeticException()
                }
                return value
            }

            private fun readPriority(vault: Array<Any?>): Int {
                val holder = vault[0] as DetectionRecord
                // state is even flowCheck, so check is odd and the throw needs even. From 0: check
                // 13, then flowState is set to 79.
                val state = flowCheck
                val check = state + 0xd
                flowState = check % 128
                val value = holder.priorityValue
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                flowState = (state + 0x4f) % 128
                return value
            }

            private fun readEnabled(vault: Array<Any?>): Boolean {
                val holder = vault[0] as DetectionRecord
                // Odd flowState + 0x63 is even. From 1: check 100 and flowCheck 100, and the throw
                // needs odd.
                val check = flowState + 0x63
                flowCheck = check % 128
                val value = holder.enabledValue
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readWidth(vault: Array<Any?>): Int {
                val holder = vault[0] as DetectionRecord
                // From flowCheck 0: flowState 65, then check 77 is odd, so flowState ends at 77
                // without the throw.
                val state = flowCheck
                flowState = (state + 0x41) % 128
                val value = holder.widthValue
                val check = state + 0x4d
                flowState = check % 128
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readHeight(vault: Array<Any?>): Int {
                val holder = vault[0] as DetectionRecord
                // From flowState 1: flowCheck 44, then check 2 is even, so flowCheck ends at 2 and
                // the odd-only throw is skipped.
                val state = flowState
                flowCheck = (state + 0x2b) % 128
                val value = holder.heightValue
                val check = state + 1
                flowCheck = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readDetector(vault: Array<Any?>): CaptureMetadata {
                val holder = vault[0] as DetectionRecord
                // From flowState 1: check 20, flowCheck 20, then flowState becomes (20 + 0x75) %
                // 128 = 9, which is still odd.
                val check = flowState + 0x13
                val next = check % 128
                flowCheck = next
                val value = holder.detectorValue
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                flowState = (next + 0x75) % 128
                return value
            }

            private fun readBounds(vault: Array<Any?>): RectF? {
                val holder = vault[0] as DetectionRecord
                // Even flowCheck + 1 is odd. From 0: check 1 and flowState 1, so the
                // ArithmeticException is skipped.
                val check = flowCheck + 1
                flowState = check % 128
                val value = holder.boundsValue
                if (check % 2 == 0) {
                    throw ArithmeticException()
                }
                return value
            }

            private fun readRegion(vault: Array<Any?>): RectF? {
                val holder = vault[0] as DetectionRecord
                // From flowState 1: check 48 is even, flowCheck becomes 48, and the odd-only throw
                // is skipped.
                val check = flowState + 47
                flowCheck = check % 128
                val value = holder.regionValue
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readDuration(vault: Array<Any?>): Long? {
                val holder = vault[0] as DetectionRecord
                // From flowState 1: check 76 is even, so flowCheck becomes 76 and the value is
                // returned.
                val check = flowState + 75
                flowCheck = check % 128
                val value = holder.durationValue
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readTag(vault: Array<Any?>): String? {
                val holder = vault[0] as DetectionRecord
                // From flowState 1: flowCheck 56, then check 70 is even, so flowCheck ends at 70.
                val state = flowState
                flowCheck = (state + 0x37) % 128
                val value = holder.tagValue
                val check = state + 0x45
                flowCheck = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readRawBytes(vault: Array<Any?>): ByteArray {
                val holder = vault[0] as DetectionRecord
                // From flowState 1: next 96 becomes flowCheck, then check 117 is odd, so flowState
                // is 117 and the even-only throw is skipped.
                val next = (flowState + 0x5f) % 128
                flowCheck = next
                val value = holder.rawBytesValue
                val check = next + 21
                flowState = check % 128
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                return value
            }

            private fun readItems(vault: Array<Any?>): List<RangeRecord>? {
                val holder = vault[0] as DetectionRecord
                // This reader has no throw. From flowCheck 0: flowState 11, then flowCheck (11 +
                // 0x77) % 128 = 2.
                val next = (flowCheck + 11) % 128
                flowState = next
                val value = holder.itemsValue
                flowCheck = (next + 0x77) % 128
                return value
            }

            private fun readBuffer(vault: Array<Any?>): VideoFrameType {
                val holder = vault[0] as DetectionRecord
                // Both checks start from the same even state, so both are odd and neither throw
                // fires. From 0: check 3, recheck 13, and flowState ends at 13.
                val state = flowCheck
                val check = state + 3
                flowState = check % 128
                val value = holder.bufferValue
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                val recheck = state + 0xd
                flowState = recheck % 128
                if (recheck % 2 == 0) {
                    throw ArithmeticException()
                }
                return value
            }
        }
    }
}
