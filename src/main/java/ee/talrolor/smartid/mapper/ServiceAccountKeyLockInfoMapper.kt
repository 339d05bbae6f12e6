package ee.talrolor.smartid.mapper

import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyLockInfo
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyLockInfo

/**
 * The engine's key lock info as the service gives it; the five fields are copied one to one.
 */
class ServiceAccountKeyLockInfoMapper {
    fun fromApi(item: ApiAccountKeyLockInfo?): ServiceAccountKeyLockInfo? {
        return if (item != null) {
            ServiceAccountKeyLockInfo(
                item.lockDurationSec,
                item.pinAttemptsLeft,
                item.pinAttemptsLeftInTotal,
                item.nextLockDurationSec,
                item.wrongAttempts
            )
        } else {
            null
        }
    }
}
