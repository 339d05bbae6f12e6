package com.jallelor.sdk.core.session

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.geometry2.ConsumerThread
import com.jallelor.sdk.core.geometry2.TextDecoder
import com.jallelor.sdk.core.keys.KeySource
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.overlay.OvalProgressView
import com.jallelor.sdk.core.overlay.RectOverlay
import com.jallelor.sdk.core.overlay.ShimmerImageView
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.ui.FullScreenBinding
import kotlin.coroutines.CoroutineContext
import unnamed.ReadIDViewModel
import unnamed.ReflectionUtilsVIZ
import unnamed.addOnMultiWindowModeChangedListener
import unnamed.createValueHolder
import unnamed.getDocumentNFCLocationlambda0
import unnamed.getMRZFeature
import unnamed.getMrzFeatureRequirement
import unnamed.getNfcFragment

class ReadIdSession : AppCompatActivity(), ReadIDViewModel {

    private var viewModel: Screen2? = null
    private lateinit var binding: FullScreenBinding
    private var nativeBridge: Orientation2? = null
    private var infoPage: ResultHolder? = null

    /**
     * Declared before coroutineContext because property initializers run in declaration order, and
     * that initializer reads mrzFeature.
     */
    private val mrzFeature: ReflectionUtilsVIZ = getMRZFeature.create()

    /**
     * This is computed once, at construction, from mrzFeature, the fallback context and the
     * getNfcFragment result. The getter below only changes the counters and returns this stored
     * value.
     */
    override val coroutineContext: CoroutineContext = run {
        val args = arrayOf<Any?>(this)
        val context = mrzFeature + (getMrzFeatureRequirement.getFallbackResult() as CoroutineContext)
        // Three keys are drawn here and a fourth inside the call. The fourth is always drawn last
        // but is passed first.
        val key = ClientLuxOuterClass.nextKey()
        val key1 = ClientLuxOuterClass.nextKey()
        val key2 = ClientLuxOuterClass.nextKey()
        context + (getNfcFragment(
            TextDecoder.decode(ClientLuxOuterClass.nextKey(), key1, key, args, key2, -1641347685, 1641347685) as String
        ) as CoroutineContext)
    }
        get() {
            // Net effect is step = cursor + 15 (mod 128), so 16 from the initial cursor 1. The
            // first write to step is overwritten.
            val value = cursor
            val low = value and 0x4b
            val mixed = (value xor 0x4b) or low
            step = ((low and mixed) + (low or mixed)) % 128
            val context = field
            step = ((value xor 0x10) + ((value and 0x10) shl 1) - 1) % 128
            return context
        }

    private val nfcEnabledState: getDocumentNFCLocationlambda0<Boolean> = createValueHolder(true)
    private val falseFlag: getDocumentNFCLocationlambda0<Boolean> = createValueHolder(false)
    private val charBuffer: ConsumerThread<PromptMessage> = ConsumerThread<PromptMessage> { onCharacter ->
        handleCharacter(this, onCharacter)
    }

    private var nativeHandle: Orientation2 = Orientation2.PORTRAIT

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the activity is started.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(addOnMultiWindowModeChangedListener.write()) { isGranted: Boolean ->
        setStateFlag(this, isGranted)
    }

    companion object {
        // Counter state mixed by the static accessors; its parity decides whether they throw.
        private var cursor: Int = 1
        /**
         * Every update adds a positive constant and then takes mod 128. Both counters therefore
         * stay in 0..127, and the parity of the unreduced value matches the stored one.
         */
        private var step: Int = 0

        private fun readInfoPage(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            // This equals cursor + 29. From cursor 1 that is 30, which is even, so the page is
            // returned.
            val next = (value xor 0x1e) + ((value and 0x1e) shl 1) - 1
            step = next % 128
            val page = holder.infoPage
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return page
        }

        private fun readViewModel(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            // This equals cursor + 97. Cursor 1 gives 98, so there is no throw.
            val next = (value xor 0x62) + ((value and 0x62) shl 1) - 1
            step = next % 128
            val model = holder.viewModel
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            return model
        }

        private fun invokeSessionCall(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            val low = value and 0x59
            // This reduces to cursor + 89. Both branches run the same dispatch first; parity only
            // decides between returning null and throwing after it.
            val next = low - ((value xor 0x59) or low).inv() - 1
            step = next % 128
            if (next % 2 == 0) {
                val callArgs = arrayOf<Any?>(holder)
                val key = KeySource.next()
                val key1 = KeySource.next()
                val key2 = KeySource.next()
                dispatch(-689644229, key, 689644276, key1, callArgs, KeySource.next(), key2)
                return null
            }
            val callArgs = arrayOf<Any?>(holder)
            val key = KeySource.next()
            val key1 = KeySource.next()
            val key2 = KeySource.next()
            dispatch(-689644229, key, 689644276, key1, callArgs, KeySource.next(), key2)
            throw NullPointerException()
        }

        private fun invokeViewModelCall(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val model = args[1] as ReadIDViewModel
            // An even result returns the dispatch value. An odd one runs the same dispatch and
            // then throws. Cursor 1 gives 22.
            val next = cursor + 21
            step = next % 128
            if (next % 2 == 0) {
                val callArgs = arrayOf<Any?>(holder, model)
                val key = KeySource.next()
                val key1 = KeySource.next()
                val key2 = KeySource.next()
                return dispatch(-765272550, key, 765272571, key1, callArgs, KeySource.next(), key2)
            }
            val callArgs = arrayOf<Any?>(holder, model)
            val key = KeySource.next()
            val key1 = KeySource.next()
            val key2 = KeySource.next()
            dispatch(-765272550, key, 765272571, key1, callArgs, KeySource.next(), key2)
            throw NullPointerException()
        }

        private fun readFalseFlag(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            val low = value and 5
            // This write is always overwritten below. The value that decides the throw is cursor +
            // 73, which is 74 from cursor 1.
            step = ((((value xor 5) or low) shl 1) - (low.inv() and (value or 5))) % 128
            val flag = holder.falseFlag
            val mixed = value xor 0x49
            val shifted = (value and 0x49) shl 1
            val next = (mixed xor shifted) + ((shifted and mixed) shl 1)
            step = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return flag
        }

        private fun readNativeBridge(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            // Unlike the readers above, this reads step and writes cursor: step + 75, which is
            // odd, so there is no throw from step 0.
            val next = -2 - (step + 76).inv()
            cursor = next % 128
            val orientation = holder.nativeBridge
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return orientation
        }

        private fun readMrzFeature(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            val low = value and 0x45
            // This equals cursor + 69, which is 70 from cursor 1. On success step is then moved to
            // cursor + 123.
            val next = (low.inv() and (value or 0x45)) - (low shl 1).inv() - 1
            step = next % 128
            val feature = holder.mrzFeature
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            val mixed = value xor 0x7b
            val shifted = (value and 0x7b) shl 1
            step = ((mixed xor shifted) + ((shifted and mixed) shl 1)) % 128
            return feature
        }

        private fun readOvalView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = step
            val low = value and 0x5f
            val mixed = low.inv() and (value or 0x5f)
            val shifted = low shl 1
            cursor = ((mixed xor shifted) + ((shifted and mixed) shl 1)) % 128
            // Reading binding before it is set throws UninitializedPropertyAccessException anyway.
            // So this branch only moves the counter (cursor = step + 121) before that throw.
            if (!holder::binding.isInitialized) {
                val flipped = value xor 0x79
                val next = (((value and 0x79) or flipped) shl 1) - flipped
                cursor = next % 128
            }
            val ovalView: OvalProgressView = holder.binding.ovalView
            val current = step
            // Net effect is cursor = step + 31. It throws when even, so step 0 passes.
            val sum = ((current or 0x20) shl 1) - (current xor 0x20)
            val next = sum.inv() + (sum shl 1)
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return ovalView
        }

        private fun readLogoShimmer(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            // The parity check comes before the binding read, so an odd result throws even when
            // binding is set.
            val next = cursor + 3
            step = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val logo: ShimmerImageView = holder.binding.jallelorLogoImageView
            step = (cursor + 123) % 128
            return logo
        }

        private fun readRootContainer(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            val low = value and 0x69
            val mixed = (((value or 0x69) and low.inv()) - (low shl 1).inv() - 1) % 128
            step = mixed
            if (!holder::binding.isInitialized) {
                cursor = (mixed + 61) % 128
            }
            val root: FrameLayout = holder.binding.rootContainer
            val current = step
            // This sets cursor = step + 111. Cursor 1 leads to step 106 and then 217, which is
            // odd, so the view is returned and cursor becomes 89.
            val next = (current and 0x70) + (current or 0x70) - 1
            cursor = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return root
        }

        private fun readTitleView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = step
            cursor = (((value or 0x5f) shl 1) - (value xor 0x5f)) % 128
            if (!holder::binding.isInitialized) {
                val next = ((value or 0x29) shl 1) - (-((value and 0x29.inv()) or (value.inv() and 0x29))).inv() - 1
                cursor = next % 128
            }
            val title: AppCompatTextView = holder.binding.titleTextView
            // Net effect is cursor = step + 25. This is the only accessor here with no parity
            // throw.
            val current = step
            val shifted = ((current xor 0x19) or (current and 0x19)) shl 1
            val negated = -((current and 0x19.inv()) or (current.inv() and 0x19))
            cursor = ((shifted xor negated) + ((negated and shifted) shl 1)) % 128
            return title
        }

        private fun readPromptTextView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            step = ((((value xor 0x6b) or (value and 0x6b)) shl 1) - ((value and 0x6b.inv()) or (value.inv() and 0x6b))) % 128
            if (!holder::binding.isInitialized) {
                val low = value and 0x45
                step = (low + ((value xor 0x45) or low)) % 128
            }
            val prompt: AppCompatTextView = holder.binding.promptTextView
            val current = step
            val mixed = current xor 3
            val shifted = (current and 3) shl 1
            val next = (mixed and shifted) + (shifted or mixed)
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return prompt
        }

        private fun readHistogramView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = step
            // cursor = step + 11 must be odd, and then step = cursor + 41 must be even. From step
            // 0 these are 11 and 52, so both pass.
            val next = (value xor 0xb) - ((value and 0xb) shl 1).inv() - 1
            cursor = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val histogram: ImageView = holder.binding.imageHistogramPreView
            val current = cursor
            val sum = ((current or 0x29) shl 1) - ((current and 0x29.inv()) or (current.inv() and 0x29))
            step = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
            return histogram
        }

        private fun readDebugTextView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            // cursor = step + 57 here, and afterwards step = cursor + 117.
            val next = -2 - (step + 58).inv()
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            val debugText: AppCompatTextView = holder.binding.textViewDebug
            val current = cursor
            step = (-2 - (((current or 0x76) shl 1) - (current xor 0x76)).inv()) % 128
            return debugText
        }

        private fun readDebugOverlay(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            val high = value or 0x5d
            val shifted = high shl 1
            val negated = -((value and 0x5d).inv() and high)
            // This reduces to step = cursor + 93. The value checked below reduces to cursor + 41
            // and must be even.
            val mixed = (((shifted or negated) shl 1) - (negated xor shifted)) % 128
            step = mixed
            if (!holder::binding.isInitialized) {
                cursor = ((((mixed xor 0x6f) or (mixed and 0x6f)) shl 1) - (-((mixed and 0x6f.inv()) or (mixed.inv() and 0x6f))).inv() - 1) % 128
            }
            val overlay: RectOverlay = holder.binding.livenessDebugOverlay
            val current = cursor
            val currentHigh = current or 0x29
            val currentShifted = currentHigh shl 1
            val currentNegated = -((current and 0x29).inv() and currentHigh)
            val next = ((currentShifted or currentNegated) shl 1) - (currentNegated xor currentShifted)
            step = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return overlay
        }

        private fun readHeaderContainer(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = step
            val low = value and 0x4b
            // cursor = step + 75 and must be odd. The check runs before the binding read.
            val sum = low - ((value xor 0x4b) or low).inv() - 1
            val mixed = sum % 128
            cursor = mixed
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            if (!holder::binding.isInitialized) {
                val next = (mixed xor 0x2a) + ((mixed and 0x2a) shl 1) - 1
                step = next % 128
            }
            val header: FrameLayout = holder.binding.headerContainer
            cursor = (step + 43) % 128
            return header
        }

        private fun readLogoImageView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = cursor
            val mixed = ((value xor 0x2f) + ((value and 0x2f) shl 1)) % 128
            step = mixed
            if (!holder::binding.isInitialized) {
                cursor = ((((mixed xor 0x71) or (mixed and 0x71)) shl 1) - (-((mixed and 0x71.inv()) or (mixed.inv() and 0x71))).inv() - 1) % 128
            }
            val logo: ImageView = holder.binding.logoImageView
            // step was set to cursor + 47, so from cursor 1 this gives 55, which is odd, and the
            // logo is returned.
            val next = step + 7
            cursor = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return logo
        }

        private fun readRendererView(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = step
            cursor = ((value and 0x44) + (value or 0x44) - 1) % 128
            if (!holder::binding.isInitialized) {
                val low = value and 9
                val mixed = (value xor 9) or low
                cursor = ((low xor mixed) + ((low and mixed) shl 1)) % 128
            }
            val renderer: ImportDispatcher = holder.binding.rendererView
            val current = step
            // cursor = step + 47 here, after step + 67 above. From step 0 the result is odd and
            // passes.
            val next = (current and 0x2f) + (current or 0x2f)
            cursor = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException()
            }
            return renderer
        }

        private fun readCloseButton(args: Array<Any?>): Any? {
            val holder = args[0] as ReadIdSession
            val value = step
            val low = value and 0x21
            val mixed = (value or 0x21) and low.inv()
            val shifted = low shl 1
            // cursor = step + 33 and must be odd. The later value is step + 77 and must also be
            // odd.
            val sum = (mixed xor shifted) + ((mixed and shifted) shl 1)
            val next = sum % 128
            cursor = next
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            if (!holder::binding.isInitialized) {
                step = (next + 55) % 128
            }
            val closeButton: ImageView = holder.binding.closeButtonImageView
            val current = step
            val currentLow = current and 0x4d
            val result = ((current or 0x4d) and currentLow.inv()) - (currentLow shl 1).inv() - 1
            cursor = result % 128
            if (result % 2 == 0) {
                throw ArithmeticException()
            }
            return closeButton
        }
    }
}
