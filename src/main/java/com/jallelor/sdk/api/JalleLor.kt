/*
 * Gathers the SDK's public surface in one object: build constants, the entry points that obtain a
 * key pair, create a session or fetch the current one, and the value types a caller configures and
 * observes. Each entry point draws filler values from sampling helpers and passes them, with fixed
 * integer selectors and an argument array, to a dispatch call, then casts the returned object to
 * the type it needs. getKeyPair chains three such calls, feeding each result into the next. A
 * caller fills an Options, passes it to createSession and calls start on the returned Session,
 * whose StateFlows carry the State and UIState values declared here. Two companion objects keep
 * call counters that cache a system reading between refreshes.
 */
package com.jallelor.sdk.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.SessionStartException
import com.jallelor.sdk.core.component.SdkComponent
import com.jallelor.sdk.core.config.SdkConfig
import com.jallelor.sdk.core.keystore.ByteTransformer
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.runtime.CoreCalls
import com.jallelor.sdk.core.runtime.KeyPairCalls
import com.jallelor.sdk.core.runtime.TextCalls
import com.jallelor.sdk.core.session.SessionComponent
import com.smart_id.R
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import java.util.UUID

/**
 * A static container for the jalleLor SDK - methods and enumerations used within an jalleLor
 * [Session].
 */
object JalleLor {

    /** The human-readable version string for the SDK. */
    val sdkVersion: String get() = "11.1.0"

    /** The build number. */
    val buildNumber: String get() = "9883"

    /** The build hash. */
    val buildHash: String get() = "c75fa4fa "

    /** A list of supported sdkLocales */
    val sdkLocales: List<Locale> get() = SdkConfig.LOCALES.map { Locale.forLanguageTag(it.replace("-r", "-")) }

    /**
     * Builds the key pair in three dependent steps, so they must stay in this order: the context
     * yields an SdkComponent, the component yields a ByteTransformer, and that yields the KeyPair.
     * Each `as` cast throws if a dispatch returns an object of another type.
     */
    fun getKeyPair(context: Context): KeyPair {
        // Indirect calls: context -> SDK component -> key material -> key pair
        val first = nextCachedRandom()
        // The three draws are taken before the call and passed out of order (second, then first);
        // a fourth draw is made inline while the arguments are evaluated left to right, so it
        // comes after these three.
        val second = nextCachedRandom()
        val third = nextCachedRandom()
        // The selectors and argument shape here are identical to the call in createSession, which
        // casts the same kind of result to SessionComponent instead.
        val component = CoreCalls.dispatch(
            1744244565, second, first, -1744244559, nextCachedRandom(), third, arrayOf<Any?>(context)
        ) as SdkComponent
        // Two CPU-time samples are taken ahead of the call and two more inline, at the second and
        // fifth argument positions.
        val luxFirst = ClientLuxOuterClass.sampleCpuTime()
        val luxSecond = ClientLuxOuterClass.sampleCpuTime()
        // The component from the previous step is the only element of the argument array.
        val keys = SdkComponent.dispatch(
            65407380, ClientLuxOuterClass.sampleCpuTime(), luxFirst, luxSecond, ClientLuxOuterClass.sampleCpuTime(),
            -65407376, arrayOf<Any?>(component)
        ) as ByteTransformer
        // pidSample mostly returns its cached process id, so these four fillers are normally
        // equal.
        val defaultsFirst = SuccessResult.pidSample()
        // The ByteTransformer is the only element of the argument array; the cast result is
        // returned as is.
        return KeyPairCalls.dispatch(
            arrayOf<Any?>(keys), -1042252176, SuccessResult.pidSample(), SuccessResult.pidSample(), defaultsFirst,
            SuccessResult.pidSample(), 1042252185
        ) as KeyPair
    }

    /**
     * Initialise and return a new Session with the jalleLor Service.
     *
     * @param context the current [Context]
     * @param baseUrl the base URL to connect to
     * @param token the jalleLor token to use for the session
     * @return the new [Session]
     */
    fun createSession(
        context: Context,
        baseUrl: String,
        token: String,
        options: Options = Options()
    ): Session {
        // Same draw pattern as in getKeyPair: three values now, a fourth inline during argument
        // evaluation.
        val first = nextCachedRandom()
        val second = nextCachedRandom()
        val third = nextCachedRandom()
        // The session component comes first, followed by options, baseUrl and token in that order.
        // A fresh default Options is built on each call that omits it.
        return SessionComponent.Factory.create(
            CoreCalls.dispatch(
                1744244565, second, first, -1744244559, nextCachedRandom(), third, arrayOf<Any?>(context)
            ) as SessionComponent,
            options, baseUrl, token
        )
    }

    /**
     * Returns the current jalleLor [Session].
     */
    fun getSession(): Session? {
        // Draws fillers the same way as the other entry points, but passes an empty argument
        // array.
        val first = nextCachedRandom()
        val second = nextCachedRandom()
        val third = nextCachedRandom()
        // The cast is nullable, so a null from the dispatch is returned as null rather than
        // failing.
        return CoreCalls.dispatch(
            -1984328776, second, first, 1984328781, nextCachedRandom(), third, arrayOf<Any?>()
        ) as Session?
    }

    /**
     * The orientation the SDK is operating in.
     */
    enum class Orientation {
        PORTRAIT,
        LANDSCAPE,
        REVERSE_PORTRAIT,
        REVERSE_LANDSCAPE
    }

    class Options {
        /**
         * flags, size, theme and failureReason here are single mutable instances. Every Options
         * that still holds one shares it, so changing a property through one Options changes it
         * for all of them.
         */
        object Defaults {
            /**
             * Parsed as ARGB, so the leading 00 makes this colour fully transparent.
             */
            val overlayColor: Int = Color.parseColor("#00FFFFFF")
            val theme: Theme = Theme.Sketch()
            /**
             * Black with alpha 0x66, which is partly transparent.
             */
            val backgroundColor: Int = Color.parseColor("#66000000")
            val failureReason: BackButton = BackButton()
            val textColor: Int = Color.parseColor("#CC000000")
            val showLogo: Boolean = false
            val blurModes: List<Entry> = emptyList<Entry>()
            val orientation = Orientation.PORTRAIT
            val flags = Flags()
            val size = Size()
            /**
             * Declared with getters that return null, so both default to no font and no icon.
             */
            val result: Font? get() = null
            val icon: Icon? get() = null
        }

        @JvmField
        var overlayColor: Int = Defaults.overlayColor

        @JvmField
        var enabled: Boolean = false

        @JvmField
        var result: Font? = Defaults.result

        @JvmField
        var timeoutSeconds: Int = -1

        @JvmField
        var showHints: Boolean = true

        @JvmField
        var showLogo: Boolean = Defaults.showLogo

        @JvmField
        var icon: Icon? = Defaults.icon

        /**
         * An empty string is the starting value; no locale is chosen here.
         */
        @JvmField
        var locale: String = ""

        @JvmField
        var maxAttempts: Int = -1

        @JvmField
        var backgroundColor: Int = Defaults.backgroundColor

        @JvmField
        var textColor: Int = Defaults.textColor

        @JvmField
        var theme: Theme = Defaults.theme

        @JvmField
        var failureReason: BackButton = Defaults.failureReason

        @JvmField
        var blurModes: List<Entry> = Defaults.blurModes

        /**
         * Unlike most fields, this starting value is set inline rather than taken from Defaults.
         */
        @JvmField
        var frameRate: Int = 10

        @JvmField
        var orientation: Orientation = Defaults.orientation

        @JvmField
        var flags: Flags = Defaults.flags

        @JvmField
        var size: Size = Defaults.size

        /**
         * Equality and hashCode depend only on value, so two entries with the same string count as
         * duplicates in sets and list comparisons.
         */
        class Entry(@JvmField val value: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Entry) return false
                return value == other.value
            }

            override fun hashCode(): Int = value.hashCode()

            /**
             * The text is a fixed label, e.g. Entry("x") prints as "read(a=x)".
             */
            override fun toString(): String = "read(a=$value)"
        }

        /**
         * Defaults to the arrow-back drawable resource. Equality compares icon first, then color.
         */
        class BackButton(
            @JvmField var icon: Icon = BackButton.Defaults.icon,
            @JvmField var color: Int = -1
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BackButton) return false
                if (icon != other.icon) return false
                return color == other.color
            }

            /**
             * The standard 31-multiplier combination keeps hashCode consistent with equals.
             */
            override fun hashCode(): Int = icon.hashCode() * 31 + color.hashCode()

            override fun toString(): String = "RemoteActionCompatParcelizer(c=$icon, e=$color)"

            object Defaults {
                val icon: Icon = Icon.ResourceIcon(R.drawable.ic_arrow_back)
            }
        }

        /**
         * The private constructor means only the nested Sketch and Photo can extend Theme, so a
         * `when` over a Theme needs only those two branches.
         */
        sealed class Theme private constructor() {

            /**
             * Every property is mutable, and the default instance in Options.Defaults is shared,
             * so changing its style affects every Options that still references it.
             */
            class Sketch(
                @JvmField var style: SketchStyle = Sketch.Defaults.style,
                @JvmField var foregroundColor: Int = Sketch.Defaults.foregroundColor,
                @JvmField var backgroundColor: Int = Sketch.Defaults.backgroundColor
            ) : Theme() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Sketch) return false
                    if (style != other.style) return false
                    if (foregroundColor != other.foregroundColor) return false
                    return backgroundColor == other.backgroundColor
                }

                /**
                 * Folds style, then foregroundColor, then backgroundColor with multiplier 31, the
                 * same fields equals compares.
                 */
                override fun hashCode(): Int =
                    (style.hashCode() * 31 + foregroundColor.hashCode()) * 31 + backgroundColor.hashCode()

                override fun toString(): String =
                    "INotificationSideChannel(a=$style, e=$foregroundColor, d=$backgroundColor)"

                object Defaults {
                    val style: SketchStyle = SketchStyle.SHADED
                    val foregroundColor: Int = Color.parseColor("#404040")
                    val backgroundColor: Int = Color.parseColor("#FAFAFA")
                }
            }

            /**
             * Defaults to ReadMode.CLEAR; equality depends only on mode.
             */
            class Photo(@JvmField var mode: ReadMode = Photo.Defaults.mode) : Theme() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Photo) return false
                    return mode == other.mode
                }

                override fun hashCode(): Int = mode.hashCode()

                override fun toString(): String = "RemoteActionCompatParcelizer(a=$mode)"

                object Defaults {
                    val mode: ReadMode = ReadMode.CLEAR
                }
            }
        }

        /**
         * Either a file path or a resource id. Options.result is null by default, which means no
         * font is set.
         */
        sealed class Font private constructor() {

            class PathFont(@JvmField val path: String) : Font() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is PathFont) return false
                    return path == other.path
                }

                override fun hashCode(): Int = path.hashCode()

                override fun toString(): String = "PathFont(path=$path)"

                companion object {
                    /** Integer-keyed read of the path: the key is the sum of the second and fourth argument. */
                    @JvmStatic
                    fun pathFontDispatch(args: Array<Any?>, selectorA: Int, c: Int, selectorB: Int, e: Int, f: Int, g: Int): Any? =
                        when (selectorA + selectorB) {
                            // Only a sum of exactly 0 is accepted, e.g. (5, -5) returns the path
                            // and (5, -4) throws. args[0] must be a PathFont or the cast throws;
                            // the remaining int parameters are ignored.
                            0 -> (args[0] as PathFont).path
                            else -> throw IllegalArgumentException()
                        }
                }
            }

            class ResourceFont(@JvmField val pathID: Int) : Font() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ResourceFont) return false
                    return pathID == other.pathID
                }

                override fun hashCode(): Int = pathID.hashCode()

                override fun toString(): String = "ResourceFont(pathID=$pathID)"

                companion object {
                    /** Integer-keyed read of the resource id: the key is the sum of the fourth and seventh argument. */
                    @JvmStatic
                    fun resourceFontDispatch(a: Int, b: Int, c: Int, selectorA: Int, args: Array<Any?>, f: Int, selectorB: Int): Any? =
                        when (selectorA + selectorB) {
                            // Accepts only a sum of 0, e.g. selectorA 7 and selectorB -7, and
                            // returns pathID unboxed into Any?. args[0] must be a ResourceFont.
                            0 -> (args[0] as ResourceFont).pathID
                            else -> throw IllegalArgumentException()
                        }
                }
            }
        }

        /**
         * Options.Defaults.flags is built with these defaults: the accent colour and all three
         * booleans false.
         */
        class Flags(
            @JvmField var accentColor: Int = Flags.Defaults.accentColor,
            @JvmField var color: Int = -1,
            @JvmField var displayProcessingIfValidating: Boolean = false,
            @JvmField var startWithoutPermission: Boolean = false,
            @JvmField var keepAlive: Boolean = false
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Flags) return false
                if (accentColor != other.accentColor) return false
                if (color != other.color) return false
                if (displayProcessingIfValidating != other.displayProcessingIfValidating) return false
                if (startWithoutPermission != other.startWithoutPermission) return false
                return keepAlive == other.keepAlive
            }

            override fun hashCode(): Int {
                var result = accentColor.hashCode()
                result = result * 31 + color.hashCode()
                // Booleans contribute 1 or 0, so hashCode matches the field-by-field equals.
                result = result * 31 + (if (displayProcessingIfValidating) 1 else 0)
                result = result * 31 + (if (startWithoutPermission) 1 else 0)
                result = result * 31 + (if (keepAlive) 1 else 0)
                return result
            }

            override fun toString(): String =
                "AudioAttributesImplApi21Parcelizer(b=$accentColor, c=$color, a=$displayProcessingIfValidating, e=$startWithoutPermission, d=$keepAlive)"

            object Defaults {
                /**
                 * Same colour string as Size.Defaults.accentColor; the two values are equal ints
                 * but separate fields.
                 */
                val accentColor: Int = Color.parseColor("#01AC41")
            }
        }

        /**
         * Sealed with three forms: a bitmap, a drawable, or a drawable resource id.
         */
        sealed class Icon private constructor() {

            class BitmapIcon(@JvmField val imageBitmap: Bitmap) : Icon() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is BitmapIcon) return false
                    // Compares through the Bitmap's own equals; two distinct Bitmap objects with
                    // the same pixels match only if that equals says so.
                    return imageBitmap == other.imageBitmap
                }

                override fun hashCode(): Int = imageBitmap.hashCode()

                override fun toString(): String = "BitmapIcon(imageBitmap=$imageBitmap)"

                companion object {
                    /** Integer-keyed read of the bitmap: the key is the sum of the third and fifth argument. */
                    @JvmStatic
                    fun dispatch(a: Int, b: Int, selectorA: Int, args: Array<Any?>, selectorB: Int, f: Int, g: Int): Any? =
                        when (selectorA + selectorB) {
                            // Accepts only a sum of 3, e.g. selectorA 1 and selectorB 2; any other
                            // sum throws IllegalArgumentException.
                            3 -> (args[0] as BitmapIcon).imageBitmap
                            else -> throw IllegalArgumentException()
                        }
                }
            }

            class DrawableIcon(@JvmField val imageDrawable: Drawable) : Icon() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is DrawableIcon) return false
                    return imageDrawable == other.imageDrawable
                }

                override fun hashCode(): Int = imageDrawable.hashCode()

                override fun toString(): String = "DrawableIcon(imageDrawable=$imageDrawable)"

                companion object {
                    /** Integer-keyed read of the drawable: the key is the sum of the fourth and fifth argument. */
                    @JvmStatic
                    fun dispatch(a: Int, args: Array<Any?>, c: Int, selectorA: Int, selectorB: Int, f: Int, g: Int): Any? =
                        when (selectorA + selectorB) {
                            // Accepts only a sum of 1, e.g. selectorA 4 and selectorB -3.
                            1 -> (args[0] as DrawableIcon).imageDrawable
                            else -> throw IllegalArgumentException()
                        }
                }
            }

            class ResourceIcon(@JvmField val imageID: Int) : Icon() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ResourceIcon) return false
                    return imageID == other.imageID
                }

                override fun hashCode(): Int = imageID.hashCode()

                override fun toString(): String = "ResourceIcon(imageID=$imageID)"

                companion object {
                    /** Integer-keyed read of the resource id: the key is the sum of the third and sixth argument. */
                    @JvmStatic
                    fun dispatch(args: Array<Any?>, b: Int, selectorA: Int, d: Int, e: Int, selectorB: Int, g: Int): Any? =
                        when (selectorA + selectorB) {
                            // Accepts only a sum of 0, returning the id boxed as Any?.
                            0 -> (args[0] as ResourceIcon).imageID
                            else -> throw IllegalArgumentException()
                        }
                }
            }
        }

        /**
         * Holds two colours; both defaults come from Size.Defaults.
         */
        class Size(
            @JvmField var color: Int = Size.Defaults.color,
            @JvmField var accentColor: Int = Size.Defaults.accentColor
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Size) return false
                if (color != other.color) return false
                return accentColor == other.accentColor
            }

            override fun hashCode(): Int = color.hashCode() * 31 + accentColor.hashCode()

            override fun toString(): String =
                "MediaBrowserCompatCustomActionResultReceiver(e=$color, b=$accentColor)"

            object Defaults {
                val color: Int = -1
                val accentColor: Int = Color.parseColor("#01AC41")
            }
        }
    }

    /**
     * The returned state of the SDK after a call to [Session.start].
     */
    sealed class State private constructor(@JvmField val isSuccess: Boolean) {
        /**
         * Only the runtime class name is printed, e.g. "JalleLorState [Connecting]". Subclasses
         * carrying data append to this or replace it.
         */
        override fun toString(): String = "JalleLorState [" + javaClass.simpleName + "]"

        /** A system reading that the integer-keyed calls take as a filler argument. */
        object DispatchSeeds {
            /**
             * Returns the calling thread's id, so callers on different threads get different
             * values.
             */
            @JvmStatic
            fun next(): Int = android.os.Process.myTid()
        }

        /**
         * isSuccess is true here. Across the eight subclasses it is true for Canceled, Error,
         * Failure and Success and false for Connecting, Connected, Processing and Starting.
         */
        class Canceled(@JvmField val canceler: Canceler) : State(true) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Canceled) return false
                return canceler == other.canceler
            }

            override fun hashCode(): Int = canceler.hashCode()

            /**
             * Replaces the base form entirely, e.g. "Canceled(canceler=USER)".
             */
            override fun toString(): String = "Canceled(canceler=$canceler)"
        }

        /**
         * Connecting, Connected and Starting are singletons, so identity comparison is enough to
         * recognise them.
         */
        object Connecting : State(false)

        object Connected : State(false)

        class Error(@JvmField val exception: JalleLorException) : State(true) {
            /**
             * Appends text built from the exception to the base form, e.g. "JalleLorState [Error]
             * " followed by that text.
             */
            override fun toString(): String {
                val builder = StringBuilder().append(super.toString()).append(' ')
                // The two samples taken here are passed in the third and last positions, and two
                // more are taken inline.
                val first = State.Processing.freeMemorySample()
                val second = State.Processing.freeMemorySample()
                return builder.append(
                    TextCalls.dispatch(
                        State.Processing.freeMemorySample(), -895475090, first, arrayOf<Any?>(exception), 895475093,
                        State.Processing.freeMemorySample(), second
                    ) as String
                ).toString()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Error) return false
                return exception == other.exception
            }

            override fun hashCode(): Int = exception.hashCode()
        }

        /**
         * The printout is the base form, a space, then formatReasons() of the WriteResult.
         */
        class Failure(@JvmField val result: WriteResult) : State(true) {
            override fun toString(): String =
                StringBuilder().append(super.toString()).append(' ').append(result.formatReasons()).toString()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failure) return false
                return result == other.result
            }

            override fun hashCode(): Int = result.hashCode()
        }

        /**
         * Progress is carried as a Double alongside a message; the isSuccess flag is false.
         */
        class Processing(@JvmField val progress: Double, @JvmField val message: String) : State(false) {
            /**
             * The output is built as base form, space, progress text from the dispatch, space,
             * message. An empty message leaves a trailing space.
             */
            override fun toString(): String {
                val builder = StringBuilder().append(super.toString()).append(' ')
                val first = State.Processing.freeMemorySample()
                val second = State.Processing.freeMemorySample()
                return builder.append(
                    TextCalls.dispatch(
                        State.Processing.freeMemorySample(), 1441007568, first, arrayOf<Any?>(progress), -1441007560,
                        State.Processing.freeMemorySample(), second
                    ) as String
                ).append(' ').append(message).toString()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Processing) return false
                // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0,
                // which matches Double.hashCode.
                if (progress.compareTo(other.progress) != 0) return false
                return message == other.message
            }

            override fun hashCode(): Int = progress.hashCode() * 31 + message.hashCode()

            companion object {
                // Shared by every caller in the process; the counter lives in the companion, not
                // in any instance.
                private var lastFreeMemory = 0
                private var freeMemoryCalls = 0

                // Re-reads the free memory only every 5619751 calls
                @JvmStatic
                fun freeMemorySample(): Int {
                    // The counter starts at 0, so the first call reads the value. Calls 1 to
                    // 5619750 return the cached one, and the call with counter 5619751 reads it
                    // again.
                    if (freeMemoryCalls++ % 5619751 != 0) {
                        return lastFreeMemory
                    }
                    // toInt keeps only the low 32 bits of the byte count returned by Runtime.
                    lastFreeMemory = Runtime.getRuntime().freeMemory().toInt()
                    return lastFreeMemory
                }
            }
        }

        object Starting : State(false)

        /**
         * Wraps a SuccessResult; equality delegates to that result.
         */
        class Success(@JvmField val result: SuccessResult) : State(true) {
            /**
             * This delegates to the base form, so the result bitmap never appears in the text,
             * e.g. "JalleLorState [Success]".
             */
            override fun toString(): String = super.toString()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false
                return result == other.result
            }

            override fun hashCode(): Int = result.hashCode()
        }
    }

    /**
     * Holds the failure reasons and an optional bitmap. An empty reasons list is allowed, and a
     * null bitmap hashes as 0.
     */
    class WriteResult(@JvmField val reasons: List<FailureReason>, @JvmField val bitmap: Bitmap?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Uses an exact class match rather than an `is` check, although the class is final, so
            // the result is the same.
            if (javaClass != other?.javaClass) return false
            other as WriteResult
            return reasons == other.reasons && bitmap == other.bitmap
        }

        override fun hashCode(): Int {
            var result = reasons.hashCode()
            result = 31 * result + (bitmap?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "write(c=$reasons, e=$bitmap)"
    }

    /**
     * Returned by createSession and getSession. start may throw SessionStartException, and State
     * and UIState changes are exposed as StateFlows.
     */
    interface Session {
        /**
         * A StateFlow always holds a current value, so collectors see the latest State at once.
         */
        val state: StateFlow<State>
        val baseUrl: String
        /**
         * Nullable, unlike baseUrl and token.
         */
        val uuid: UUID?
        val token: String

        val uiState: StateFlow<UIState>

        @Throws(SessionStartException::class)
        fun start()

        /**
         * Cancel a session.
         */
        fun cancel()
    }

    /**
     * Equality and hashCode depend only on the optional bitmap; a null bitmap hashes as 0.
     */
    class SuccessResult(@JvmField val bitmap: Bitmap?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessResult) return false
            return bitmap == other.bitmap
        }

        override fun hashCode(): Int = bitmap?.hashCode() ?: 0

        override fun toString(): String = "SuccessResult(e=$bitmap)"

        companion object {
            /**
             * Counter and cache shared process-wide through the companion.
             */
            private var lastPid = 0
            private var pidCalls = 0

            // Re-reads the process id only every 7473870 calls
            @JvmStatic
            fun pidSample(): Int {
                // The first call (counter 0) reads the pid; the next 7473869 calls return it from
                // the cache.
                if (pidCalls++ % 7473870 != 0) {
                    return lastPid
                }
                // The process id does not change while the process runs, so the cached value stays
                // accurate.
                lastPid = android.os.Process.myPid()
                return lastPid
            }

            /**
             * Unlike pidSample, this reads the thread id on every call.
             */
            @JvmStatic
            fun nextInt(): Int = android.os.Process.myTid()
        }
    }

    /** A valid jalleLor Key Pair used for cryptographic flows. */
    interface KeyPair {
        /** Get the public key part of the jalleLor key pair.  */
        val publicKey: PublicKey

        /**
         * Use the jalleLor key pair to generate a signature for the given data.
         *
         * @param data the data to be signed.
         * @return the generated signature.
         */
        fun sign(data: ByteArray): ByteArray
    }

    /**
     * Used by Theme.Photo, where CLEAR is the default.
     */
    enum class ReadMode {
        BLUR,
        CLEAR
    }

    /** Who canceled the session. */
    enum class Canceler {
        /**
         * Carried by State.Canceled.
         */
        USER,
        INTEGRATION
    }

    /** The return type for jalleLor failures.  */
    enum class FailureReason(val feedbackCode: String, val description: Int) {
        /**
         * Each entry pairs a snake_case feedback code with a string resource id for its
         * description, e.g. TOO_DARK has "too_dark" and R.string.jallelor__failure_too_dark.
         */
        UNKNOWN("unknown", R.string.jallelor__failure_unknown),
        TOO_MUCH_MOVEMENT("too_much_movement", R.string.jallelor__failure_too_much_movement),
        TOO_BRIGHT("too_bright", R.string.jallelor__failure_too_bright),
        TOO_DARK("too_dark", R.string.jallelor__failure_too_dark),
        MISALIGNED_FACE("misaligned_face", R.string.jallelor__failure_misaligned_face),
        FACE_TOO_FAR("face_too_far", R.string.jallelor__failure_face_too_far),
        FACE_TOO_CLOSE("face_too_close", R.string.jallelor__failure_face_too_close),
        SUNGLASSES("sunglasses", R.string.jallelor__failure_sunglasses),
        EYES_CLOSED("eyes_closed", R.string.jallelor__failure_eyes_closed),
        OBSCURED_FACE("obscured_face", R.string.jallelor__failure_obscured_face),
        MULTIPLE_FACES("multiple_faces", R.string.jallelor__failure_multiple_faces),
        SYSTEM_ERROR("system_error", R.string.jallelor__failure_system_error),
        LIGHTING_ISSUES("lighting_issues", R.string.jallelor__failure_lighting_issues),
        FACE_NOT_FOUND("face_not_found", R.string.jallelor__failure_face_not_found),
        TIMEOUT("timeout", R.string.jallelor__failure_timeout),
        EYEWEAR("eyewear", R.string.jallelor__failure_eyewear),
        DEVICE_ISSUE("device_issue", R.string.jallelor__failure_device_issue),
        REJECTED("rejected", R.string.jallelor__failure_rejected),
        BACKGROUND_ISSUE("background_issue", R.string.jallelor__failure_background_issue),
        MOTION_ISSUE("motion_issue", R.string.jallelor__failure_motion_issue),
        DEVICE_RESTART("device_restart", R.string.jallelor__failure_device_restart),
        FRAMES_BLURRY("frames_blurry", R.string.jallelor__failure_frames_blurry),
        USER_NOT_FOUND("user_not_found", R.string.jallelor__failure_user_not_found),
        PROCESSING_FAULT("processing_fault", R.string.jallelor__failure_processing_fault)
    }

    /** The JalleLor session UI state  */
    sealed class UIState private constructor() {
        /**
         * For example, Started prints as "JalleLorUIState [Started]".
         */
        override fun toString(): String = "JalleLorUIState [" + javaClass.simpleName + "]"

        /**
         * Three singletons that a Session's uiState reports.
         */
        object NotStarted : UIState()

        object Started : UIState()

        object Ended : UIState()
    }

    /**
     * Sketch themes default to SHADED.
     */
    enum class SketchStyle {
        CLASSIC, SHADED, VIBRANT
    }

    /** A reading that the integer-keyed calls take as a filler argument. */
    object SeedSource {
        /**
         * Returns whatever nextCachedRandom yields; Internal.SeedSource.nextSeed and
         * AudioAttributesCompatParcelizer_2.d return the same.
         */
        object Generator {
            @JvmStatic
            fun nextSeed(): Int = nextCachedRandom()
        }
    }

    /**
     * Same body as the public SeedSource.Generator.nextSeed.
     */
    object Internal {
        object SeedSource {
            @JvmStatic
            fun nextSeed(): Int = nextCachedRandom()
        }
    }

    /** A reading that the integer-keyed calls take as a filler argument (the progress ring's path calls). */
    object AudioAttributesCompatParcelizer {
        /**
         * Returns the result of nextCachedRandom directly, like the two nextSeed methods.
         */
        object AudioAttributesCompatParcelizer_2 {
            @JvmStatic
            fun d(): Int = nextCachedRandom()
        }
    }

}
