/*
 * Exposes a Metrics2 flow and a ReadyFlag through FrameStateProvider, sending both getters through
 * a static dispatch. Dispatch folds a key, an offset and four
 * ClientMotion.VectorSeries.VectorIndex.seed() values into one Int and takes the Metrics2 flow
 * only when that Int is exactly 1; any other value returns the ReadyFlag. The two takers read and
 * rewrite the companion counters phaseIndex and savedPhase, which are shared by all instances and
 * kept in 0..127. Each taker throws NullPointerException when the counter it reads has the wrong
 * parity.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.ReadyFlag
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.state.FrameStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class ResultProvider(private val viewHandleProvider: MutableStateFlow<Metrics2>, private val resultHolder: ReadyFlag) : FrameStateProvider {

    override fun getFlowState(): ReadyFlag {
        val args = arrayOf<Any>(this)
        val seed1 = ClientMotion.VectorSeries.VectorIndex.seed()
        val seed2 = ClientMotion.VectorSeries.VectorIndex.seed()
        // Key plus offset is 0 here and 1 in getFrameFlow; the locals seed1 and seed2 fill
        // dispatch's seed1 and seed3 slots, and the other two slots get fresh seeds.
        return dispatch(args, -1250249340, seed1, ClientMotion.VectorSeries.VectorIndex.seed(), seed2, ClientMotion.VectorSeries.VectorIndex.seed(), 1250249340) as ReadyFlag
    }

    override fun getFrameFlow(): MutableStateFlow<Metrics2> {
        val args = arrayOf<Any>(this)
        val seed1 = ClientMotion.VectorSeries.VectorIndex.seed()
        val seed2 = ClientMotion.VectorSeries.VectorIndex.seed()
        return dispatch(args, -1322241597, seed1, ClientMotion.VectorSeries.VectorIndex.seed(), seed2, ClientMotion.VectorSeries.VectorIndex.seed(), 1322241598) as MutableStateFlow<Metrics2>
    }

    companion object {
        // Picks which field to return from the scrambled key and seed arguments.
        @JvmStatic
        fun dispatch(
            args: Array<Any>,
            key: Int,
            seed1: Int,
            seed2: Int,
            seed3: Int,
            seed4: Int,
            offset: Int,
        ): Any {
            val t6 = key.inv()
            val t7 = seed1.inv()
            val t8 = t7 or offset
            val t9 = (t6 or t7).inv() or (t6 or offset).inv() or t8.inv()
            val t10 = offset.inv()
            val t11 = (seed1 or (t10 or key)).inv() or (t6 or t10 or t7).inv() or (t8 or key).inv()
            val t12 = (t7 or t10 or key).inv()
            val t13 = offset + key + seed3 + seed2 * -973178360 + seed4 * 1542423572
            val t14 = t13 * t13
            val t15 = offset * -490823948 + 944362368 + key * -490821954 + t9 * -997 + t11 * 997 + t12 * 997 + seed3 * -490822951 + seed2 * 2145288392 + seed4 * 779328756 + t14 * -1138819072
            val t16 = offset * -1657973228 + -1073741824 + key * -187520530 + t9 * -735226349 + t11 * 735226349 + t12 * 735226349 + seed3 * -922746880 + seed2 * 1207959552 + seed4 * -1275068416 + t14 * 196542464 + t15 * t15 * 1440284672
            // Any result other than exactly 1, including overflowed values, falls through to the
            // ReadyFlag.
            return if (t16 == 1) takeHandleProvider(args) else takeResultHolder(args)
        }

        private var phaseIndex = 1
        private var savedPhase = 0

        private fun takeResultHolder(args: Array<Any>): Any {
            val s = args[0] as ResultProvider
            val w1 = savedPhase
            // 2·(a or b) − (a xor b) = a + b, so w2 is savedPhase + 29; from savedPhase 0,
            // phaseIndex becomes 29, the odd value passes, and savedPhase then becomes 36.
            val w2 = ((w1 or 0x1D) shl 1) - (w1 xor 0x1D)
            val w3 = w2 % 128
            phaseIndex = w3
            val result = s.resultHolder
            // Throws when savedPhase is odd; savedPhase is advanced by 7 only after this check
            // passes.
            if (w2 % 2 == 0) {
                throw NullPointerException()
            }
            val w4 = ((w3 or 7) shl 1) - (w3 xor 7)
            savedPhase = w4 % 128
            return result
        }

        private fun takeHandleProvider(args: Array<Any>): Any {
            val s = args[0] as ResultProvider
            val v1 = phaseIndex
            val v2 = v1 and 0x43
            val v3 = ((v1 xor 0x43) or v2) shl 1
            val v4 = -((v1 or 0x43) and v2.inv())
            // v3 + v4 is 2·(v1 or 67) − (v1 xor 67), which is phaseIndex + 67; phaseIndex 1 gives
            // savedPhase 68, then v6 = 99 and phaseIndex 99.
            val v5 = ((v3 xor v4) + ((v4 and v3) shl 1)) % 128
            savedPhase = v5
            val result = s.viewHandleProvider
            val v6 = v5 + 31
            phaseIndex = v6 % 128
            // Throws when v5 is odd, because v6 = v5 + 31 is then even.
            if (v6 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
