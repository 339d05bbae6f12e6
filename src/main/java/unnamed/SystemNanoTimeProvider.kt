package unnamed

/**
 * Time provider backed by the monotonic [System.nanoTime].
 */
internal object SystemNanoTimeProvider: TimeProvider() {
    /**
     * The origin of nanoTime is arbitrary, so only differences between readings are meaningful.
     */
    override fun currentTime(): Long {
        return System.nanoTime()
    }
}
