/*
 * Gathers app, device, field and library descriptions for the analytics models, reading them from
 * the Context, Build constants, system services and DeviceProbe helpers. getApp and getDevice
 * build a fresh snapshot on each call and keep no state in the object. getFieldInfo is a String?
 * extension that derives FieldInfo values on demand. getLib picks the server authentication method
 * from AnalyticsConfiguration.
 */
package nl.galtatia.analytics.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Point
import android.nfc.NfcManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import nl.galtatia.ReadIDDeviceExtensions
import nl.galtatia.analytics.AccessCredentials
import nl.galtatia.analytics.AnalyticsConfiguration
import nl.galtatia.analytics.models.App
import nl.galtatia.analytics.models.BuildVersion
import nl.galtatia.analytics.models.Device
import nl.galtatia.analytics.models.DeviceLanguage
import nl.galtatia.analytics.models.Dimensions
import nl.galtatia.analytics.models.FieldInfo
import nl.galtatia.analytics.models.Lib
import nl.galtatia.analytics.models.LibFeature
import unnamed.DeviceProbe
import unnamed.FoldingState.DevicePosture
import unnamed.SdkInfo
import unnamed.TextFormatAbbreviator

/**
 * This class is used to retrieve the necessary information to fill in all required analytics data
 * fields
 */
object AnalyticsUtils {

  fun getApp(context: Context): App {
    val packageManager = context.packageManager
    val packageName = context.packageName
    // versionName can be null, in which case the literal "unknown" is reported.
    val version = packageManager.getPackageInfo(packageName, 0).versionName ?: "unknown"

    val info = context.applicationInfo
    val appName = packageManager.getApplicationLabel(info)

    // The last argument is the negation of DeviceProbe.isDebuggable, so a debuggable build passes
    // false.
    return App(
        getBuildVersion(context),
        appName.toString(),
        DeviceProbe.framework(),
        DeviceProbe.wrapper(),
        packageName,
        version,
        !DeviceProbe.isDebuggable(context)
    )
  }

  /**
   * ApplicationInfo.compileSdkVersion exists only from API 31 (S), so older devices report null
   * for it; min and target SDK are always read.
   */
  private fun getBuildVersion(context: Context) = BuildVersion(
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        context.applicationInfo.compileSdkVersion
      else null,
      context.applicationInfo.minSdkVersion,
      context.applicationInfo.targetSdkVersion
  )

  fun getDevice(context: Context): Device {
    // Services are cast with as?, so a missing telephony or NFC service leaves the country code
    // null or skips the NFC entries instead of throwing.
    val telephonyManager = context.getSystemService(
        Context.TELEPHONY_SERVICE
    ) as? TelephonyManager

    // Configuration
    val configuration = mutableListOf<Device.Configuration>()
    // IsRotationLocked
    if (DeviceProbe.rotationLock(context) == true) {
      configuration.add(Device.Configuration.ROTATION_LOCKED)
    }
    // nfcIsEnabled
    val nfcManager = context.getSystemService(Context.NFC_SERVICE) as? NfcManager
    // Comparing with false adds NFC_DISABLED only when an adapter exists and is off; no manager or
    // no adapter adds nothing here.
    if (nfcManager?.defaultAdapter?.isEnabled == false) {
      configuration.add(Device.Configuration.NFC_DISABLED)
    }

    // Brand
    val brand = getBrand()
    // Mobile country code -> Country iso
    val mobileCountryCode = telephonyManager?.networkCountryIso
    // Manufacturer
    val manufacturer = getManufacturer()

    // Display dimenstions
    val portrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
    // Converts the window size from pixels to dp by dividing by density, then truncates with
    // toInt. Example: 1080 x 2400 px at density 2.75 gives 392 x 872.
    val dimensions = run {
      val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val metrics = DisplayMetrics()
      val (x, y) =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            with(windowManager.currentWindowMetrics) {
              val displayWidth = bounds.width()
              val displayHeight = bounds.height()
              // The new DisplayMetrics is not filled on this path, so the density is copied from
              // the resources before it is used below.
              metrics.density = context.resources.displayMetrics.density
              Pair(displayWidth, displayHeight)
            }
          } else {
            val size = Point()
            windowManager.defaultDisplay.getRealSize(size)
            windowManager.defaultDisplay.getRealMetrics(metrics)

            Pair(size.x, size.y)
          }
      val displayDensity = metrics.density

      val width = x / displayDensity
      val height = y / displayDensity

      // In landscape the two values are swapped so they come out in portrait order: bounds of 2400
      // x 1080 px at density 2.75 still give Dimensions(392, 872).
      @Suppress("WRONG_CONSTANT")
      if (portrait) Dimensions(width.toInt(), height.toInt())
      else Dimensions(height.toInt(), width.toInt())
    }

    // Model
    val model = getModel()

    // Os
    val os = "android"
    // osVersion
    val osVersion = Build.VERSION.RELEASE
    // language
    val language = run {
      val language = java.util.Locale.getDefault().language
      @Suppress("DEPRECATION")
      val direction =
          if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR)
            // Any layout direction other than LTR is reported as RTL.
            DeviceLanguage.TextDirection.LTR else DeviceLanguage.TextDirection.RTL
      DeviceLanguage(language, direction)
    }
    val features = mutableListOf<Device.Features>()
    // Exactly one of TABLET or PHONE is always added, split at a smallest width of 600 dp; the
    // other features are added on top of it.
    if (context.resources.configuration.smallestScreenWidthDp >= 600) {
      features.add(Device.Features.TABLET)
    } else {
      features.add(Device.Features.PHONE)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
      features.add(Device.Features.FOLDABLE)
    }
    // The posture flags do not depend on the FOLDABLE check above, so they can appear without it.
    if (DeviceProbe.hingePosture() == DevicePosture.HORIZONTAL) {
      features.add(Device.Features.FOLDABLE_HORIZONTAL)
    }
    if (DeviceProbe.hingePosture() == DevicePosture.VERTICAL) {
      features.add(Device.Features.FOLDABLE_VERTICAL)
    }
    if (ReadIDDeviceExtensions.getDeviceSupportsRenderScript(context)) {
      features.add(Device.Features.RENDERSCRIPT)
    }
    if (ReadIDDeviceExtensions.getDeviceSupportsVulkan()) {
      features.add(Device.Features.VULKAN)
    }
    // NFC is listed whenever an adapter exists, even a disabled one, which then also shows
    // NFC_DISABLED in the configuration.
    if ((context.getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter != null) {
      features.add(Device.Features.NFC)
    }

    // Memory page size
    val pageSize = SdkInfo.pageSize()

    return Device(
        brand,
        null,
        configuration,
        features,
        language,
        manufacturer,
        mobileCountryCode,
        model,
        osVersion,
        pageSize,
        os,
        dimensions,
    )
  }

  private fun getBrand() = Build.BRAND

  private fun getModel() = Build.MODEL

  private fun getManufacturer() = Build.MANUFACTURER

  fun String?.getFieldInfo(
      setPresence: Boolean = false,
      setSize: Boolean = false,
      setFormat: Boolean = false,
      setUnicodeScripts: Boolean = false,
      presence: FieldInfo.Presence? = null,
      isValid: Boolean? = null
  ): FieldInfo {
    // When setPresence is false presence stays null unless an explicit presence is passed, and an
    // explicit one overrides the computed value in every case.
    val presenceValue =
        if (!setPresence) null
        else {
          // A field made up only of '<' filler characters counts as absent
          if (this.isNullOrEmpty() || Regex("^<+$").containsMatchIn(this)) {
            FieldInfo.Presence.NOT_PRESENT
          } else {
            FieldInfo.Presence.PRESENT
          }
        }
    // A null receiver leaves format, scripts and size null even when their flags are set; isValid
    // is passed through unchanged.
    val formatValue = if (setFormat) this?.let { TextFormatAbbreviator.abbreviate(it) } else null
    val scriptValue = if (setUnicodeScripts) this?.let { DeviceProbe.unicodeScripts(it) } else null
    val sizeValue = if (setSize) this?.length else null
    return FieldInfo(
        format = formatValue,
        presence = presence ?: presenceValue,
        propertySize = sizeValue,
        unicodeScripts = scriptValue,
        valid = isValid,
    )
  }

  fun getLib(baseUrl: String, features: Map<String, LibFeature>): Lib {
    // The credential type picks STATIC or OAUTH2; with no credentials configured the method is
    // null.
    val authMethod =
        when (AnalyticsConfiguration.accessCredentials) {
          is AccessCredentials.AccessKey -> Lib.ServerAuthenticationMethod.STATIC
          is AccessCredentials.OAuthToken -> Lib.ServerAuthenticationMethod.OAUTH2
          null -> null
        }
    return Lib(
        baseUrl,
        "4.125.0",
        features,
        authMethod,
    )
  }

  /**
   * NO_WRAP keeps the encoded output on one line with no line breaks.
   */
  fun ByteArray.toBase64String(): String = android.util.Base64.encodeToString(this, android.util.Base64.NO_WRAP)
}
