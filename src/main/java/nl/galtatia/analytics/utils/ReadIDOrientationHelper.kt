/*
 * Converts orientation sensor angles and display rotation into DeviceOrientation values, and maps
 * DeviceOrientation to the logging Orientation type. Both conversions snap the angle to a quarter
 * turn and then choose a value according to isDisplayDefaultLandscape, which reads the default
 * display and configuration afresh on every call. The two conversions differ only in how they map
 * 90 and 270.
 */
package nl.galtatia.analytics.utils

import android.content.Context
import android.content.res.Configuration
import android.view.Display
import android.view.OrientationEventListener
import android.view.Surface
import androidx.core.hardware.display.DisplayManagerCompat
import nl.galtatia.analytics.models.DeviceOrientation
import nl.galtatia.logging.data.Orientation

object ReadIDOrientationHelper {

  private fun Int.toPhysicalDeviceOrientation(context: Context): DeviceOrientation {
    // Adding 45 before the integer division rounds to the nearest quarter turn: 100 becomes 145
    // and then 90; 350 becomes 395 % 360 = 35 and then 0.
    return when ((this + 45) % 360 / 90 * 90) {
      0 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.LANDSCAPE_LEFT
          else DeviceOrientation.PORTRAIT
      // On a natural-portrait device a sensor reading of 90 gives LANDSCAPE_RIGHT here, while the
      // screen conversion below maps rotation 90 to LANDSCAPE_LEFT.
      90 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.PORTRAIT
          else DeviceOrientation.LANDSCAPE_RIGHT
      180 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.LANDSCAPE_RIGHT
          else DeviceOrientation.PORTRAIT_UPSIDE_DOWN
      270 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.PORTRAIT_UPSIDE_DOWN
          else DeviceOrientation.LANDSCAPE_LEFT
      else -> DeviceOrientation.UNKNOWN
    }
  }

  private fun Int.toScreenDeviceOrientation(context: Context): DeviceOrientation {
    // The input comes from getRotationDegrees, so it is already 0, 90, 180 or 270, and the
    // rounding leaves it unchanged.
    return when ((this + 45) % 360 / 90 * 90) {
      0 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.LANDSCAPE_LEFT
          else DeviceOrientation.PORTRAIT
      90 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.PORTRAIT_UPSIDE_DOWN
          else DeviceOrientation.LANDSCAPE_LEFT
      180 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.LANDSCAPE_RIGHT
          else DeviceOrientation.PORTRAIT_UPSIDE_DOWN
      270 ->
          if (isDisplayDefaultLandscape(context)) DeviceOrientation.PORTRAIT
          else DeviceOrientation.LANDSCAPE_RIGHT
      else -> DeviceOrientation.UNKNOWN
    }
  }

  fun getPhysicalDeviceOrientation(
      context: Context,
      orientationInDegrees: Int?,
  ): DeviceOrientation {
    // A null reading gives UNKNOWN. ORIENTATION_UNKNOWN means no angle could be determined, which
    // is treated as lying flat.
    return orientationInDegrees?.let {
      when (it) {
        OrientationEventListener.ORIENTATION_UNKNOWN -> DeviceOrientation.FACE_UP
        else -> it.toPhysicalDeviceOrientation(context)
      }
    } ?: DeviceOrientation.UNKNOWN
  }

  /**
   * A null display or an unrecognised rotation both give 0.
   */
  fun Display?.getRotationDegrees() =
      when {
        this?.rotation == Surface.ROTATION_0 -> 0
        this?.rotation == Surface.ROTATION_90 -> 90
        this?.rotation == Surface.ROTATION_180 -> 180
        this?.rotation == Surface.ROTATION_270 -> 270
        // unknown rotation
        else -> 0
      }

  fun getScreenDeviceOrientation(context: Context) =
      DisplayManagerCompat.getInstance(context)
          .getDisplay(Display.DEFAULT_DISPLAY)
          .getRotationDegrees()
          .toScreenDeviceOrientation(context)

  /**
   * Is the default screen orientation of the device landscape? e.g. tablets and foldable phones.
   */
  fun isDisplayDefaultLandscape(context: Context): Boolean {
    val display =
        DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY) ?: return false
    val displayRotation = display.rotation
    val isDisplayDefaultLandscape =
        displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180
    val isConfigDefaultLandscape =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // True when "rotation is 0 or 180" and "configuration is portrait" disagree: rotation 0 with a
    // landscape configuration gives true != false, so true. With no default display the result is
    // false.
    return isDisplayDefaultLandscape != isConfigDefaultLandscape
  }

  fun DeviceOrientation.toOrientation(): Orientation {
    // The when is exhaustive, so any new DeviceOrientation value needs a branch here.
    return when (this) {
      DeviceOrientation.LANDSCAPE_LEFT -> Orientation.LANDSCAPE_LEFT
      DeviceOrientation.LANDSCAPE_RIGHT -> Orientation.LANDSCAPE_RIGHT
      DeviceOrientation.PORTRAIT -> Orientation.PORTRAIT
      DeviceOrientation.PORTRAIT_UPSIDE_DOWN -> Orientation.PORTRAIT_UPSIDE_DOWN
      DeviceOrientation.FACE_UP -> Orientation.FACE_UP
      DeviceOrientation.FACE_DOWN -> Orientation.FACE_DOWN
      DeviceOrientation.UNKNOWN -> Orientation.UNKNOWN
    }
  }
}
