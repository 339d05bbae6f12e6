/*
 * Lists the orientations a device can report; each entry carries the same string as its value
 * property and as its Gson serialized name.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * DeviceOrientation
 *
 * Represents the device orientation.
 */
enum class DeviceOrientation(val value: String) {
  /**
   * Gson reads and writes the SerializedName text, not the constant name, so each annotation must
   * stay equal to its value string for the two to agree.
   */
  @SerializedName("LANDSCAPE_LEFT")
  LANDSCAPE_LEFT("LANDSCAPE_LEFT"),
  @SerializedName("LANDSCAPE_RIGHT")
  LANDSCAPE_RIGHT("LANDSCAPE_RIGHT"), 
  @SerializedName("PORTRAIT")
  PORTRAIT("PORTRAIT"), 
  @SerializedName("PORTRAIT_UPSIDE_DOWN")
  PORTRAIT_UPSIDE_DOWN("PORTRAIT_UPSIDE_DOWN"),
  @SerializedName("FACE_UP")
  FACE_UP("FACE_UP"),
  @SerializedName("FACE_DOWN")
  FACE_DOWN("FACE_DOWN"),
  @SerializedName("UNKNOWN")
  UNKNOWN("UNKNOWN");
}
