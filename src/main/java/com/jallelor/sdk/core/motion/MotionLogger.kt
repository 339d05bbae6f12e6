package com.jallelor.sdk.core.motion

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.collection.MotionTypes
import com.jallelor.sdk.core.defaults.FlashController
import com.jallelor.sdk.core.defaults.RangeRecord
import com.jallelor.sdk.core.dispatch.CaptureComponent
import com.jallelor.sdk.core.frame.VideoData
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.logging.CompletionInfo
import com.jallelor.sdk.core.overlay.ViewRefresher

interface MotionLogger {
    fun isActive(): Boolean
    fun collectLogs(wrapper: Wrapper): List<CompletionInfo>

    object LaMotionLogger : MotionLogger {
        override fun isActive(): Boolean {
            val args = arrayOf<Any?>(this)
            val mix = RangeRecord.Source.rangeKey()
            val noise = RangeRecord.Source.rangeKey()
            // The result is cast to Boolean, so these keys must lead dispatch to activeResult.
            // logsResult returns a list, which would fail the cast.
            return dispatch(mix, 1335958155, RangeRecord.Source.rangeKey(), -1335958155, RangeRecord.Source.rangeKey(), args, noise) as Boolean
        }

        @Suppress("UNCHECKED_CAST")
        override fun collectLogs(wrapper: Wrapper): List<CompletionInfo> {
            val args = arrayOf<Any?>(this, wrapper)
            val mix = RangeRecord.Source.rangeKey()
            val noise = RangeRecord.Source.rangeKey()
            // The cast to List means these keys must lead dispatch to logsResult.
            return dispatch(mix, 1619894574, RangeRecord.Source.rangeKey(), -1619894573, RangeRecord.Source.rangeKey(), args, noise) as List<CompletionInfo>
        }

        private var flowState = 1

        private var initSeed = 1

        private var altState = 0

        private var initState = 0
        init {
            val seed = initSeed
            // With initSeed 1, mixed is 0x5b = 91 and folded is −92 + 182 = 90. So initState is
            // 90, and the even value skips the throw.
            val mixed = (seed xor 0x5a) + ((seed and 0x5a) shl 1)
            val folded = mixed.inv() + (mixed shl 1)
            initState = folded % 128
            if (folded % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Selects the branch from an opaque arithmetic check on the keys.
        @JvmStatic
        fun dispatch(mix: Int, key: Int, scale: Int, inverseKey: Int, shift: Int, args: Array<Any?>, noise: Int): Any {
            val neitherKey = (key or mix).inv()
            val maskLeft = (inverseKey or key).inv() or neitherKey
            val notInverse = inverseKey.inv()
            val notKey = key.inv()
            val notMix = mix.inv()
            val maskMiddle = (mix or notKey).inv() or ((notInverse or notKey).inv() or (notInverse or mix).inv()) or
                    (notMix or inverseKey or key).inv()
            val maskRight = neitherKey or ((notMix or notKey).inv() or inverseKey)
            val linear = inverseKey + key + noise + 1962400304 * scale + 1167700406 * shift
            val square = linear * linear
            val hash = inverseKey * -1629562239 - 1134582380 + -1629562239 * key + maskLeft * -910 + maskMiddle * 910 +
                    maskRight * 910 + -1629561329 * noise + -1621399344 * scale + -873382486 * shift + 1407582208 * square
            // Exactly 1 goes to logsResult and any other result goes to activeResult. The key pair
            // each caller passes therefore picks the body that runs.
            if (inverseKey * -1019457937 - 559939584 + key * -1019457937 + maskLeft * 2001489518 +
                    maskMiddle * -2001489518 + maskRight * -2001489518 + noise * 1274019840 + scale * -1660944384 +
                    shift * -325058560 + square * 867827712 + hash * hash * -1895432192 != 1) {
                return activeResult(args)
            }
            return logsResult(args)
        }

        private fun activeResult(args: Array<Any?>): Any {
            // Throws ClassCastException unless the caller put this object first in args.
            args[0] as LaMotionLogger
            val current = flowState
            val inverted = current.inv()
            altState = (((((current xor 3) or (current and 3)) shl 1)) - ((current and 3.inv()) or (inverted and 3))) % 128
            // step always equals flowState + 31, because flipped + carry splits that sum. So this
            // throws whenever flowState is even. With the starting flowState of 1, step is 32 and
            // altState becomes 32.
            val flipped = (current and 0x1f.inv()) or (inverted and 0x1f)
            val carry = (current and 0x1f) shl 1
            val step = (flipped and carry) + (carry or flipped)
            altState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }

        private fun logsResult(args: Array<Any?>): Any {
            args[0] as LaMotionLogger
            val current = altState
            // step equals altState + 31, so an odd altState gives an even step and throws. After
            // activeResult has left altState at 32, step is 63 and flowState becomes 63.
            val step = ((current or 0x1f) shl 1) - (current xor 0x1f)
            flowState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // args[1] is the wrapper given to collectLogs. Any type other than Wrapper.La falls
            // through to the empty list.
            val wrapper = args[1] as Wrapper
            var logs: List<CompletionInfo>? = null
            if (wrapper is Wrapper.La) {
                val dataArgs = arrayOfNulls<Any>(1)
                val laArgs = arrayOf<Any?>(wrapper)
                val refreshMix = ViewRefresher.refreshKey()
                val refreshNoise = ViewRefresher.refreshKey()
                val refreshShift = ViewRefresher.refreshKey()
                dataArgs[0] = Wrapper.La.resolveData(121504568, refreshNoise, refreshMix, -121504567,
                        ViewRefresher.refreshKey(), refreshShift, laArgs) as VideoData
                val parcelMix = JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.parcelKey()
                val parcelNoise = JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.parcelKey()
                val samples = VideoData.collect(1187639130,
                        JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.parcelKey(), parcelMix,
                        -1187639119, dataArgs, parcelNoise,
                        JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.parcelKey()) as List<*>?
                if (samples != null) {
                    // samples.toString() puts the whole list into the first message. The second
                    // message holds only the count, e.g. "DeviceMotion LA [12]".
                    val sampleLog = CompletionInfo("DeviceMotion LA " + samples.toString(), CompletionInfo.Channel.LOG)
                    val builder = StringBuilder("DeviceMotion LA [").append(samples.size).append(']')
                    logs = listOf(sampleLog, CompletionInfo(builder.toString(), CompletionInfo.Channel.LOG))
                } else {
                    // A null sample list leaves logs null, so the empty list below is returned.
                    val state = flowState
                    val low = state and 0x31
                    val merged = (state xor 0x31) or low
                    // This works out to (flowState + 0x31) % 128, since low or merged is flowState
                    // or 0x31, and merged xor low is flowState xor 0x31.
                    altState = (((low or merged) shl 1) - (merged xor low)) % 128
                }
            }
            if (logs == null) {
                logs = emptyList()
                val state = flowState
                // doubled + negated is 2(s or m) − (s xor m), which is s + m, so altState becomes
                // (flowState + 0x4b) % 128.
                val doubled = ((state xor 0x4b) or (state and 0x4b)) shl 1
                val negated = -((state and 0x4b.inv()) or (state.inv() and 0x4b))
                altState = ((doubled and negated) + (negated or doubled)) % 128
            }
            val state = flowState
            // This works out to (flowState + 0x6f) % 128 and always replaces the altState written
            // by either branch above. With flowState 63 it gives 174 % 128 = 46.
            val low = state and 0x6f
            val high = state or 0x6f
            altState = ((low xor high) + ((high and low) shl 1)) % 128
            return logs
        }
    }

    object GpaMotionLogger : MotionLogger {
        override fun isActive(): Boolean {
            val args = arrayOf<Any?>(this)
            val mix = FlashController.flashKey()
            val noise = FlashController.flashKey()
            val shift = FlashController.flashKey()
            // Cast to Boolean, so these keys must reach the early true return in route.
            return route(args, -1398762877, noise, 1398762877, mix, FlashController.flashKey(), shift) as Boolean
        }

        @Suppress("UNCHECKED_CAST")
        override fun collectLogs(wrapper: Wrapper): List<CompletionInfo> {
            val args = arrayOf<Any?>(this, wrapper)
            val mix = FlashController.flashKey()
            val noise = FlashController.flashKey()
            val shift = FlashController.flashKey()
            // Cast to List, so these keys must pass the check and reach the wrapper branch.
            return route(args, 832783966, noise, -832783965, mix, FlashController.flashKey(), shift) as List<CompletionInfo>
        }

        private var flowState = 1

        private var initSeed = 1

        private var altState = 0

        private var initState = 0
        init {
            val seed = initSeed
            val low = seed and 0x17
            val merged = (seed xor 0x17) or low
            // This is seed + 0x17, so initSeed 1 gives initState 24.
            initState = ((low and merged) + (merged or low)) % 128
        }

        // Selects the branch from an opaque arithmetic check on the keys.
        @JvmStatic
        fun route(args: Array<Any?>, key: Int, noise: Int, inverseKey: Int, mix: Int, scale: Int, shift: Int): Any {
            val notInverse = inverseKey.inv()
            val keyOnly = (notInverse or key).inv()
            val maskLeft = (notInverse or mix).inv() or keyOnly or (key or mix).inv()
            val maskMiddle = (key.inv() or inverseKey).inv() or (inverseKey or mix).inv()
            val maskRight = (mix.inv() or notInverse).inv() or keyOnly
            val linear = inverseKey + key + noise + 1821889583 * shift + -349070011 * scale
            val square = linear * linear
            val hash = 921699331 * inverseKey + 387174459 + 921699517 * key + maskLeft * 62 + maskMiddle * -62 +
                    maskRight * 62 + 921699455 * noise + 347275089 * shift + 1925323067 * scale + 94371840 * square
            if (inverseKey * 575745661 + 325058560 + key * 1920428227 + maskLeft * 448227522 +
                    maskMiddle * -448227522 + maskRight * 448227522 + noise * 1472200704 + shift * 473956352 +
                    scale * 1723858944 + square * -1436549120 + hash * hash * -174063616 != 1) {
                args[0] as GpaMotionLogger
                val current = altState
                val low = current and 0x11
                flowState = ((((current xor 0x11) or low) shl 1) - (low.inv() and (current or 0x11))) % 128
                val flipped = (current and 0x63.inv()) or (current.inv() and 0x63)
                val carry = (current and 0x63) shl 1
                // flipped + carry equals altState + 0x63, so with altState 0, flowState becomes
                // 99. This replaces the value set just above.
                flowState = ((flipped xor carry) + ((carry and flipped) shl 1)) % 128
                return true
            }
            args[0] as GpaMotionLogger
            val wrapper = args[1] as Wrapper
            if (wrapper is Wrapper.Gpa) {
                val textSeed = CaptureComponent.captureKey()
                val textSeedNext = CaptureComponent.captureKey()
                // resolveRecord is called afresh, with new keys, for each piece of the message.
                // Every call must yield a GpaRecord or the cast throws.
                val builder = StringBuilder("DeviceMotion GPA ").append(
                        Wrapper.Gpa.resolveRecord(-218133140, CaptureComponent.captureKey(), arrayOf<Any?>(wrapper),
                                CaptureComponent.captureKey(), textSeed, 218133140, textSeedNext) as MotionTypes.GpaRecord)
                val recordLog = CompletionInfo(builder.toString(), CompletionInfo.Channel.LOG)

                val primarySeed = CaptureComponent.captureKey()
                val primarySeedNext = CaptureComponent.captureKey()
                val primary = (Wrapper.Gpa.resolveRecord(-218133140, CaptureComponent.captureKey(), arrayOf<Any?>(wrapper),
                        CaptureComponent.captureKey(), primarySeed, 218133140, primarySeedNext) as MotionTypes.GpaRecord)
                        .primarySamples()
                // A null sample list appends "null" instead of a count, e.g. "DeviceMotion GPA [3,
                // null, 5, 6], states: 2".
                val countsBuilder = StringBuilder("DeviceMotion GPA [").append(primary?.size).append(", ")

                val secondarySeed = CaptureComponent.captureKey()
                val secondarySeedNext = CaptureComponent.captureKey()
                val secondary = (Wrapper.Gpa.resolveRecord(-218133140, CaptureComponent.captureKey(), arrayOf<Any?>(wrapper),
                        CaptureComponent.captureKey(), secondarySeed, 218133140, secondarySeedNext) as MotionTypes.GpaRecord)
                        .secondarySamples()
                countsBuilder.append(secondary?.size).append(", ")

                val tertiarySeed = CaptureComponent.captureKey()
                val tertiarySeedNext = CaptureComponent.captureKey()
                val tertiary = (Wrapper.Gpa.resolveRecord(-218133140, CaptureComponent.captureKey(), arrayOf<Any?>(wrapper),
                        CaptureComponent.captureKey(), tertiarySeed, 218133140, tertiarySeedNext) as MotionTypes.GpaRecord)
                        .tertiarySamples()
                countsBuilder.append(tertiary?.size).append(", ")

                val quaternarySeed = CaptureComponent.captureKey()
                val quaternarySeedNext = CaptureComponent.captureKey()
                val quaternary = (Wrapper.Gpa.resolveRecord(-218133140, CaptureComponent.captureKey(), arrayOf<Any?>(wrapper),
                        CaptureComponent.captureKey(), quaternarySeed, 218133140, quaternarySeedNext) as MotionTypes.GpaRecord)
                        .quaternarySamples()
                countsBuilder.append(quaternary?.size).append("], states: ")

                val statesSeed = CaptureComponent.captureKey()
                val statesSeedNext = CaptureComponent.captureKey()
                // states() is read without a null check, so it must return a non-null collection.
                val counts = countsBuilder.append((Wrapper.Gpa.resolveRecord(-218133140, CaptureComponent.captureKey(),
                        arrayOf<Any?>(wrapper), CaptureComponent.captureKey(), statesSeed, 218133140, statesSeedNext)
                        as MotionTypes.GpaRecord).states().size).toString()
                return listOf(recordLog, CompletionInfo(counts, CompletionInfo.Channel.LOG))
            }
            // Any wrapper other than Wrapper.Gpa yields no log entries.
            return emptyList<CompletionInfo>()
        }
    }
}
