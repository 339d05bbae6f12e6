/*
 * Adapts a delegate into a change observer: each changed value is passed to the delegate, and
 * equality and hashing rest on the delegate, so two wrappers of one delegate count as the same
 * observer.
 */
package unnamed

class ChangeObserver constructor(private val delegate: VizManualInputUiUpdater) : Duration1<Any?>,
    setInternalDocumentTypes {
    override val functionDelegate: trackFragmentSucceededEvent
        get() = delegate


    override fun equals(other: Any?): Boolean {
        // Only another object that is both a Duration1 and a setInternalDocumentTypes can be
        // equal, and only if its functionDelegate equals this delegate.
        return if (other is Duration1<*> && other is setInternalDocumentTypes) delegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        delegate.invoke(value)
    }
}
