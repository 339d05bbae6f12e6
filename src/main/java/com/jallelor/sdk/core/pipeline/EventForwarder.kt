package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.EventListener
import com.jallelor.sdk.core.checkpoint.HoldCheckpointData
import com.jallelor.sdk.core.checkpoint.TargetData
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.keys.KeyTable
import com.jallelor.sdk.core.network.model.proto.EnvelopeOuterClass
import com.jallelor.sdk.core.state.ResultStore

class EventForwarder(
    private val resultStore: ResultStore
) : EventListener {

    override fun onSnapshot(snapshot: TargetData) {
        val args = arrayOf<Any?>(this, snapshot)
        val keyA = EnvelopeOuterClass.nextKey()
        val keyB = EnvelopeOuterClass.nextKey()
        // onSnapshot and onChunk differ only in their constant pair, and that pair decides whether
        // the value reaches the snapshot sink or the chunk sink.
        dispatch(EnvelopeOuterClass.nextKey(), -1158742698, EnvelopeOuterClass.nextKey(), args, 1158742699, keyB, keyA)
    }

    override fun onChunk(chunk: HoldCheckpointData) {
        val args = arrayOf<Any?>(this, chunk)
        val keyA = EnvelopeOuterClass.nextKey()
        val keyB = EnvelopeOuterClass.nextKey()
        dispatch(EnvelopeOuterClass.nextKey(), -1909137626, EnvelopeOuterClass.nextKey(), args, 1909137626, keyB, keyA)
    }

    companion object {

        // Mixes the key arguments into a selector and runs the member body it picks.
        @JvmStatic
        fun dispatch(key1: Int, key2: Int, key3: Int, args: Array<Any?>, key4: Int, key5: Int, key6: Int): Any? {
            val inverted = key4.inv()
            val maskA = (key6.inv() or key2 or key4).inv()
            val maskB = (key2.inv() or inverted).inv() or (inverted or key6).inv() or maskA
            val maskC = (key6 or (inverted or key2)).inv() or maskA
            val maskD = key2 or key4
            val sum = key2 + key4 + key5 + -1865910757 * key1 + -1665280692 * key3
            val sumSquared = sum * sum
            val hash = key2 * -52584228 + 761582770 + -52584228 * key4 + maskB * 415 + maskC * -415 + maskD * 415 +
                -52583813 * key5 + -195242759 * key1 + 1657508740 * key3 + -834797568 * sumSquared
            val selector = key2 * -906343980 - 215482368 + key4 * -906343980 + maskB * -2063747539 +
                maskC * 2063747539 + maskD * -2063747539 + key5 * 1324875776 + key1 * -1540882432 +
                key3 * -912261120 + sumSquared * 1566179328 + hash * hash * 1251344384
            if (selector != 1) {
                val forwarder = args[0] as EventForwarder
                val chunk = args[1] as HoldCheckpointData
                // The chunk sink is fetched again on every event, not cached.
                val sinkArgs = arrayOf<Any?>(forwarder.resultStore.getChunkSink(), chunk)
                val keyA = KeyTable.Source.next()
                val keyB = KeyTable.Source.next()
                val keyC = KeyTable.Source.next()
                ValueBox.dispatch(-1506171119, KeyTable.Source.next(), keyB, sinkArgs, 1506171119, keyC, keyA)
                return null
            }
            return forwardSnapshot(args)
        }

        private fun forwardSnapshot(args: Array<Any?>): Any? {
            val forwarder = args[0] as EventForwarder
            val snapshot = args[1] as TargetData
            val sinkArgs = arrayOf<Any?>(forwarder.resultStore.getSnapshotSink(), snapshot)
            val keyA = KeyTable.Source.next()
            val keyB = KeyTable.Source.next()
            val keyC = KeyTable.Source.next()
            ValueBox.dispatch(-1506171119, KeyTable.Source.next(), keyB, sinkArgs, 1506171119, keyC, keyA)
            return null
        }
    }
}
