/*
 * Builds an ApiAccountKeyStatus from a wrapped AccountKeyStatus, using AccountKeyLockInfoMapper
 * for the nested lock data.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus

internal class AccountKeyStatusMapper(
    private val lockInfoMapper: AccountKeyLockInfoMapper
) {

    fun toInterfaceOrNull(item: AccountKeyStatus?): ApiAccountKeyStatus? {
        return if (item != null) {
            toInterface(item)
        } else {
            null
        }
    }

    fun toInterface(item: AccountKeyStatus): ApiAccountKeyStatus {
        // The first and fourth positional arguments are always null. A null lockInfo stays null
        // through toInterfaceOrNull.
        return ApiAccountKeyStatus(
            null,
            item.keyType,
            item.status,
            null,
            lockInfoMapper.toInterfaceOrNull(item.lockInfo)
        )
    }

}
