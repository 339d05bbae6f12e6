package com.jallelor.sdk.core.session

import android.graphics.Typeface
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.jallelor.sdk.core.defaults.Options
import com.jallelor.sdk.core.defaults.PathSalt
import com.jallelor.sdk.core.defaults.WindowSalt
import com.jallelor.sdk.core.frame.Outcome3
import com.jallelor.sdk.core.frame.Salts
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.geometry2.FontLoader
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.network.model.proto.ClientMotion
import com.jallelor.sdk.core.salt.LoaderSalt
import com.jallelor.sdk.core.salt.SessionSalt
import com.jallelor.sdk.core.window.WindowBrightness
import unnamed.SessionContract
import unnamed.WindowDecor

/**
 * Activity for the session; the work is done by static helpers in the companion, each taking the
 * activity as args[0].
 */
open class ReadIdSession : AppCompatActivity(), SessionContract {

    /**
     * Must be set before entry() runs, because entry() writes faceResult without checking.
     */
    private lateinit var viewModel: Screen2

    /** Brightness controller bound to the activity window */
    private lateinit var sessionConfig: WindowBrightness

    /**
     * Both counters live in the companion, so every instance of this activity shares them.
     */
    companion object {
        // Control-flow counters updated on every call below
        private var flowCounter = 1

        /**
         * Starts at 0; results are reduced with % 128, which keeps non-negative values in 0..127.
         */
        private var statementInfo = 0

        /** Runs a dispatched action once the activity is finishing */
        @JvmStatic
        private fun addAll(vararg args: Any): Any? {
            val that = args[0] as ReadIdSession
            val state = statementInfo
            val low = state and 0x15
            val high = state or 0x15
            // Same as statementInfo + 0x15 (21), because (a xor b) + ((a and b) shl 1) is a + b.
            val step = (low xor high) + ((high and low) shl 1)
            flowCounter = step % 128
            // Throws when statementInfo is odd; from the initial 0, step is 21 and execution
            // continues.
            if (step % 2 == 0) {
                that.isFinishing
                throw NullPointerException()
            }
            // The dispatched action runs only while the activity is finishing; otherwise only the
            // counters change.
            if (that.isFinishing) {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                dispatch(-743075125, firstSalt, 743075125, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt)
                val current = statementInfo
                // (a and b) + (a or b) equals a + b, so this is current + 77.
                flowCounter = ((current and 0x4e) + (current or 0x4e) - 1) % 128
            }
            val next = statementInfo + 46
            // next.inv() is -next - 1, so parity is next - 1, or statementInfo + 45; from 0 that
            // is 45, which is odd and returns null.
            val parity = next.inv() + (next shl 1)
            flowCounter = parity % 128
            if (parity % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /** Stops the import dispatcher and marks the face result as pending */
        @JvmStatic
        private fun entry(vararg args: Any): Any? {
            val that = args[0] as ReadIdSession
            // An odd step, meaning an even statementInfo, takes the normal path; otherwise the
            // dispatcher is stopped and ArithmeticException follows.
            val step = statementInfo + 115
            flowCounter = step % 128
            if (step % 2 != 0) {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                (dispatch(-1617534804, firstSalt, 1617534859, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as ImportDispatcher)
                    .stop()
                // This check only moves flowCounter, by 35; the write below still needs viewModel
                // to be initialised.
                if (!that::viewModel.isInitialized) {
                    val current = statementInfo
                    flowCounter = ((current xor 0x23) + ((current and 0x23) shl 1)) % 128
                }
                // The dispatcher is stopped before the result is set to Pending.
                that.viewModel.faceResult.d(Outcome3.Pending)
                val state = flowCounter
                val low = state and 0x73
                val high = ((state xor 0x73) or low) shl 1
                val neg = -((state or 0x73) and low.inv())
                // Reduces to flowCounter + 0x73 (115), since 2 * (a or b) - (a xor b) equals a +
                // b.
                statementInfo = ((high xor neg) + ((neg and high) shl 1)) % 128
                return null
            }
            val firstSalt = SessionSalt.sessionSalt()
            val secondSalt = SessionSalt.sessionSalt()
            val thirdSalt = SessionSalt.sessionSalt()
            (dispatch(-1617534804, firstSalt, 1617534859, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as ImportDispatcher).stop()
            throw ArithmeticException()
        }

        /** Loads the configured typeface and applies it to two text views */
        @JvmStatic
        private fun resolveId(vararg args: Any): Any? {
            val fontArgs = arrayOfNulls<Any>(1)
            val sessionArgs = arrayOfNulls<Any>(1)
            val that = args[0] as ReadIdSession
            sessionArgs[0] = that
            run {
                val state = flowCounter
                val low = state and 0x25
                val high = ((state xor 0x25) or low) shl 1
                val neg = -((state or 0x25) and low.inv())
                // Sum of high and neg, which is flowCounter + 37.
                statementInfo = ((high and neg) + (neg or high)) % 128
            }
            run {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                // The UI options are fetched first, and the font option is read from them.
                fontArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, sessionArgs, SessionSalt.sessionSalt(), thirdSalt) as Options.Ui?
            }
            val vectorSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
            val font = Options.Ui.uiDispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                ClientMotion.VectorSeries.Salt.vectorSalt(), fontArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -713532256, vectorSalt, 713532260) as Options.Font?
            val typeface: Typeface?
            if (font is Options.Font.ResourceFont) {
                // -2 - (x).inv() is x - 1, so this is statementInfo + 11.
                flowCounter = (-2 - (statementInfo + 12).inv()) % 128
                val loadArgs = arrayOfNulls<Any>(2)
                loadArgs[0] = that
                val resourceArgs = arrayOfNulls<Any>(1)
                val uiArgs = arrayOfNulls<Any>(1)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as Options.Ui?
                }
                val uiSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
                val currentFont = Options.Ui.uiDispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                    ClientMotion.VectorSeries.Salt.vectorSalt(), uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -713532256, uiSalt,
                    713532260) as Options.Font?
                resourceArgs[0] = currentFont as Options.Font.ResourceFont
                run {
                    val firstSalt = Salts.Frame.frameSalt()
                    val secondSalt = Salts.Frame.frameSalt()
                    val thirdSalt = Salts.Frame.frameSalt()
                    loadArgs[1] = Options.Font.ResourceFont.resourceFontDispatch(firstSalt, Salts.Frame.frameSalt(), secondSalt, -1075430327,
                        resourceArgs, thirdSalt, 1075430327) as Int
                }
                // loadArgs holds the activity and the Int resource id taken from the ResourceFont.
                typeface = run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.fontDispatch(loadArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, -1727922583, 1727922584) as Typeface?
                }
                run {
                    val state = flowCounter
                    val mixed = (state and 0x5b.inv()) or (state.inv() and 0x5b)
                    val carry = (state and 0x5b) shl 1
                    statementInfo = ((mixed xor carry) + ((carry and mixed) shl 1)) % 128
                }
            } else if (font is Options.Font.PathFont) {
                run {
                    val state = statementInfo
                    flowCounter = ((state and 0x7d) + (state or 0x7d)) % 128
                }
                val loadArgs = arrayOfNulls<Any>(2)
                loadArgs[0] = that
                val pathArgs = arrayOfNulls<Any>(1)
                val uiArgs = arrayOfNulls<Any>(1)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as Options.Ui?
                }
                val uiSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
                val currentFont = Options.Ui.uiDispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                    ClientMotion.VectorSeries.Salt.vectorSalt(), uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -713532256, uiSalt,
                    713532260) as Options.Font?
                pathArgs[0] = currentFont as Options.Font.PathFont
                run {
                    val firstSalt = PathSalt.pathSalt()
                    val secondSalt = PathSalt.pathSalt()
                    // In this branch the second load argument is a String taken from the PathFont,
                    // not a resource id.
                    loadArgs[1] = Options.Font.PathFont.pathFontDispatch(pathArgs, 163459576, PathSalt.pathSalt(), -163459576, firstSalt, secondSalt,
                        PathSalt.pathSalt()) as String?
                }
                typeface = run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.fontDispatch(loadArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, -1287829886, 1287829888) as Typeface?
                }
                run {
                    val state = statementInfo
                    flowCounter = (((state or 0x51) shl 1) - (state xor 0x51)) % 128
                }
            } else {
                // Fonts of any other kind load nothing, so the labels below are left unchanged.
                flowCounter = (statementInfo + 121) % 128
                typeface = null
            }
            // Runs only when a typeface loaded; the same instance goes to both text views.
            if (typeface != null) {
                run {
                    val state = flowCounter
                    val low = state and 0x15
                    val mixed = (state xor 0x15) or low
                    statementInfo = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                }
                // Each label call takes [textView, typeface]; the two calls differ only in the
                // dispatch that picks the view.
                val firstLabelArgs = arrayOfNulls<Any>(2)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    firstLabelArgs[0] = dispatch(-1818804477, firstSalt, 1818804519, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(),
                        thirdSalt) as AppCompatTextView?
                }
                firstLabelArgs[1] = typeface
                run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.fontDispatch(firstLabelArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, 2007009333, -2007009333)
                }
                val secondLabelArgs = arrayOfNulls<Any>(2)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    secondLabelArgs[0] = dispatch(538620086, firstSalt, -538620048, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(),
                        thirdSalt) as AppCompatTextView?
                }
                secondLabelArgs[1] = typeface
                run {
                    val firstSalt = LoaderSalt.loaderSalt()
                    val secondSalt = LoaderSalt.loaderSalt()
                    val thirdSalt = LoaderSalt.loaderSalt()
                    FontLoader.fontDispatch(secondLabelArgs, LoaderSalt.loaderSalt(), thirdSalt, firstSalt, secondSalt, 2007009333, -2007009333)
                }
                run {
                    val state = statementInfo
                    val mixed = (state and 0x6f.inv()) or (state.inv() and 0x6f)
                    val carry = (state and 0x6f) shl 1
                    flowCounter = ((mixed xor carry) + ((carry and mixed) shl 1)) % 128
                }
            }
            val state = flowCounter
            // (a and b) - (a or b).inv() - 1 equals a + b, so step is flowCounter + 39; an odd
            // step throws.
            val step = (state and 0x27) - (state or 0x27).inv() - 1
            statementInfo = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        /** Marks the window secure when the UI option is off and creates the window brightness controller */
        @JvmStatic
        private fun publicKey(vararg args: Any): Any? {
            val that = args[0] as ReadIdSession
            val start = flowCounter
            // Reduces to flowCounter + 111; an even result, meaning an odd flowCounter, takes the
            // normal path.
            val step = (start and 0x70) + (start or 0x70) - 1
            statementInfo = step % 128
            if (step % 2 == 0) {
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    dispatch(1833561094, firstSalt, -1833561087, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt)
                }
                val uiArgs = arrayOfNulls<Any>(1)
                run {
                    val firstSalt = SessionSalt.sessionSalt()
                    val secondSalt = SessionSalt.sessionSalt()
                    val thirdSalt = SessionSalt.sessionSalt()
                    uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as Options.Ui?
                }
                val vectorSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
                // FLAG_SECURE is set only when this UI option is false.
                if (!(Options.Ui.uiDispatch(ClientMotion.VectorSeries.Salt.vectorSalt(), ClientMotion.VectorSeries.Salt.vectorSalt(),
                        uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -1271131491, vectorSalt, 1271131505) as Boolean)) {
                    // FLAG_SECURE blocks screenshots and display on non-secure screens for this
                    // window.
                    that.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                    val state = flowCounter
                    val low = state and 0x11
                    val mixed = (state xor 0x11) or low
                    statementInfo = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                }
                val brightnessArgs = arrayOfNulls<Any>(1)
                val setupArgs = arrayOfNulls<Any>(1)
                // One WindowBrightness instance is passed to both dispatch calls and then kept, so
                // all three refer to the same controller.
                val brightness = WindowBrightness(that.window)
                setupArgs[0] = brightness
                brightnessArgs[0] = brightness
                run {
                    val firstSalt = WindowSalt.windowSalt()
                    val secondSalt = WindowSalt.windowSalt()
                    val thirdSalt = WindowSalt.windowSalt()
                    WindowBrightness.brightnessDispatch(-1364984812, 1364984812, secondSalt, setupArgs, WindowSalt.windowSalt(), thirdSalt, firstSalt)
                }
                run {
                    val firstSalt = WindowSalt.windowSalt()
                    val secondSalt = WindowSalt.windowSalt()
                    val thirdSalt = WindowSalt.windowSalt()
                    WindowBrightness.brightnessDispatch(1433156345, -1433156344, secondSalt, brightnessArgs, WindowSalt.windowSalt(), thirdSalt, firstSalt)
                }
                // Assigned after both setup calls, so sessionConfig is never set to a controller
                // that skipped them.
                that.sessionConfig = brightness
                val state = flowCounter
                val flipped = state xor 0x21
                val doubled = ((state and 0x21) or flipped) shl 1
                val neg = -flipped
                statementInfo = ((doubled xor neg) + ((doubled and neg) shl 1)) % 128
                return null
            }
            run {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                dispatch(1833561094, firstSalt, -1833561087, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt)
            }
            val uiArgs = arrayOfNulls<Any>(1)
            run {
                val firstSalt = SessionSalt.sessionSalt()
                val secondSalt = SessionSalt.sessionSalt()
                val thirdSalt = SessionSalt.sessionSalt()
                uiArgs[0] = dispatch(-1398631051, firstSalt, 1398631063, secondSalt, arrayOf<Any?>(that), SessionSalt.sessionSalt(), thirdSalt) as Options.Ui?
            }
            val vectorSalt = ClientMotion.VectorSeries.Salt.vectorSalt()
            // On this path the option is read but not used, and ArithmeticException always
            // follows.
            Options.Ui.uiDispatch(ClientMotion.VectorSeries.Salt.vectorSalt(),
                ClientMotion.VectorSeries.Salt.vectorSalt(), uiArgs, ClientMotion.VectorSeries.Salt.vectorSalt(), -1271131491, vectorSalt,
                1271131505) as Boolean?
            throw ArithmeticException()
        }

        /** Make app full-screen immersive */
        @JvmStatic
        private fun isTypeface(vararg args: Any): Any? {
            val that = args[0] as ReadIdSession
            WindowDecor.setDecorFits(that.window, false)
            val compat = WindowInsetsControllerCompat(that.window, that.getRootLayout())
            compat.c(WindowInsetsCompat.Type.g())
            compat.a(2)
            val state = statementInfo
            // 2 * (s or 5) - (s xor 5) is statementInfo + 5; an even value throws.
            val step = ((state or 5) shl 1) - (state xor 5)
            flowCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException()
            }
            return null
        }

        /** Get status bar height */
        @JvmStatic
        private fun build(vararg args: Any): Any? {
            var showPort = 0
            val that = args[0] as ReadIdSession
            run {
                val state = flowCounter
                // Equals flowCounter + 109.
                statementInfo = ((state xor 0x6e) + ((state and 0x6e) shl 1) - 1) % 128
            }
            // getIdentifier returns 0 when the resource is absent, so only positive ids are looked
            // up.
            val bundleKeySet = that.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (bundleKeySet > 0) {
                val state = statementInfo
                val low = state and 0x61
                val mixed = (state xor 0x61) or low
                flowCounter = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                showPort = that.resources.getDimensionPixelSize(bundleKeySet)
                // Overwrites the value set a few lines up; only this one is used afterwards.
                flowCounter = (statementInfo + 117) % 128
            }
            val state = flowCounter
            // The inner part is flowCounter + 2, and -2 - x.inv() is x - 1, so step is flowCounter
            // + 1; an odd step throws.
            val step = -2 - (((state or 2) shl 1) - (state xor 2)).inv()
            statementInfo = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // Height in pixels, or 0 when the dimension is not defined.
            return showPort
        }
    }
}
