/*
 * Immutable value holding an account key's lock durations in seconds and its PIN attempt counters.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V11_0_AccountKeyLockInfo(
        val lockDurationSec: Int,
        val pinAttemptsLeft: Int,
        val pinAttemptsLeftInTotal: Int,
        val nextLockDurationSec: Int,
        val wrongAttempts: Int)
