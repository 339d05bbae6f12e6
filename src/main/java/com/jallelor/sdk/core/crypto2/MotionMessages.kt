/*
 * Translates SDK motion data into ClientMotion protobuf messages: buildClientMotionPacket copies
 * index and timestamp, turns each present sensor sample list into a VectorSeries of x/y/z samples,
 * and maps claim-state entries through toMotionState into a ClaimStateSeries. Alongside sit
 * stateless helpers that map log levels, format numbers and exceptions for diagnostics, copy lists
 * and detect an instant-app runtime. The object holds no state, so its methods can be called in
 * any order.
 */
package com.jallelor.sdk.core.crypto2

import android.content.Context
import android.os.Build

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.logging.model.LogLevel
import com.jallelor.sdk.core.motion.model.ClaimStateEntry
import com.jallelor.sdk.core.motion.model.FaceState
import com.jallelor.sdk.core.motion.model.MotionPacket
import com.jallelor.sdk.core.motion.model.VectorSample
import com.jallelor.sdk.core.network.model.proto.ClientLogOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMotion

import java.util.Collections

/**
 * Converts motion packets, claim states and log levels into their protobuf messages
 * and formats values for diagnostics.
 */
object MotionMessages {

    /**
     * From API 26 the platform answer is used; on older devices the result is true only if the
     * named runtime class loads through the context's class loader.
     */
    @JvmStatic
    fun isInstantApp2(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 26) context.packageManager.isInstantApp
        else try {
            context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
            true
        } catch (ignore: ClassNotFoundException) {
            false
        }

    @JvmStatic
    fun describeException(e: JalleLorException): String {
        return "Exception: ${e.javaClass.simpleName} ${e.reason}"
    }

    @JvmStatic
    fun formatDouble(value: Double): String {
        // Rounds to two decimals in the default locale, so 3.14159 gives "3.14" or "3,14"
        // depending on that locale's decimal separator.
        return String.format("%.2f", value)
    }

    @JvmStatic
    fun <T> unmodifiableCopyOf(list: List<T>): List<T> {
        // toMutableList copies first, so later changes to the source list do not show through the
        // returned read-only view.
        return Collections.unmodifiableList(list.toMutableList())
    }

    @JvmStatic
    fun toLogLevel(level: LogLevel): ClientLogOuterClass.Level {
        // Each of the four levels maps to the proto level of the same name.
        return when (level) {
            LogLevel.DEBUG -> ClientLogOuterClass.Level.DEBUG
            LogLevel.WARN -> ClientLogOuterClass.Level.WARN
            LogLevel.ERROR -> ClientLogOuterClass.Level.ERROR
            LogLevel.LOG -> ClientLogOuterClass.Level.LOG
        }
    }

    // The flag does not affect the built series.
    private fun buildFlaggedVectorSeries(list: List<VectorSample>, flag: Boolean): ClientMotion.VectorSeries {
        val vectorSeries = ClientMotion.VectorSeries.newBuilder()
        vectorSeries.addAllSamples(list.map { toVectorDataSample(it) })
        return vectorSeries.build()
    }

    private fun toVectorSeries(list: List<VectorSample>): ClientMotion.VectorSeries {
        return buildFlaggedVectorSeries(list, true)
    }

    private fun toVectorDataSample(sample: VectorSample): ClientMotion.VectorDataSample {
        val vectorDataSample = ClientMotion.VectorDataSample.newBuilder()
        vectorDataSample.setTimestamp(sample.timestamp)
        // values must hold at least three entries, read as x, y, z in that order; any further
        // entries are ignored.
        vectorDataSample.setX(sample.values[0])
        vectorDataSample.setY(sample.values[1])
        vectorDataSample.setZ(sample.values[2])
        return vectorDataSample.build()
    }

    private fun toMotionState(state: FaceState): ClientMotion.ClaimState {
        return when (state) {
            FaceState.Initialized -> ClientMotion.ClaimState.INITIALIZED
            FaceState.NoFaceFound -> ClientMotion.ClaimState.NO_FACE_FOUND
            FaceState.MoveCloser -> ClientMotion.ClaimState.MOVE_CLOSER
            FaceState.MoveFurther -> ClientMotion.ClaimState.MOVE_FURTHER
            FaceState.TooBright -> ClientMotion.ClaimState.TOO_BRIGHT
            FaceState.Ready -> ClientMotion.ClaimState.READY
            FaceState.Flashing -> ClientMotion.ClaimState.FLASHING
            else -> ClientMotion.ClaimState.UNRECOGNIZED
        }
    }

    @JvmStatic
    fun buildClientMotionPacket(packet: MotionPacket): ClientMotion.ClientMotionPacket {
        return ClientMotion.ClientMotionPacket.newBuilder().apply {
            applyDefaults()
            setIndex(packet.index)
            setTimestamp(packet.timestamp.toDouble())
            // A null sample list leaves that sensor field unset, while an empty list still sets an
            // empty series.
            packet.accelerometerSamples?.let { setAccelerometer(toVectorSeries(it)) }
            packet.gyroscopeSamples?.let { setGyroscope(toVectorSeries(it)) }
            packet.magnetometerSamples?.let { setMagnetometer(toVectorSeries(it)) }
            packet.gravitySamples?.let { setGravity(toVectorSeries(it)) }
            setClaimStates(buildClaimStateSeries(packet.claimStates))
        }.build()
    }

    private fun buildClaimStateSeries(sample: List<ClaimStateEntry>): ClientMotion.ClaimStateSeries =
        ClientMotion.ClaimStateSeries.newBuilder().apply {
            addAllSamples(sample.map { s ->
                ClientMotion.ClaimStateSample.newBuilder().apply {
                    setTimestamp(s.timestamp)
                    // An unrecognized state is skipped, so that sample carries only its timestamp.
                    toMotionState(s.state).takeIf { it != ClientMotion.ClaimState.UNRECOGNIZED }?.let { setState(it) }
                }.build()
            })
        }.build()

}
