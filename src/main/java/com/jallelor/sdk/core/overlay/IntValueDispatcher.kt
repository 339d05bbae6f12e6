/*
 * Passes an int value on to an OvalProgressView through a static dispatcher shared by every
 * instance. invoke and onIntChanged put the receiver and the value into a two-slot array and call
 * dispatchState with seeds from ClientMetadata.Builder.maxMemory and a key/check pair.
 * dispatchState computes masks and a polynomial. Any result other than 1 runs readStateValue,
 * which calls OvalProgressView.dispatch with the view and the int. A result of 1 runs
 * forwardValue, which converts the argument to Int and calls dispatchState again with the
 * onIntChanged pair. Each path sets the shared sequenceCounter from sequenceIndex and throws if
 * the new value is odd.
 */
package com.jallelor.sdk.core.overlay

import com.jallelor.sdk.api.JalleLor.State.DispatchSeeds
import com.jallelor.sdk.core.network.model.proto.ClientMetadataOuterClass
import kotlin.jvm.internal.Lambda

/** Forwards an int value to the view. */
internal class IntValueDispatcher(
    private val view: OvalProgressView,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val thirdSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
        val firstSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
        val fourthSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
        // invoke uses its own key/check pair; a caller that already has an Int uses onIntChanged,
        // which passes the pair that forwardValue also uses.
        return dispatchState(firstSeed, -2052857057, ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory(), 2052857058, thirdSeed, fourthSeed, args)
    }

    fun onIntChanged(value: Int) {
        val args = arrayOf<Any?>(this, value)
        val thirdSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
        val firstSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
        val fourthSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
        dispatchState(firstSeed, -1247412177, ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory(), 1247412177, thirdSeed, fourthSeed, args)
    }

    companion object {
        // Counters whose parity picks the branch taken after a call.
        private var sequenceCounter: Int = 0
        private var sequenceIndex: Int = 0x1

        /** Runs the typed body or the bridge from [invoke], as the key pair and seeds decide. */
        @JvmStatic
        fun dispatchState(firstSeed: Int, key: Int, secondSeed: Int, check: Int, thirdSeed: Int, fourthSeed: Int, args: Array<Any?>): Any? {
            val notCheck = check.inv()
            val notKey = key.inv()
            val notThird = thirdSeed.inv()
            // firstMask ORs in the whole of notKey, so it depends on key more than the other masks
            // do; the polynomial weights each mask separately.
            val firstMask = (notCheck or notThird).inv() or notKey
            val secondMask = (notThird or (notKey or notCheck)).inv()
            val sum = key + check + firstSeed + -112346298 * fourthSeed + 505796074 * secondSeed
            val sumSquared = sum * sum
            val poly = -1233303660 * key + 1670658458 + -1233302158 * check + notCheck * 751 + firstMask * -751 + secondMask * 751 + -1233302909 * firstSeed +
                1075253458 * fourthSeed + 745806526 * secondSeed + 1512636416 * sumSquared
            // Any wrapped 32-bit result other than 1 calls the view directly, and exactly 1 goes
            // through the converting bridge.
            if (key * 1543607772 - 1525940224 + check * 1734765094 + notCheck * 95578661 + firstMask * -95578661 + secondMask * 95578661 +
                firstSeed * 1639186432 + fourthSeed * 859308032 + secondSeed * 310902784 + sumSquared * 417529856 + poly * poly * -1737162752 != 1
            ) {
                return readStateValue(args)
            }
            return forwardValue(args)
        }

        private fun forwardValue(args: Array<Any?>): Any? {
            val bridgeArgs = arrayOfNulls<Any>(2)
            bridgeArgs[0] = args[0] as IntValueDispatcher?
            val value = args[1]
            val index = sequenceIndex
            // ((index or 3) shl 1) - (index xor 3) equals index + 3; from the initial index 1 the
            // counter becomes 4.
            val next = ((index or 3) shl 1) - (index xor 3)
            sequenceCounter = next % 128
            // Narrows any Number, such as a Long or Float, to Int before the nested call.
            bridgeArgs[1] = (value as Number).toInt()
            val thirdSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
            // The parity is taken before the nested dispatchState call, so that call's changes to
            // sequenceCounter do not affect whether this call throws.
            val parity = next % 2
            val firstSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
            val fourthSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
            val secondSeed = ClientMetadataOuterClass.ClientMetadata.Builder.maxMemory()
            dispatchState(firstSeed, -1247412177, secondSeed, 1247412177, thirdSeed, fourthSeed, bridgeArgs)
            // An odd index + 3 throws NullPointerException after the nested call has already run;
            // an even one returns Unit.
            if (parity != 0) {
                throw NullPointerException()
            }
            return Unit
        }

        private fun readStateValue(args: Array<Any?>): Any? {
            val self = args[0] as IntValueDispatcher
            val value = (args[1] as Number).toInt()
            val index = sequenceIndex
            // Equals index + 23; with index 1 the counter becomes 24, which is even, so the view
            // call is followed by a normal null return.
            val next = ((index or 0x17) shl 1) - (index xor 0x17)
            sequenceCounter = next % 128
            val viewArgs = arrayOf<Any?>(self.view, value)
            val seed = DispatchSeeds.next()
            // Sends [view, value] with the 707542247 / -707542227 pair, a different pair from the
            // one FloatValueDispatcher uses.
            OvalProgressView.dispatch(DispatchSeeds.next(), DispatchSeeds.next(), 707542247, viewArgs, seed, DispatchSeeds.next(), -707542227)
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}
