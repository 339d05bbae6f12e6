/*
 * Groups creation and expiry times, key status, optional transaction and update data, an enabled
 * flag, a frame result and registration.
 */
package unnamed

class GetRegTokenNonceParams(
    @JvmField val createdAt: Long,
    @JvmField val expiresAt: Long,
    @JvmField val keyStatusTimestamp: getKeyStatusTimestamp,
    @JvmField val transactionParams: CreateTransactionForRPRequestParams?,
    @JvmField val updateResult: UpdateDeviceResult?,
    @JvmField val enabled: Boolean,
    @JvmField val requestResult: GetRPRequestResult,
    @JvmField val registration: getRegistration
)
