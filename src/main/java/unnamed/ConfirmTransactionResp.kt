/*
 * Immutable outcome of a transaction confirmation: five status flags plus the pending operation
 * they describe.
 */
package unnamed

class ConfirmTransactionResp(
    @JvmField val isConfirmed: Boolean,
    @JvmField val isSigned: Boolean,
    @JvmField val isCancelled: Boolean,
    @JvmField val isRetry: Boolean,
    @JvmField val isExpired: Boolean,
    @JvmField val pendingOperation: GetPendingOperationResult,
)
