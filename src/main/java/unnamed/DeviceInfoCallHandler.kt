package unnamed

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Answers the device-info channel's "getDeviceInfo" with the device's build data, features and memory. */
class DeviceInfoCallHandler(
    private val packageManager: PackageManager,
    private val activityManager: ActivityManager,
    private val contentResolver: ContentResolver
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "getDeviceInfo") {
            result.notImplemented()
            return
        }
        val memory = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memory)
        val build = mutableMapOf<String, Any?>(
            "board" to Build.BOARD,
            "bootloader" to Build.BOOTLOADER,
            "brand" to Build.BRAND,
            "device" to Build.DEVICE,
            "display" to Build.DISPLAY,
            "fingerprint" to Build.FINGERPRINT,
            "hardware" to Build.HARDWARE,
            "host" to Build.HOST,
            "id" to Build.ID,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "product" to Build.PRODUCT,
            "name" to Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME),
            "supported32BitAbis" to Build.SUPPORTED_32_BIT_ABIS.toList(),
            "supported64BitAbis" to Build.SUPPORTED_64_BIT_ABIS.toList(),
            "supportedAbis" to Build.SUPPORTED_ABIS.toList(),
            "tags" to Build.TAGS,
            "type" to Build.TYPE,
            "isPhysicalDevice" to !isEmulator,
            "systemFeatures" to (packageManager.systemAvailableFeatures ?: emptyArray()).mapNotNull { it.name },
            "isLowRamDevice" to activityManager.isLowRamDevice,
            "physicalRamSize" to memory.totalMem / 1048576L,
            "availableRamSize" to memory.availMem / 1048576L,
        )
        build["version"] = mapOf(
            "baseOS" to Build.VERSION.BASE_OS,
            "previewSdkInt" to Build.VERSION.PREVIEW_SDK_INT,
            "securityPatch" to Build.VERSION.SECURITY_PATCH,
            "codename" to Build.VERSION.CODENAME,
            "incremental" to Build.VERSION.INCREMENTAL,
            "release" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT,
        )
        result.success(build)
    }

    private val isEmulator: Boolean
        get() = (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || Build.MODEL.contains("Emulator")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.PRODUCT.contains("sdk")
            || Build.PRODUCT.contains("emulator")
}
