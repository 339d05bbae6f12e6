package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * DgResult
 *
 * Status of a single document data group. This enum defines the possible
 * values for a data group in a DocumentDataGroupsResult.
 */
enum class DgResult(val value: String) {
  /**
   * A null field in DocumentDataGroupsResult holds no status; NOT_PRESENT explicitly records an
   * absent group.
   */
  @SerializedName("NOT_PRESENT")
  NOT_PRESENT("NOT_PRESENT"),
  @SerializedName("PRESENT_NOT_READ")
  PRESENT_NOT_READ("PRESENT_NOT_READ"),
  @SerializedName("PRESENT_FAILED")
  PRESENT_FAILED("PRESENT_FAILED"), 
  @SerializedName("PRESENT_SUCCEEDED")
  PRESENT_SUCCEEDED("PRESENT_SUCCEEDED");
}
