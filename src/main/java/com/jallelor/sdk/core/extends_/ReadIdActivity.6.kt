package com.jallelor.sdk.core.extends_

import android.graphics.drawable.PaintDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.defaults.CaptureConfig
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.noise.NoiseSource
import com.smart_id.R
import unnamed.ReadIDViewModel

// Members used here but not shown, such as dispatch, are declared in other parts of this class.
open class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {
    private lateinit var viewModel: Screen2

    companion object {
        // Opaque state advanced on every call; some of its values make a branch throw.
        private var vitalSignsUploader = 1

        /**
         * In this file both counters are stored only as a non-negative sum % 128, so the values
         * written here stay within 0..127.
         */
        private var mainThread = 0

        /**
         * Expects args[0] to be a ReadIdActivity and returns null. It colours the toolbar text.
         * When the orientation is neither LANDSCAPE nor REVERSE_LANDSCAPE, it also colours the
         * main container and sets its top inset. It then styles the prompt, passes the activity
         * and an Int to a further dispatch, and stops capture.
         */
        private fun setupLayout(args: Array<Any?>): Any? {
            val activity = args[0] as ReadIdActivity
            val state = mainThread
            val shared = state and 0x29
            val rest = (state xor 0x29) or shared
            // The two terms always add up to state + 41. A mainThread of 0 gives 41, which is
            // stored as 41 % 128 and takes the odd branch.
            val next = (shared and rest) + (rest or shared)
            vitalSignsUploader = next % 128
            if (next % 2 != 0) {
                // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                // (Integer.MIN_VALUE) makes the window draw its system bar backgrounds itself
                // instead of leaving the status bar translucent.
                activity.window.clearFlags(67108864)
                activity.window.addFlags(Integer.MIN_VALUE)
                val toolbarSeed2 = NoiseSource.next()
                val toolbarSeed4 = NoiseSource.next()
                val toolbarSeed7 = NoiseSource.next()
                val jallelor_toolbar_text = dispatch(538620086, toolbarSeed2, -538620048, toolbarSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), toolbarSeed7) as AppCompatTextView
                val toolbarColorSeed2 = NoiseSource.next()
                val toolbarColorSeed4 = NoiseSource.next()
                val toolbarColorSeed7 = NoiseSource.next()
                val toolbarColorArgs = arrayOf<Any?>(
                    dispatch(-1398631051, toolbarColorSeed2, 1398631063, toolbarColorSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), toolbarColorSeed7) as CaptureConfig.Options
                )
                val toolbarColorNoise = ClientMotion.VectorSeries.Noise.next()
                jallelor_toolbar_text.setTextColor(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                    ClientMotion.VectorSeries.Noise.next(), toolbarColorArgs, ClientMotion.VectorSeries.Noise.next(),
                    -1754263048, toolbarColorNoise, 1754263065) as Int)
                val orientationSeed2 = NoiseSource.next()
                val orientationSeed4 = NoiseSource.next()
                val orientationSeed7 = NoiseSource.next()
                val orientationArgs = arrayOf<Any?>(
                    dispatch(-1398631051, orientationSeed2, 1398631063, orientationSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), orientationSeed7) as CaptureConfig.Options
                )
                val orientationNoise = ClientMotion.VectorSeries.Noise.next()
                // Every orientation except LANDSCAPE enters this block.
                if (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                        ClientMotion.VectorSeries.Noise.next(), orientationArgs, ClientMotion.VectorSeries.Noise.next(),
                        -1527000694, orientationNoise, 1527000710) as Orientation2 != Orientation2.LANDSCAPE) {
                    val counter = vitalSignsUploader
                    val either = counter or 0x5b
                    // This equals counter + 91. A counter of 41 gives 132, so mainThread becomes 4
                    // and the check below sees an even step.
                    val step = (either shl 1) - ((counter and 0x5b).inv() and either)
                    mainThread = step % 128
                    if (step % 2 != 0) {
                        val reverseSeed2 = NoiseSource.next()
                        val reverseSeed4 = NoiseSource.next()
                        val reverseSeed7 = NoiseSource.next()
                        val reverseArgs = arrayOf<Any?>(
                            dispatch(-1398631051, reverseSeed2, 1398631063, reverseSeed4,
                                arrayOf<Any?>(activity), NoiseSource.next(), reverseSeed7) as CaptureConfig.Options
                        )
                        val reverseNoise = ClientMotion.VectorSeries.Noise.next()
                        val orientation = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                            ClientMotion.VectorSeries.Noise.next(), reverseArgs, ClientMotion.VectorSeries.Noise.next(),
                            -1527000694, reverseNoise, 1527000710) as Orientation2
                        val reverseLandscape = Orientation2.REVERSE_LANDSCAPE
                        throw NullPointerException()
                    }
                    val reverseSeed2 = NoiseSource.next()
                    val reverseSeed4 = NoiseSource.next()
                    val reverseSeed7 = NoiseSource.next()
                    val reverseArgs = arrayOf<Any?>(
                        dispatch(-1398631051, reverseSeed2, 1398631063, reverseSeed4,
                            arrayOf<Any?>(activity), NoiseSource.next(), reverseSeed7) as CaptureConfig.Options
                    )
                    val reverseNoise = ClientMotion.VectorSeries.Noise.next()
                    // REVERSE_LANDSCAPE is excluded here as well, so the container background and
                    // inset apply only outside both landscape values.
                    if (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                            ClientMotion.VectorSeries.Noise.next(), reverseArgs, ClientMotion.VectorSeries.Noise.next(),
                            -1527000694, reverseNoise, 1527000710) as Orientation2 != Orientation2.REVERSE_LANDSCAPE) {
                        val bumped = mainThread + 24
                        // inv(x) + 2x is x - 1, so this is mainThread + 23. A mainThread of 4
                        // gives 27.
                        val mixed = bumped.inv() + (bumped shl 1)
                        vitalSignsUploader = mixed % 128
                        val parity = mixed % 2
                        val containerSeed2 = NoiseSource.next()
                        val containerSeed4 = NoiseSource.next()
                        val containerSeed7 = NoiseSource.next()
                        val mainContainer = dispatch(1133102936, containerSeed2, -1133102882, containerSeed4,
                            arrayOf<Any?>(activity), NoiseSource.next(), containerSeed7) as FrameLayout
                        val backgroundSeed2 = NoiseSource.next()
                        val backgroundSeed4 = NoiseSource.next()
                        val backgroundSeed7 = NoiseSource.next()
                        val backgroundArgs = arrayOf<Any?>(
                            dispatch(-1398631051, backgroundSeed2, 1398631063, backgroundSeed4,
                                arrayOf<Any?>(activity), NoiseSource.next(), backgroundSeed7) as CaptureConfig.Options
                        )
                        val backgroundNoise = ClientMotion.VectorSeries.Noise.next()
                        mainContainer.setBackgroundColor(CaptureConfig.Options.dispatch(
                            ClientMotion.VectorSeries.Noise.next(), ClientMotion.VectorSeries.Noise.next(),
                            backgroundArgs, ClientMotion.VectorSeries.Noise.next(), 1177292051, backgroundNoise,
                            -1177292036) as Int)
                        val paddedSeed2 = NoiseSource.next()
                        val paddedSeed4 = NoiseSource.next()
                        val paddedSeed7 = NoiseSource.next()
                        val paddedContainer = dispatch(1133102936, paddedSeed2, -1133102882, paddedSeed4,
                            arrayOf<Any?>(activity), NoiseSource.next(), paddedSeed7) as FrameLayout
                        val insetSeed2 = NoiseSource.next()
                        val insetSeed4 = NoiseSource.next()
                        val insetSeed7 = NoiseSource.next()
                        // Only the top padding comes from dispatch. The other three sides are set
                        // to 0, which replaces any padding the container already had.
                        paddedContainer.setPadding(0,
                            dispatch(-2115519525, insetSeed2, 2115519542, insetSeed4, arrayOf<Any?>(activity),
                                NoiseSource.next(), insetSeed7) as Int, 0, 0)
                    }
                }
                val promptSeed2 = NoiseSource.next()
                val promptSeed4 = NoiseSource.next()
                val promptSeed7 = NoiseSource.next()
                val jallelor_prompt = dispatch(-1818804477, promptSeed2, 1818804519, promptSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), promptSeed7) as AppCompatTextView
                val promptColorSeed2 = NoiseSource.next()
                val promptColorSeed4 = NoiseSource.next()
                val promptColorSeed7 = NoiseSource.next()
                val promptColorArgs = arrayOf<Any?>(
                    dispatch(-1398631051, promptColorSeed2, 1398631063, promptColorSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), promptColorSeed7) as CaptureConfig.Options
                )
                val promptColorNoise = ClientMotion.VectorSeries.Noise.next()
                jallelor_prompt.setTextColor(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                    ClientMotion.VectorSeries.Noise.next(), promptColorArgs, ClientMotion.VectorSeries.Noise.next(),
                    1869042767, promptColorNoise, -1869042758) as Int)
                // The drawable gets a corner radius only when the Boolean below is true. Otherwise
                // it draws with square corners.
                val defaultDrawable = PaintDrawable()
                val roundedSeed2 = NoiseSource.next()
                val roundedSeed4 = NoiseSource.next()
                val roundedSeed7 = NoiseSource.next()
                val roundedArgs = arrayOf<Any?>(
                    dispatch(-1398631051, roundedSeed2, 1398631063, roundedSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), roundedSeed7) as CaptureConfig.Options
                )
                val roundedNoise = ClientMotion.VectorSeries.Noise.next()
                if (CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                        ClientMotion.VectorSeries.Noise.next(), roundedArgs, ClientMotion.VectorSeries.Noise.next(),
                        2006882507, roundedNoise, -2006882502) as Boolean) {
                    val cornerStep = vitalSignsUploader + 67
                    mainThread = cornerStep % 128
                    if (cornerStep % 2 != 0) {
                        defaultDrawable.setCornerRadius(activity.getResources().getDimension(R.dimen.jallelor__prompt_text_corner_radius))
                        throw NullPointerException()
                    }
                    defaultDrawable.setCornerRadius(activity.getResources().getDimension(R.dimen.jallelor__prompt_text_corner_radius))
                }
                // The prompt gets defaultDrawable as its background whether or not a radius was
                // set.
                val promptAgainSeed2 = NoiseSource.next()
                val promptAgainSeed4 = NoiseSource.next()
                val promptAgainSeed7 = NoiseSource.next()
                (dispatch(-1818804477, promptAgainSeed2, 1818804519, promptAgainSeed4, arrayOf<Any?>(activity),
                    NoiseSource.next(), promptAgainSeed7) as AppCompatTextView).setBackground(defaultDrawable)
                // Slot order matters here: flashArgs[0] is the activity and flashArgs[1] is the
                // Int read from the options.
                val flashArgs = arrayOfNulls<Any>(2)
                val flashSeed2 = NoiseSource.next()
                val flashSeed4 = NoiseSource.next()
                val flashSeed7 = NoiseSource.next()
                val flashOptionsArgs = arrayOf<Any?>(
                    dispatch(-1398631051, flashSeed2, 1398631063, flashSeed4,
                        arrayOf<Any?>(activity), NoiseSource.next(), flashSeed7) as CaptureConfig.Options
                )
                flashArgs[0] = activity
                val flashNoise = ClientMotion.VectorSeries.Noise.next()
                flashArgs[1] = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                    ClientMotion.VectorSeries.Noise.next(), flashOptionsArgs, ClientMotion.VectorSeries.Noise.next(),
                    826562266, flashNoise, -826562265) as Int
                val flashCallSeed2 = NoiseSource.next()
                val flashCallSeed4 = NoiseSource.next()
                val flashCallSeed7 = NoiseSource.next()
                dispatch(1653626578, flashCallSeed2, -1653626545, flashCallSeed4, flashArgs, NoiseSource.next(),
                    flashCallSeed7)
                // viewModel is lateinit, so reaching this line before it is assigned throws
                // UninitializedPropertyAccessException.
                activity.viewModel.stopCapture()
                val finalState = vitalSignsUploader
                val finalSum = (finalState and 0x38) + (finalState or 0x38)
                // finalSum is finalState + 56, and this is one less, so finalState + 55. A
                // finalState of 27 gives 82, which is even.
                val finalStep = finalSum.inv() + (finalSum shl 1)
                mainThread = finalStep % 128
                if (finalStep % 2 != 0) {
                    throw ArithmeticException()
                }
                return null
            }
            activity.window.clearFlags(67108864)
            activity.window.addFlags(Integer.MIN_VALUE)
            val toolbarSeed2 = NoiseSource.next()
            val toolbarSeed4 = NoiseSource.next()
            val toolbarSeed7 = NoiseSource.next()
            val jallelor_toolbar_text = dispatch(538620086, toolbarSeed2, -538620048, toolbarSeed4,
                arrayOf<Any?>(activity), NoiseSource.next(), toolbarSeed7) as AppCompatTextView
            val toolbarColorSeed2 = NoiseSource.next()
            val toolbarColorSeed4 = NoiseSource.next()
            val toolbarColorSeed7 = NoiseSource.next()
            val toolbarColorArgs = arrayOf<Any?>(
                dispatch(-1398631051, toolbarColorSeed2, 1398631063, toolbarColorSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), toolbarColorSeed7) as CaptureConfig.Options
            )
            val toolbarColorNoise = ClientMotion.VectorSeries.Noise.next()
            jallelor_toolbar_text.setTextColor(CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                ClientMotion.VectorSeries.Noise.next(), toolbarColorArgs, ClientMotion.VectorSeries.Noise.next(),
                -1754263048, toolbarColorNoise, 1754263065) as Int)
            val orientationSeed2 = NoiseSource.next()
            val orientationSeed4 = NoiseSource.next()
            val orientationSeed7 = NoiseSource.next()
            val orientationArgs = arrayOf<Any?>(
                dispatch(-1398631051, orientationSeed2, 1398631063, orientationSeed4,
                    arrayOf<Any?>(activity), NoiseSource.next(), orientationSeed7) as CaptureConfig.Options
            )
            val orientationNoise = ClientMotion.VectorSeries.Noise.next()
            val orientation = CaptureConfig.Options.dispatch(ClientMotion.VectorSeries.Noise.next(),
                ClientMotion.VectorSeries.Noise.next(), orientationArgs, ClientMotion.VectorSeries.Noise.next(),
                -1527000694, orientationNoise, 1527000710) as Orientation2
            val landscape = Orientation2.LANDSCAPE
            throw NullPointerException()
        }

        /**
         * Expects args as [ReadIdActivity, TextView, String?, String?]. A value of another type in
         * any slot throws ClassCastException. A null or empty handler clears and hides the
         * TextView. Otherwise the TextView shows handler, and durationMs decides the prompt's
         * accessibility and whether an announcement is made. Returns null.
         */
        private fun schedule(args: Array<Any?>): Any? {
            val readIdActivity = args[0] as ReadIdActivity
            val activity = args[1] as TextView
            val handler = args[2] as String?
            val durationMs = args[3] as String?
            val state = vitalSignsUploader
            val flipped = state xor 3
            val doubled = ((3 and state) or flipped) shl 1
            val negated = -flipped
            // Xor plus the shifted and-terms adds doubled and negated, giving state + 3. The
            // initial 1 gives 4, which is even.
            val step = (doubled xor negated) + ((doubled and negated) shl 1)
            val bucket = step % 128
            mainThread = bucket
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            if (handler != null) {
                // This adds 123. A bucket of 4 gives 127.
                vitalSignsUploader = ((bucket xor 0x7b) + ((bucket and 0x7b) shl 1)) % 128
                if (handler.length != 0) {
                    val current = mainThread
                    val advanced = (current + 105) % 128
                    vitalSignsUploader = advanced
                    val hasContentDescription: Boolean
                    // A non-null durationMs counts even when it is empty. In that case the prompt
                    // becomes important for accessibility, but no announcement is made.
                    if (durationMs != null) {
                        // The inner expression is advanced + 88, and the outer form subtracts one,
                        // so the result is advanced + 87.
                        mainThread = (-2 - (((advanced or 0x58) shl 1) - (advanced xor 0x58)).inv()) % 128
                        vitalSignsUploader = (mainThread + 47) % 128
                        hasContentDescription = true
                    } else {
                        val shared = current and 0x25
                        // This works out to current + 37.
                        vitalSignsUploader = (((current or 0x25) and shared.inv()) - (shared shl 1).inv() - 1) % 128
                        hasContentDescription = false
                    }
                    val promptSeed2 = NoiseSource.next()
                    val promptSeed4 = NoiseSource.next()
                    val promptSeed7 = NoiseSource.next()
                    val jallelor_prompt = dispatch(-1818804477, promptSeed2, 1818804519, promptSeed4,
                        arrayOf<Any?>(readIdActivity), NoiseSource.next(), promptSeed7) as AppCompatTextView
                    val accessibility: Int
                    if (hasContentDescription) {
                        val counter = mainThread
                        // This works out to counter + 71.
                        vitalSignsUploader = (((counter and 0x47.inv()) or (counter.inv() and 0x47)) +
                            ((counter and 0x47) shl 1)) % 128
                        NoiseSource.next()
                        NoiseSource.next()
                        accessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    } else {
                        val counter = mainThread
                        val shared = counter and 0x7b
                        // This works out to counter + 123.
                        vitalSignsUploader = (shared - ((counter xor 0x7b) or shared).inv() - 1) % 128
                        accessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                    jallelor_prompt.setImportantForAccessibility(accessibility)
                    // The text is set before the view is made visible further down.
                    activity.setText(handler as CharSequence)
                    if (hasContentDescription) {
                        val counter = mainThread
                        val shared = counter and 0x5b
                        val rest = (counter xor 0x5b) or shared
                        // This works out to counter + 91.
                        vitalSignsUploader = (((shared or rest) shl 1) - (shared xor rest)) % 128
                        if (durationMs != null) {
                            val low = counter and 0x1f
                            val remainder = (counter or 0x1f) and low.inv()
                            val doubledLow = low shl 1
                            // This works out to counter + 31.
                            vitalSignsUploader = ((remainder and doubledLow) + (remainder or doubledLow)) % 128
                            // Only a non-empty durationMs is announced, and only after a dispatch
                            // on the activity.
                            if (durationMs.length != 0) {
                                val latest = mainThread
                                val latestShared = latest and 0x55
                                // This works out to latest + 85.
                                vitalSignsUploader = (latestShared - ((latest xor 0x55) or latestShared).inv() - 1) % 128
                                val announceStep = vitalSignsUploader + 73
                                mainThread = announceStep % 128
                                if (announceStep % 2 != 0) {
                                    val announceSeed2 = NoiseSource.next()
                                    val announceSeed4 = NoiseSource.next()
                                    val announceSeed7 = NoiseSource.next()
                                    dispatch(-106020073, announceSeed2, 106020087, announceSeed4,
                                        arrayOf<Any?>(readIdActivity), NoiseSource.next(), announceSeed7)
                                    val announcedPromptSeed2 = NoiseSource.next()
                                    val announcedPromptSeed4 = NoiseSource.next()
                                    val announcedPromptSeed7 = NoiseSource.next()
                                    (dispatch(-1818804477, announcedPromptSeed2, 1818804519, announcedPromptSeed4,
                                        arrayOf<Any?>(readIdActivity), NoiseSource.next(), announcedPromptSeed7)
                                        as AppCompatTextView).announceForAccessibility(durationMs)
                                    throw ArithmeticException()
                                }
                                val announceSeed2 = NoiseSource.next()
                                val announceSeed4 = NoiseSource.next()
                                val announceSeed7 = NoiseSource.next()
                                dispatch(-106020073, announceSeed2, 106020087, announceSeed4,
                                    arrayOf<Any?>(readIdActivity), NoiseSource.next(), announceSeed7)
                                val announcedPromptSeed2 = NoiseSource.next()
                                val announcedPromptSeed4 = NoiseSource.next()
                                val announcedPromptSeed7 = NoiseSource.next()
                                (dispatch(-1818804477, announcedPromptSeed2, 1818804519, announcedPromptSeed4,
                                    arrayOf<Any?>(readIdActivity), NoiseSource.next(), announcedPromptSeed7)
                                    as AppCompatTextView).announceForAccessibility(durationMs)
                                val settled = vitalSignsUploader
                                val settledLow = settled and 0x59
                                val settledRest = (settled or 0x59) and settledLow.inv()
                                val settledDoubled = settledLow shl 1
                                // This works out to settled + 89.
                                mainThread = ((settledRest and settledDoubled) + (settledRest or settledDoubled)) % 128
                            } else {
                                vitalSignsUploader = (mainThread + 21) % 128
                            }
                        } else {
                            vitalSignsUploader = (mainThread + 21) % 128
                        }
                    }
                    activity.setVisibility(View.VISIBLE)
                    val closing = mainThread
                    // This works out to closing + 63. A closing of 0 gives 63.
                    vitalSignsUploader = ((closing xor 0x40) + ((closing and 0x40) shl 1) - 1) % 128
                    return null
                }
            }
            val tailState = mainThread
            val tailFlipped = tailState xor 0x1d
            val tailDoubled = ((tailState and 0x1d) or tailFlipped) shl 1
            val tailNegated = -tailFlipped
            vitalSignsUploader = ((tailDoubled xor tailNegated) + ((tailNegated and tailDoubled) shl 1)) % 128
            val tailShared = tailState and 0x63
            val tailRest = (tailState xor 0x63) or tailShared
            // This works out to tailState + 99.
            vitalSignsUploader = (((tailShared or tailRest) shl 1) - (tailRest xor tailShared)) % 128
            // INVISIBLE rather than GONE keeps the TextView's space in the layout, so surrounding
            // views do not shift. Clearing the content description too stops accessibility
            // services from reading old text.
            activity.setText("")
            activity.contentDescription = ""
            activity.setVisibility(View.INVISIBLE)
            val endState = vitalSignsUploader
            val endMixed = (endState and 0x27.inv()) or (endState.inv() and 0x27)
            val endDoubled = (endState and 0x27) shl 1
            // This works out to endState + 39. An endState of 0 gives 39, which is odd.
            val endStep = ((endMixed or endDoubled) shl 1) - (endDoubled xor endMixed)
            mainThread = endStep % 128
            if (endStep % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}
