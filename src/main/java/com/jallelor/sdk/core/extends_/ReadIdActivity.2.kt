package com.jallelor.sdk.core.extends_

import androidx.appcompat.app.AppCompatActivity
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.defaults.EmitContinuation
import com.jallelor.sdk.core.frame.Outcome3
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.geometry2.WindowBrightness
import com.jallelor.sdk.core.lifecycle.PausableComponent
import com.jallelor.sdk.core.telemetry.TotalSentBytesReporter
import unnamed.ReadIDViewModel
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable

// Part 4 of 15 of the ReadIdActivity class: the pause and stop lifecycle steps.
// Members used here and declared in other parts:
//   fun dispatch(i1: Int, i2: Int, i3: Int, i4: Int, os: Array<Any>, i5: Int, i6: Int): Any?
open class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {
    private var passportReady = false
    private lateinit var viewModel: Screen2

    companion object

    override fun onPause() {
        // Skipped while finishing, so a closing activity never schedules the emit below.
        if (!isFinishing) {
            if (!passportReady) {
                getPassportInnerDataPageDrawable.c(this, getMrzFeatureRequirement.e(), null, {
                    viewModel.getFaceResult().emit(Outcome3.Success)
                }, 2)
            }
        }
        // Cleared on every pause, so each later pause repeats the step above unless the flag is
        // set again first.
        passportReady = false
        super.onPause()
        // Indirect call; the constant arguments select the target.
        val os = arrayOf<Any>(this)
        val seed = TotalSentBytesReporter.nextSeed()
        val seed1 = TotalSentBytesReporter.nextSeed()
        // The fourth seed is drawn inside the argument list, after seed2, so the sixth argument
        // gets the later draw. Reordering these lines changes which value lands where.
        val seed2 = TotalSentBytesReporter.nextSeed()
        (dispatch(-1617534804, seed, 1617534859, seed1, os, TotalSentBytesReporter.nextSeed(), seed2) as PausableComponent)
            .onPause()
    }

    override fun onStop() {
        // Indirect calls on the window; the constant arguments select the target.
        val os = arrayOf<Any>(window)
        WindowBrightness.dispatch(EmitContinuation.getCachedUid(), 430316272, -430316272, os,
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid())
        val os1 = arrayOf<Any>(window)
        WindowBrightness.dispatch(EmitContinuation.getCachedUid(), -749127454, 749127456, os1,
            EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid(), EmitContinuation.getCachedUid())
        // The UI state is updated after both window calls and before super.onStop.
        viewModel.getProvider().updateUiState(JalleLor.UIState.IconCompatParcelizer)
        val os2 = arrayOf<Any>(this)
        val seed = TotalSentBytesReporter.nextSeed()
        val seed1 = TotalSentBytesReporter.nextSeed()
        val seed2 = TotalSentBytesReporter.nextSeed()
        dispatch(-1373864417, seed, 1373864436, seed1, os2, TotalSentBytesReporter.nextSeed(), seed2)
        super.onStop()
    }

}
