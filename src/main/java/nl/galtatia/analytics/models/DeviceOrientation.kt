package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * DeviceOrientation
 *
 * Represents the device orientation.
 */
enum class DeviceOrientation(val value: String) {
  /**
   * Each value string repeats its constant name and MemberRef name; keep all three identical when
   * adding or renaming.
   */
  @MemberRef(name="LANDSCAPE_LEFT")
  LANDSCAPE_LEFT("LANDSCAPE_LEFT"),
  @MemberRef(name="LANDSCAPE_RIGHT")
  LANDSCAPE_RIGHT("LANDSCAPE_RIGHT"), 
  @MemberRef(name="PORTRAIT")
  PORTRAIT("PORTRAIT"), 
  @MemberRef(name="PORTRAIT_UPSIDE_DOWN")
  PORTRAIT_UPSIDE_DOWN("PORTRAIT_UPSIDE_DOWN"),
  @MemberRef(name="FACE_UP")
  FACE_UP("FACE_UP"),
  @MemberRef(name="FACE_DOWN")
  FACE_DOWN("FACE_DOWN"),
  @MemberRef(name="UNKNOWN")
  UNKNOWN("UNKNOWN");
}
