package unnamed

/**
 * Supplies the current [Timestamp].
 */
internal object TimestampSupplier : () -> Timestamp {
  /**
   * Reads the clock again on every call. Nothing is cached here.
   */
  override operator fun invoke(): Timestamp = Timestamp.of(timestamp)

  /** Returns the current time value. */
  val timestamp: Long
    get() {
      return Timestamp.now()
    }
}
