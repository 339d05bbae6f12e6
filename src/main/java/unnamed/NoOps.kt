package unnamed

/**
 * Does nothing.
 */

object NoOps {
    /**
     * Does nothing.
     */
    @JvmStatic
    fun doNothing() {}

    /**
     * Does nothing.
     *
     * @param e The `Throwable` to ignore.
     */
    @JvmStatic
    fun ignoreError(e: Throwable) {
        // do nothing
    }

    /**
     * @return `null`.
     */
    @JvmStatic
    fun nullValue(): Any? {
        // nullValue and nullObject behave identically; both always return null.
        return null
    }

    /**
     * @return `null`.
     */
    @JvmStatic
    fun nullObject(): Any? {
        return null
    }

    /**
     * Does nothing with the passed runnable.
     *
     * @param runnable The runnable to ignore.
     * @return The passed runnable.
     */
    @JvmStatic
    fun passThrough(runnable: Runnable): Runnable {
        // Returns the same instance, not a wrapper, so identity comparisons with the argument
        // hold.
        return runnable
    }

    /**
     * @return `false`.
     */
    @JvmStatic
    val isDisabled: Boolean
        get() = false
}
