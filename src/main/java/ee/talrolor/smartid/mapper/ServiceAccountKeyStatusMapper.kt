package ee.talrolor.smartid.mapper

import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus

/**
 * The engine's key status (as an error carries it) as the service gives it; the engine's status
 * has no creation time, certificate or label.
 */
class ServiceAccountKeyStatusMapper(
    private val lockInfoMapper: ServiceAccountKeyLockInfoMapper
) {
    fun fromApi(item: ApiAccountKeyStatus?): ServiceAccountKeyStatus? {
        return if (item != null) {
            ServiceAccountKeyStatus(
                item.keyUUID,
                item.keyType,
                item.status,
                item.documentNumber,
                null,
                lockInfoMapper.fromApi(item.lockInfo),
                null,
                null
            )
        } else {
            null
        }
    }
}
