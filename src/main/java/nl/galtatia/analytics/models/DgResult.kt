package nl.galtatia.analytics.models

import unnamed.MemberRef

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
  @MemberRef(name="NOT_PRESENT")
  NOT_PRESENT("NOT_PRESENT"),
  @MemberRef(name="PRESENT_NOT_READ")
  PRESENT_NOT_READ("PRESENT_NOT_READ"),
  @MemberRef(name="PRESENT_FAILED")
  PRESENT_FAILED("PRESENT_FAILED"), 
  @MemberRef(name="PRESENT_SUCCEEDED")
  PRESENT_SUCCEEDED("PRESENT_SUCCEEDED");
}
