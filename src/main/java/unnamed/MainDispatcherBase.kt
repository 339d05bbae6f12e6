/*
 * Base for main-thread dispatchers: toString names one Dispatchers.Main or
 * Dispatchers.Main.immediate when it is the loaded main dispatcher or its immediate variant, and
 * otherwise gives type name and identity hash.
 */
package unnamed

abstract class MainDispatcherBase : DispatcherBase() {

    override fun toString(): String {
        return describeDispatcher() ?: "${ObjectDescriptions.typeName(this)}@${ObjectDescriptions.identityHash(this)}"
    }

    override fun withName(index: Int, name: String?): DispatcherBase {
        LimitChecks.checkLimit(index)
        return if (name != null) NamedDispatcher(this, name) else this
    }

    protected fun describeDispatcher(): String? {
        val main = MainDispatcherLoader.getFallbackResult()
        if (this === main) {
            return "Dispatchers.Main"
        }
        // A main dispatcher with no immediate variant throws UnsupportedOperationException, and
        // that counts as no match.
        val immediate = try {
            main.getImmediate()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    abstract fun getImmediate(): MainDispatcherBase
}
