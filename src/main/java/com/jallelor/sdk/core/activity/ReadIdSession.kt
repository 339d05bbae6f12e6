package com.jallelor.sdk.core.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.AudioAttributesCompatParcelizer
import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.capture2.ProviderSource
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.executor.KeySource
import com.jallelor.sdk.core.executor.RunnableDispatcher
import com.jallelor.sdk.core.frame.FrameListener
import com.jallelor.sdk.core.frame.Outcome3
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.seed.SeedSource
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import com.jallelor.sdk.core.ui.FullScreenBinding
import kotlin.ResultKt
import unnamed.Empty1
import unnamed.ReadIDViewModel
import unnamed.clearNanos
import unnamed.getDocumentNFCLocationlambda1
import unnamed.getPassportInnerDataPageDrawable
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import unnamed.markNfcInstructionsUnderstood
import unnamed.r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM

/**
 * Activity hosting the read-ID session. Every setup step runs inside onCreate's try, so any
 * exception becomes a reported failure and finishes the activity.
 */
open class ReadIdSession : AppCompatActivity(), ReadIDViewModel {
    companion object {
        // Counters mixed into the guarded branch checks.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Reached through dispatch.
        @JvmStatic
        private fun postShowCharacter(args: Array<Any?>): Any? {
            val session = args[0] as ReadIdSession
            val promptMessage = args[1] as PromptMessage
            // With primaryCounter at 1, next is 74. secondaryCounter becomes 74, the even branch
            // runs, and null is returned after the Runnable is handed off.
            val next = primaryCounter + 73
            secondaryCounter = next % 128
            if (next % 2 == 0) {
                val task = arrayOf<Any?>(Runnable { showCharacter(session, promptMessage) })
                val seed = ProviderSource.nextRandom()
                val seed1 = ProviderSource.nextRandom()
                val seed2 = ProviderSource.nextRandom()
                RunnableDispatcher.dispatch(439285082, ProviderSource.nextRandom(), task, seed, -439285076, seed1, seed2)
                val current = primaryCounter
                secondaryCounter = (-2 - ((current xor 6) + ((current and 6) shl 1)).inv()) % 128
                return null
            }
            // This is the same hand-off as the even branch, but the odd branch ends in
            // NullPointerException once the Runnable has been dispatched.
            val task = arrayOf<Any?>(Runnable { showCharacter(session, promptMessage) })
            val seed = ProviderSource.nextRandom()
            val seed1 = ProviderSource.nextRandom()
            val seed2 = ProviderSource.nextRandom()
            RunnableDispatcher.dispatch(439285082, ProviderSource.nextRandom(), task, seed, -439285076, seed1, seed2)
            throw NullPointerException()
        }
    }

    private lateinit var viewModel: Screen2
    private lateinit var boundLayout: FullScreenBinding

    private var nativeHandle: Orientation2? = null
    private lateinit var infoPage: ResultHolder

    private lateinit var displayScale: FrameListener

    private lateinit var dataSource: CameraParams

    /**
     * Returns the stored handle, which stays null until something assigns it.
     */
    fun nativeHandle(): Orientation2? {
        // (-2 - x.inv()) equals x - 1, so this is secondaryCounter + 39. From 0 that gives 39,
        // then next is 42, which is even, so the handle is returned.
        primaryCounter = (-2 - (secondaryCounter + 40).inv()) % 128
        val current = primaryCounter
        val handle = nativeHandle
        val next = current + 3
        secondaryCounter = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException()
        }
        return handle
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The binding is inflated and set as content before any step can fail, so the activity has
        // a view even on the failure path.
        boundLayout = FullScreenBinding.inflate(layoutInflater)
        setContentView(boundLayout.root)
        try {
            val noArgs = arrayOfNulls<Any>(0)
            val seed = SeedSource.nextSeed()
            val seed1 = SeedSource.nextSeed()
            val seed2 = SeedSource.nextSeed()
            // A null from this dispatch fails the !! here and lands in the catch below, which
            // reports the failure and finishes.
            this.viewModel = (Extras.dispatch(120587092, seed1, seed, -120587089, SeedSource.nextSeed(), seed2, noArgs) as Screen2?)!!
            this.infoPage = viewModel.getConfig()
            // The error-code source must already hold a value; a null throws here and ends setup
            // through the catch.
            val ld = viewModel.getErrorCode().e()!!
            this.dataSource = ld as CameraParams
            val frameSource = viewModel.getFrameSource()
            this.displayScale = SessionFrameListener(frameSource)
            // In multi-window mode, a failure is posted to the face result and the activity ends
            // before any dispatch or capture starts.
            if (isInMultiWindowMode) {
                viewModel.getFaceResult().d(Outcome3.Failure2(AudioAttributesCompatParcelizer(applicationContext)))
                finish()
                return
            }
            var seedA = TotalSentBytesReporter.sampleTotalMemory()
            var seedB = TotalSentBytesReporter.sampleTotalMemory()
            var seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(550131446, seedA, -550131406, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-44998369, seedA, 44998385, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            // Starts a LifecycleLambda with no completion. Its body hands the activity's
            // lifecycle, State.CREATED and a CreatedStateBlock to Empty1.d.
            getPassportInnerDataPageDrawable.c(clearNanos.e(this), null, null, LifecycleLambda(this, null), 3)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(852399011, seedA, -852399010, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-1165221617, seedA, 1165221658, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-2019177591, seedA, 2019177600, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            // Capture starts only after the five preceding dispatch steps return without throwing;
            // any throw skips it.
            this.viewModel.startCapture()
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(-1629492589, seedA, 1629492599, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
            seedA = TotalSentBytesReporter.sampleTotalMemory()
            seedB = TotalSentBytesReporter.sampleTotalMemory()
            seedC = TotalSentBytesReporter.sampleTotalMemory()
            dispatch(369253899, seedA, -369253886, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
        } catch (e: Exception) {
            val noArgs = arrayOfNulls<Any>(0)
            val seed = SeedSource.nextSeed()
            val seed1 = SeedSource.nextSeed()
            val seed2 = SeedSource.nextSeed()
            val failures = Extras.dispatch(490215833, seed1, seed, -490215826, SeedSource.nextSeed(), seed2, noArgs) as getDocumentNFCLocationlambda1<Any?>
            failures.d(AudioAttributesImplBaseParcelizer(this, e))
            // Finishing from onCreate sends the activity straight to onDestroy, so onStart and
            // onResume never read a viewModel that the failure left unassigned.
            finish()
        }
    }

    public override fun onStart() {
        val step = secondaryCounter
        primaryCounter = (((step and 0x6f.inv()) or (step.inv() and 0x6f)) + ((step and 0x6f) shl 1)) % 128
        super.onStart()
        // Runs after super.onStart, so the Started state is published only once the platform start
        // has completed.
        viewModel.getUiState().update(JalleLor.UIState.Started)
        val current = primaryCounter
        val masked = current and 0x6d
        val next = masked + ((current xor 0x6d) or masked)
        secondaryCounter = next % 128
        // Throws when next is odd, after the Started state has already been published.
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    public override fun onResume() {
        val step = secondaryCounter
        // ((s or k) shl 1) - (s xor k) equals s + k, so this is secondaryCounter + 41, minus one,
        // before the modulo.
        primaryCounter = (((step or 0x2a) shl 1) - (step xor 0x2a) - 1) % 128
        super.onResume()
        var seedA = TotalSentBytesReporter.sampleTotalMemory()
        var seedB = TotalSentBytesReporter.sampleTotalMemory()
        var seedC = TotalSentBytesReporter.sampleTotalMemory()
        // The middle dispatch must return an ImportDispatcher; anything else fails the cast before
        // onResume is forwarded to it.
        dispatch(-106020073, seedA, 106020087, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
        seedA = TotalSentBytesReporter.sampleTotalMemory()
        seedB = TotalSentBytesReporter.sampleTotalMemory()
        seedC = TotalSentBytesReporter.sampleTotalMemory()
        (dispatch(-1617534804, seedA, 1617534859, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC) as ImportDispatcher)
            .onResume()
        seedA = TotalSentBytesReporter.sampleTotalMemory()
        seedB = TotalSentBytesReporter.sampleTotalMemory()
        seedC = TotalSentBytesReporter.sampleTotalMemory()
        dispatch(1833561094, seedA, -1833561087, seedB, arrayOf<Any?>(this), TotalSentBytesReporter.sampleTotalMemory(), seedC)
        secondaryCounter = (primaryCounter + 11) % 128
    }

    /**
     * Two-parameter suspend lambda. create, both invoke overloads and invokeSuspend all route
     * through dispatch, with args[0] being the lambda itself.
     */
    @Suppress("UNCHECKED_CAST")
    private class LifecycleLambda(
        private val activity: ReadIdSession,
        completion: markNfcInstructionsUnderstood<*>?
    ) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion as markNfcInstructionsUnderstood<Any?>?), Function2<Any?, Any?, Any?> {

        companion object {
            // Counters mixed into the guarded branch checks.
            private var primaryCounter = 1
            private var secondaryCounter = 0

            // Selects create, invoke, the bridging invoke or invokeSuspend from the two selector arguments.
            @JvmStatic
            fun dispatch(selectorLow: Int, seedA: Int, selectorHigh: Int, seedB: Int, seedC: Int, seedD: Int, args: Array<Any?>): Any? {
                val notHigh = selectorHigh.inv()
                val notLow = selectorLow.inv()
                val eitherNot = notHigh or notLow
                val first = (eitherNot or seedA).inv()
                val notSeed = seedA.inv()
                val second = (notHigh or selectorLow).inv() or (notLow or notSeed).inv() or (notLow or selectorHigh).inv()
                val third = (notSeed or eitherNot).inv()
                val linear = selectorHigh + selectorLow + seedC + 1938118820 * seedD + -1869228383 * seedB
                val square = linear * linear
                val mixed = selectorHigh * 647972376 - 1941852458 + 647972376 * selectorLow + first * 1702 + second * 851 + third * 851 +
                    647973227 * seedC + -1260466036 * seedD + 1557372491 * seedB + 1239351296 * square
                val branch = selectorHigh * -1046486968 + 2037645312 + selectorLow * -1046486968 + first * 1604861810 +
                    second * -1345052743 + third * -1345052743 + seedC * 1903427584 + seedD * -1907359744 +
                    seedB * 1374945280 + square * 1516044288 + mixed * mixed * 490405888
                // A computed branch of 1 builds a new instance, 2 runs create and then
                // invokeSuspend, 3 forwards a typed invoke, and every other value runs the suspend
                // body.
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch != 3) {
                            return invokeSuspendImpl(args)
                        }
                        return invokeBridge(args)
                    }
                    // This mirrors the usual invoke. The selector pairs below are the same ones
                    // that create and invokeSuspend pass, and invokeSuspend receives Unit as its
                    // result.
                    val forward = arrayOfNulls<Any>(2)
                    val createArgs = arrayOf<Any?>(
                        args[0] as LifecycleLambda,
                        args[1] as ReadIDViewModel,
                        args[2] as markNfcInstructionsUnderstood<*>
                    )
                    val step = secondaryCounter
                    val flipped = (step and 0x35.inv()) or (step.inv() and 0x35)
                    val carried = (step and 0x35) shl 1
                    primaryCounter = ((flipped xor carried) + ((carried and flipped) shl 1)) % 128
                    val key = KeySource.nextKey()
                    val key1 = KeySource.nextKey()
                    val key2 = KeySource.nextKey()
                    forward[0] = dispatch(-1765145545, key, 1765145546, KeySource.nextKey(), key1, key2, createArgs) as LifecycleLambda
                    forward[1] = Unit
                    val key3 = KeySource.nextKey()
                    val key4 = KeySource.nextKey()
                    val key5 = KeySource.nextKey()
                    val result = dispatch(-77914285, key3, 77914285, KeySource.nextKey(), key4, key5, forward)
                    secondaryCounter = (primaryCounter + 45) % 128
                    return result
                }
                return createImpl(args)
            }

            /**
             * The suspend body is a state machine over label: 0 is the first run, 1 is the resume
             * after suspension, and any other value is rejected.
             */
            private fun invokeSuspendImpl(args: Array<Any?>): Any? {
                val lambda = args[0] as LifecycleLambda
                val result = args[1]
                val step = secondaryCounter
                primaryCounter = (((step or 0x31) shl 1) - (step xor 0x31)) % 128
                val suspended = r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED
                val label = lambda.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, a failed result from the suspended call is rethrown here instead
                    // of being treated as completion.
                    ResultKt.throwOnFailure(result)
                    primaryCounter = (secondaryCounter + 103) % 128
                } else {
                    ResultKt.throwOnFailure(result)
                    val owner: LifecycleOwner = lambda.activity
                    val state = Lifecycle.State.CREATED
                    val block = CreatedStateBlock(lambda.activity, null)
                    // The label is set before the call so that, if Empty1.d suspends, the next
                    // invokeSuspend takes the resume branch rather than starting again.
                    lambda.label = 1
                    val outcome = Empty1.d(owner.lifecycle, state, block, lambda)
                    // A non-suspended outcome counts as Unit, so only a real COROUTINE_SUSPENDED
                    // leaves the body early.
                    if ((if (outcome !== r8lambda6pucvRkpcUZmRAfsUEyHqmTlRM.COROUTINE_SUSPENDED) Unit else outcome) === suspended) {
                        val current = secondaryCounter
                        val masked = current and 0x19
                        val merged = (current xor 0x19) or masked
                        val next = ((masked or merged) shl 1) - (merged xor masked)
                        primaryCounter = next % 128
                        if (next % 2 == 0) {
                            throw ArithmeticException()
                        }
                        // Returning the marker tells the caller that the body will continue later,
                        // with this lambda serving as its continuation.
                        return suspended
                    }
                }
                val current = primaryCounter
                val next = ((current or 0x10) shl 1) - (current xor 0x10) - 1
                secondaryCounter = next % 128
                if (next % 2 != 0) {
                    throw ArithmeticException()
                }
                return Unit
            }

            /**
             * Retypes the model and continuation, then forwards them with the same selector pair
             * that the private invoke uses.
             */
            private fun invokeBridge(args: Array<Any?>): Any? {
                val forward = arrayOfNulls<Any>(3)
                forward[0] = args[0] as LifecycleLambda
                val model = args[1]
                val continuation = args[2]
                val current = primaryCounter
                val masked = current and 0x41
                val shifted = ((current xor 0x41) or masked) shl 1
                val negated = -((current or 0x41) and masked.inv())
                val next = (shifted xor negated) + ((negated and shifted) shl 1)
                secondaryCounter = next % 128
                forward[1] = model as ReadIDViewModel
                forward[2] = continuation as markNfcInstructionsUnderstood<*>
                val key = KeySource.nextKey()
                val key1 = KeySource.nextKey()
                val key2 = KeySource.nextKey()
                val parity = next % 2
                val key3 = KeySource.nextKey()
                if (parity != 0) {
                    dispatch(230492843, key, -230492841, key3, key1, key2, forward)
                    throw NullPointerException()
                }
                return dispatch(230492843, key, -230492841, key3, key1, key2, forward)
            }

            /**
             * args[1] is ignored. The copy shares the activity, takes the given completion and
             * starts with label 0.
             */
            private fun createImpl(args: Array<Any?>): Any? {
                val lambda = args[0] as LifecycleLambda
                val completion = args[2] as markNfcInstructionsUnderstood<*>
                val created = LifecycleLambda(lambda.activity, completion)
                val next = -2 - (primaryCounter + 100).inv()
                secondaryCounter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return created
            }
        }

        /**
         * Stays 0 until the body first suspends, then becomes 1.
         */
        private var label: Int = 0

        override fun invoke(p1: Any?, p2: Any?): Any? {
            val args = arrayOf(this, p1, p2)
            val key = KeySource.nextKey()
            val key1 = KeySource.nextKey()
            val key2 = KeySource.nextKey()
            return dispatch(-340360161, key, 340360164, KeySource.nextKey(), key1, key2, args)
        }

        private fun invoke(model: ReadIDViewModel, continuation: markNfcInstructionsUnderstood<in Unit>): Any? {
            val args = arrayOf(this, model, continuation)
            val key = KeySource.nextKey()
            val key1 = KeySource.nextKey()
            val key2 = KeySource.nextKey()
            return dispatch(230492843, key, -230492841, KeySource.nextKey(), key1, key2, args)
        }

        override fun create(value: Any?, continuation: markNfcInstructionsUnderstood<*>): markNfcInstructionsUnderstood<Unit> {
            val args = arrayOf(this, value, continuation)
            val key = KeySource.nextKey()
            val key1 = KeySource.nextKey()
            val key2 = KeySource.nextKey()
            return dispatch(-1765145545, key, 1765145546, KeySource.nextKey(), key1, key2, args) as markNfcInstructionsUnderstood<Unit>
        }

        override fun invokeSuspend(result: Any?): Any? {
            val args = arrayOf(this, result)
            val key = KeySource.nextKey()
            val key1 = KeySource.nextKey()
            val key2 = KeySource.nextKey()
            return dispatch(-77914285, key, 77914285, KeySource.nextKey(), key1, key2, args)
        }
    }
}
