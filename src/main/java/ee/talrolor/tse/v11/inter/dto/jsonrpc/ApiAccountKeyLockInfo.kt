package ee.talrolor.tse.v11.inter.dto.jsonrpc

import java.io.Serializable

data class ApiAccountKeyLockInfo(
    val lockDurationSec: Int,
    val pinAttemptsLeft: Int,
    val pinAttemptsLeftInTotal: Int,
    val nextLockDurationSec: Int,
    val wrongAttempts: Int
) : Serializable
