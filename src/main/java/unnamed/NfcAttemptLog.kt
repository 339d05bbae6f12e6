/*
 * Mutable record of NFC attempt settings; every field stays null until assigned.
 */
package unnamed

class NfcAttemptLog {
  internal var accessControlPriority: String? = null
  internal var extendedLengthEnabled: Boolean? = null
  internal var resumeAttempts: Int? = null
  internal var timestamp: Long? = null
}
