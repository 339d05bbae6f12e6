/*
 * Holds five non-null integers describing a key lock, and is nested in V110AccountKeyStatus as its
 * lock details.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V110AccountKeyLockInfo(val lockDurationSec: Int,
                                  val pinAttemptsLeft: Int,
                                  val pinAttemptsLeftInTotal: Int,
                                  val nextLockDurationSec: Int,
                                  val wrongAttempts: Int)
