package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.provider.Settings
import nl.galtatia.analytics.models.App

/**
 * What the analytics report of the app and the device: the cross-platform framework that hosts the SDK, whether
 * the app is a debug build, the rotation lock, the fold posture and the scripts of a text.
 */
object DeviceProbe {
    private fun hasClass(name: String) = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    fun framework(): App.MultiplatformFramework = when {
        hasClass("io.flutter.embedding.engine.FlutterEngine") -> App.MultiplatformFramework.FLUTTER
        hasClass("com.facebook.react.ReactInstanceManager") -> App.MultiplatformFramework.REACT_NATIVE
        else -> App.MultiplatformFramework.NOT_FOUND
    }

    /** The framework's plugin interface, through which a wrapper of the SDK is attached. */
    fun wrapper(): App.MultiplatformWrapper = when {
        hasClass("io.flutter.embedding.engine.plugins.FlutterPlugin") -> App.MultiplatformWrapper.FLUTTER
        hasClass("com.facebook.react.ReactPackage") -> App.MultiplatformWrapper.REACT_NATIVE
        else -> App.MultiplatformWrapper.NOT_FOUND
    }

    fun isDebuggable(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Null when the setting can't be read. */
    fun rotationLock(context: Context): Boolean? = try {
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0
    } catch (e: Settings.SettingNotFoundException) {
        null
    }

    /**
     * The hinge's posture on a foldable; it comes from the window library's folding features, which the build
     * does not have, so it is unknown (null).
     */
    fun hingePosture(): FoldingState.DevicePosture? = null

    /** The Unicode scripts of the text's code points, each once, in the order they appear. */
    fun unicodeScripts(text: String): List<String> =
        text.codePoints().toArray().map { Character.UnicodeScript.of(it).name }.distinct()
}

/** A foldable's state. */
object FoldingState {
    /** How the hinge of a half-opened foldable runs. */
    enum class DevicePosture { HORIZONTAL, VERTICAL }
}
