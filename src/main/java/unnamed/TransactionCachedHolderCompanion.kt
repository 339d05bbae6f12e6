/*
 * Four nullable values readable within the module, with private setters so that only this class
 * can change them.
 */
package unnamed

internal class TransactionCachedHolderCompanion {
    internal var mimetype: String? = null
        private set
    internal var width: Int? = null
        private set
    internal var height: Int? = null
        private set
    internal var recordLength: kotlin.Long? = null
        private set
}
