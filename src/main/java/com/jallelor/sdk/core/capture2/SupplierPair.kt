/*
 * Returns one of two ValueBox suppliers through ResultStore, routing both getters through a static
 * dispatch. Dispatch combines a key, an offset and four SeedProvider.seed() values into one Int
 * and takes the TargetData box only when that Int is exactly 1, otherwise the HoldCheckpointData
 * box. Each taker updates the companion counters phaseIndex and savedPhase, which are shared by
 * every instance and kept in 0..127. A taker throws when the counter it reads has the wrong
 * parity: ArithmeticException on the TargetData path, NullPointerException on the other.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.HoldCheckpointData
import com.jallelor.sdk.core.checkpoint.TargetData
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.runtime.SeedProvider
import com.jallelor.sdk.core.state.ResultStore

class SupplierPair(private val firstSupplier: ValueBox<HoldCheckpointData>, private val secondSupplier: ValueBox<TargetData>) : ResultStore {

    override fun getFrameSupplier(): ValueBox<TargetData> {
        val args = arrayOf<Any>(this)
        val seed1 = SeedProvider.seed()
        val seed2 = SeedProvider.seed()
        val seed3 = SeedProvider.seed()
        // Key plus offset is 1 here and 0 in getConfigSupplier; the fresh seed lands in dispatch's
        // seed2, while the locals seed2 and seed3 fill seed3 and seed4.
        return dispatch(-466618600, seed1, args, 466618601, SeedProvider.seed(), seed2, seed3) as ValueBox<TargetData>
    }

    override fun getConfigSupplier(): ValueBox<HoldCheckpointData> {
        val args = arrayOf<Any>(this)
        val seed1 = SeedProvider.seed()
        val seed2 = SeedProvider.seed()
        val seed3 = SeedProvider.seed()
        return dispatch(-1873476060, seed1, args, 1873476060, SeedProvider.seed(), seed2, seed3) as ValueBox<HoldCheckpointData>
    }

    companion object {
        // Picks which supplier to return from the scrambled key and seed arguments.
        @JvmStatic
        fun dispatch(
            key: Int,
            seed1: Int,
            args: Array<Any>,
            offset: Int,
            seed2: Int,
            seed3: Int,
            seed4: Int,
        ): Any {
            val t6 = seed1.inv()
            val t7 = key.inv() or t6
            val t8 = (seed1 or key).inv() or (t7 or offset).inv()
            val t9 = t6 or key
            val t10 = t7.inv() or offset
            val t11 = offset + key + seed3 + seed4 * -1587644119 + seed2 * 1302866265
            val t12 = t11 * t11
            val t13 = offset * -855313886 + -1253577507 + key * -855313886 + t8 * -13 + t9 * 13 + t10 * 13 + seed3 * -855313873 + seed4 * -1467678585 + seed2 * 593082711 + t12 * 74579968
            val t14 = offset * -1579585154 + 1163788288 + key * -1579585154 + t8 * -914001539 + t9 * 914001539 + t10 * 914001539 + seed3 * -665583616 + seed4 * 1500774400 + seed2 * -1456209920 + t12 * -2144468992 + t13 * t13 * -1668153344
            // Only an exact 1 selects the TargetData box; every other value, including 0, returns
            // the HoldCheckpointData box.
            return if (t14 == 1) takeSecondSupplier(args) else takeFirstSupplier(args)
        }

        private var phaseIndex = 1
        private var savedPhase = 0

        private fun takeSecondSupplier(args: Array<Any>): Any {
            val s = args[0] as SupplierPair
            val k1 = phaseIndex
            // (a xor b) + 2·(a and b) = a + b, so k2 is phaseIndex + 99; phaseIndex 1 gives
            // savedPhase 100, no throw, then phaseIndex (100 + 113) % 128 = 85.
            val k2 = (k1 xor 0x64) + ((k1 and 0x64) shl 1) - 1
            val k3 = k2 % 128
            savedPhase = k3
            val result = s.secondSupplier
            // Throws when k2 is odd, that is when phaseIndex is even.
            if (k2 % 2 != 0) {
                throw ArithmeticException()
            }
            val k4 = k3 xor 0x71
            val k5 = (k3 and 0x71) shl 1
            phaseIndex = ((k4 xor k5) + ((k5 and k4) shl 1)) % 128
            return result
        }

        private fun takeFirstSupplier(args: Array<Any>): Any {
            val s = args[0] as SupplierPair
            val j1 = savedPhase
            val j2 = (j1 or 0x3F) shl 1
            val j3 = -((j1 and 0x3F.inv()) or (j1.inv() and 0x3F))
            val j4 = ((j2 xor j3) + ((j2 and j3) shl 1)) % 128
            phaseIndex = j4
            val result = s.firstSupplier
            val j5 = (j1 xor 0x27) or (j1 and 0x27)
            val j6 = j1 and 0x27
            // j5 is savedPhase or 39 and j6 is savedPhase and 39, so j7 is savedPhase + 39; from
            // savedPhase 0, phaseIndex ends at 39.
            val j7 = (j5 and j6) + (j5 or j6)
            phaseIndex = j7 % 128
            // Throws when savedPhase is odd, since j7 is then even.
            if (j7 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
    }


}
