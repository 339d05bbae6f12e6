/*
 * Copies a lock-info DTO from the wrapped TSE package into the interface's ApiAccountKeyLockInfo,
 * field for field and without changing any value. The nullable variant returns null for null input
 * and otherwise delegates to toInterface.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyLockInfo
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyLockInfo

internal class AccountKeyLockInfoMapper {

    fun toInterfaceOrNull(item: AccountKeyLockInfo?): ApiAccountKeyLockInfo? {
        return if (item != null) {
            toInterface(item)
        } else {
            null
        }
    }

    fun toInterface(item: AccountKeyLockInfo): ApiAccountKeyLockInfo {
        return ApiAccountKeyLockInfo(
            lockDurationSec = item.lockDurationSec,
            pinAttemptsLeft = item.pinAttemptsLeft,
            pinAttemptsLeftInTotal = item.pinAttemptsLeftInTotal,
            nextLockDurationSec = item.nextLockDurationSec,
            wrongAttempts = item.wrongAttempts
        )
    }

}
