/*
 * Holds five integer lock and PIN-attempt counters as an immutable value.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

data class V11AccountKeyLockInfo(

    val lockDurationSec: Int,

    val pinAttemptsLeft: Int,

    val pinAttemptsLeftInTotal: Int,

    val nextLockDurationSec: Int,

    val wrongAttempts: Int
)
