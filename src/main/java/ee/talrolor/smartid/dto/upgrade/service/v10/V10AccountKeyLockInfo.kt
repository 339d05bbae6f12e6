/*
 * Holds read-only lock durations and PIN attempt counters, with no logic or validation.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

data class V10AccountKeyLockInfo(
    val lockDurationSec: Int,
    val pinAttemptsLeft: Int,
    val pinAttemptsLeftInTotal: Int,
    val nextLockDurationSec: Int,
    val wrongAttempts: Int
)
