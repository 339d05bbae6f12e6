/*
 * Sealed base for holders of data of type S with a listener, exposing a Boolean flag backed by
 * mutable state.
 */
package unnamed

sealed class getItemId<S> {
    private val state = mutableStateOf(false)
    var value: Boolean
        get() = state.value
        set(value) {
            state.value = value
        }

    abstract fun setData(data: S)
    abstract fun setListener(listener: setRecyclerListener<S>)
    abstract fun getData(): S
    abstract fun clear()
}
